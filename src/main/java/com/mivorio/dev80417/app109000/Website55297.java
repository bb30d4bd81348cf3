/*
 * Runs one WebView screen inside an ActionBarSherlock activity. onCreate picks a theme, sets up
 * the action bar and attaches this screen's chrome, page and download handlers to the WebView. It
 * then loads one of three things: a bundled asset page named by the launching intent, the saved
 * WebView state, or a default URL from string resources. Lifecycle callbacks forward to
 * LifecycleHelper and pause or resume the WebView and cookie syncing together. The back key walks
 * the WebView history before the activity handles it.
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
import java.lang.reflect.Method;

public class Website55297 extends SherlockActivity {

	WebView webView;
	/**
	 * -1 means no theme has been chosen yet; onCreate fills it from ActionBarHelper only in that
	 * case, and onStart passes it to updateActionBar.
	 */
	int themeId = -1;
	private int pendingThemeId = -1;
	boolean offlineMode = false;
	/**
	 * Read when the menu is built; if true, the refresh item shows progress at once, because the
	 * menu can appear after a load has already started.
	 */
	boolean showProgressOnCreate = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	private static ListHelper listHelper = new ListHelper();

	/**
	 * Stays null until onCreateOptionsMenu runs, so both progress methods check it first.
	 */
	private MenuItem refreshItem;

	/**
	 * Looks up a public no-argument WebView method by name and calls it; any lookup, access or
	 * invocation failure is swallowed, so a missing method is a silent no-op.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method webViewMethod = WebView.class.getMethod(methodName);
				webViewMethod.invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
				// It's ok, just a reflection
			}
		}
	}
	
	protected final void showRefreshProgress() {
		if (refreshItem != null) {
			// Replaces the item's icon with an inflated progress view; hideRefreshProgress passes
			// null to restore the plain item.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideRefreshProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	
	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		// The helper runs before super here, but in onResume it runs after super, so it always
		// sees the activity while it is still resumed.
		LifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    invokeWebViewMethod("onResume");
	    CookieSyncManager.getInstance().startSync();		
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);

		ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);
	}
	
	@Override
	protected void onDestroy() {
	    LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.website55297);

		if (themeId == -1) {
			themeId = ActionBarHelper.getThemeId(this);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.configureActionBar(actionBar, false, listHelper.getList(this, "list"));
			ActionBarHelper.applyActionBarTheme(this, actionBar, themeId);
		}
		
		// The instance must exist before onPause and onResume call getInstance().
		CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Website55297ChromeClient(this));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Website55297WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Plugin state is only set on API levels above ECLAIR_MR1 (7).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Built from the package name, so for package p the path is /data/data/p/databases/.
        webView.getSettings().setDatabasePath("/data/data/"+getPackageName()+"/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // One flag drives all four zoom and viewport settings; when it is true, pages open zoomed
        // out to fit the width and can be zoomed.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        
		webView.setDownloadListener(new Website55297DownloadListener(this));

			    
		String pageName = "";
		Intent intent = getIntent();
		if (intent != null) {
			pageName = intent.getStringExtra("com.mivorio.dev80417.app109000.NAVIGATION_PAGE");
		}
		
		if (pageName != null && !pageName.equals("")) {
			webView.loadUrl("file:///android_asset/Website55297" + pageName);
		} else {
			if (savedInstanceState != null) {
				// Because the intent keeps its extra across recreation, a rotated screen that was
				// opened with a page name reloads that asset instead of restoring its history.
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Website55297_webview_content));
			}
		}

        LifecycleHelper.initAds(this, (LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE);
        
        StartupHelper.start(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Consumes the back key while the WebView has history, so LifecycleHelper.onBackPressed
	    // only runs once the history is empty.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Puts the WebView history into the same bundle that onCreate later passes to
		// restoreState.
		webView.saveState(outState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

		// If neither menu defines the refresh id, this is null and both progress methods do
		// nothing.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgressOnCreate) {
			showRefreshProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			// The click counts as handled even when there is no WebView to reload.
			return true;
		default:
			// ActionBarHelper gets the first chance at the remaining items before the superclass
			// does.
			if (ActionBarHelper.handleOptionsItem(this, item)) {
				return true;
			}
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			// Only dialog id 0 is built here; every other id goes to the superclass.
			return DialogFactory.create(this);
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

}
