/*
 * Hosts one WebView screen in a SherlockActivity: onCreate themes the action bar, sets up the
 * WebView with JavaScript, storage, zoom and the chrome, page and download handlers, then chooses
 * what to load. A non-empty navigation-page extra on the start intent wins over a saved state
 * bundle, which wins over the default URL string resource. The webView and refreshItem fields are
 * shared across the lifecycle callbacks. onPause and onResume forward to the WebView's own pause
 * and resume through reflection and stop or start cookie syncing, which relies on the
 * CookieSyncManager instance created in onCreate. The back key steps through page history before
 * falling to default handling.
 */
package com.mivorio.dev80417.app109000;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Website195266 extends SherlockActivity {

    /**
     * Static, so one helper is shared by every instance of this activity; onCreate asks it for the
     * "list" entries given to the action bar.
     */
    private static ListHelper listHelper = new ListHelper();
    /**
     * -1 means no style chosen yet; onCreate then fills it from ActionBarHelper.getThemeId, and
     * onStart passes it to updateActionBar.
     */
    int actionBarStyle = -1;
    private int pendingStyle = -1;

    WebView webView;

    /**
     * Set in onCreateOptionsMenu and null until then, so the progress methods do nothing before
     * the menu is built.
     */
    private MenuItem refreshItem;

    boolean fullscreen = false;
    /**
     * When true, onCreateOptionsMenu shows the progress view on the refresh item as soon as the
     * menu exists.
     */
    boolean progressOnMenu = false;
    /**
     * Read only in onCreate; changing it afterwards does not touch an already configured WebView.
     */
    boolean geolocationEnabled = false;

        /**
         * One flag drives all four zoom and viewport settings in onCreate together.
         */
        private boolean zoomEnabled = true;

    /**
     * Calls a public no-argument WebView method by name through reflection; if the method is not
     * found, not accessible or throws, the exception is swallowed and nothing happens. Returns at
     * once before onCreate has set webView.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView == null) {
            return;
        }

        try {
            WebView.class.getMethod(methodName).invoke(webView);
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
    }

    /**
     * Swaps the refresh item's view for the indeterminate progress layout; a no-op while the menu
     * has not been created.
     */
    protected final void showProgressIndicator() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    /**
     * Clearing the action view restores the refresh item's normal look.
     */
    protected final void hideProgressIndicator() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        // The helper runs before the default handling, which may finish the activity.
        LifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

        /**
         * Called when the activity is first created.
         */
        @Override public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.website195266);

            // Looked up only when no style was set, so a value assigned earlier is kept.
            if (actionBarStyle == -1)
                actionBarStyle = ActionBarHelper.getThemeId(this);

            // The support action bar may be null; both helper calls are then skipped.
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                ActionBarHelper.configureActionBar(actionBar, false, listHelper.getList(this, "list"));
                ActionBarHelper.applyActionBarTheme(this, actionBar, actionBarStyle);
            }

            // Must run before onPause or onResume call CookieSyncManager.getInstance().
            CookieSyncManager.createInstance(this);

            webView = (WebView)findViewById(R.id.webView1);
            webView.setWebChromeClient(new MainChromeClient195266(this));
            // Geolocation is switched on only when the flag is set; with the default false the
            // WebView default stays.
            if (geolocationEnabled) {
                webView.getSettings().setGeolocationEnabled(true);
            }
            webView.setWebViewClient(new MainWebViewClient195266(this));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setLightTouchEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            // Web databases go to the app's private databases directory, built from the package
            // name.
            webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
            webView.getSettings().setDomStorageEnabled(true);
            // Plugin state is set only on API levels above ECLAIR_MR1 (API 7).
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setBuiltInZoomControls(zoomEnabled);
            webView.getSettings().setSupportZoom(zoomEnabled);
            webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
            webView.getSettings().setUseWideViewPort(zoomEnabled);
            webView.setDownloadListener(new MainDownloadListener195266(this));

            // Starts empty so a missing intent falls through to the later branches.
            String pageName = "";
            Intent startIntent = this.getIntent();
            // getStringExtra gives null when the extra is absent, which the next check also
            // covers.
            if (startIntent != null)
                pageName = startIntent.getStringExtra("com.mivorio.dev80417.app109000.NAVIGATION_PAGE");

            if ((pageName != null) && (!pageName.equals(""))) {
                webView.loadUrl("file:///android_asset/Website195266" + pageName);
            } else if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                // Fresh start with no extra: load the URL held in the string resource.
                webView.loadUrl(this.getString(R.string.Website195266_webview_content));
            }

            LinearLayout contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
            // Passes the content layout to the ad helper with AdPosition.NONE.
            LifecycleHelper.initAds(this, contentLayout, AdPosition.NONE);
            StartupHelper.start(this);
        }

        /**
         * Dialog id 0 is built by DialogFactory; any other id goes to the default handling.
         */
        @Override protected Dialog onCreateDialog(int id) {
            switch (id) {
                case 0:
                    return DialogFactory.create(this);
                default:
                    return super.onCreateDialog(id);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getSupportMenuInflater();

        // Both menus inflate into the same Menu, the webview items first and the default ones
        // after.
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        // Kept so the progress methods can swap the refresh item's view later; null if neither
        // menu holds a refresh item.
        refreshItem = menu.findItem(R.id.refresh);

        if (progressOnMenu)
            showProgressIndicator();

        return super.onCreateOptionsMenu(menu);
    }

    @Override protected void onDestroy() {
        LifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    /**
     * Consumes the back key while the WebView has history; on the first page the key goes to the
     * default key handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so a refresh selection reports the event as consumed.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null)
                    webView.reload();
                break;
            default:
                // Items the helper does not handle go to the superclass, whose result is returned.
                if (!ActionBarHelper.handleOptionsItem(this, item)) {
                    result = super.onOptionsItemSelected(item);
                }
        }
        return result;
    }

    @Override protected void onPause() {
        // Helper first, then the framework pause, then the WebView is paused and cookie syncing
        // stopped.
        LifecycleHelper.onPause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override protected void onResume() {
        // Mirror of onPause: framework resume, WebView resume, cookie sync restart, and the helper
        // last.
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onResume(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores WebView history in the same bundle that onCreate may later pass to restoreState.
        webView.saveState(outState);
    }

    @Override protected void onStart() {
        super.onStart();
        LifecycleHelper.onStart(this);
        // Re-applies the stored style each time the activity becomes visible.
        ActionBarHelper.updateActionBar(this.getSupportActionBar(), this.actionBarStyle);
    }

    @Override protected void onStop() {
        super.onStop();
        LifecycleHelper.onStop(this);
    }

}
