/*
 * Displays one web-content screen via a WebView in an ActionBarSherlock activity, using the app's
 * shared helpers for the action bar, menu, dialogs and lifecycle. onCreate applies the theme and
 * action bar, sets up the WebView with this screen's clients and options, then loads content. That
 * content is either a bundled asset chosen by an intent extra, restored history, or the default
 * URL from resources. Lifecycle callbacks keep the WebView and cookie syncing paused or running in
 * step with the activity.
 */
package com.mivorio.dev80417.app109000;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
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

public class Website195264	extends SherlockActivity {

	/**
	 * Static, so all instances share it; onCreate takes the action bar's "list" entries from it.
	 */
	private static ListHelper listHelper = new ListHelper();

	WebView webView;
	private MenuItem refreshItem;

	/**
	 * -1 means no theme yet; onCreate resolves it and onStart reuses it.
	 */
	int themeId = -1;
	private int defaultThemeId = -1;
	boolean pendingFlag = false;
	boolean progressVisible = false;
	boolean geolocationEnabled = false;
	/**
	 * Drives built-in controls, zoom support, overview loading and wide viewport together in
	 * onCreate.
	 */
	private boolean zoomEnabled = true;

	// Calls a no-argument WebView method by name, ignoring it if unavailable
	private void callWebViewMethod(String methodName) {
		// Nothing happens while webView is null; a missing method or an exception inside it is
		// ignored.
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	protected final void showRefreshProgress() {
		// A null refreshItem, before the menu is built or when no refresh item exists, makes this
		// a no-op.
		if (refreshItem != null) {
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
		// Runs before super, which may finish the activity.
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@SuppressLint({ "SetJavaScriptEnabled" })
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.website195264);

		if (themeId == -1) {
			themeId = ActionBarHelper.getThemeId(this);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.configureActionBar(actionBar, false, listHelper.getList(this, "list"));
			ActionBarHelper.applyActionBarTheme(this, actionBar, themeId);
		}

		// getInstance in onPause and onResume relies on this having run.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient195264(this));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new WebClient195264(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		//set the database and DOM storage for HTML5 functionality
		webView.getSettings().setDatabaseEnabled(true);
		// For package a.b the path is /data/data/a.b/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// API level 7 is ECLAIR_MR1, so only API level 8 and later get plugins on.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Enable zooming, if necessary.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);		
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Enable retrieval of files (PDF, etc.) for the WebView
		webView.setDownloadListener(new DownloadListener195264(this));

		String navigationPage = "";

		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = getIntent().getStringExtra("com.mivorio.dev80417.app109000.NAVIGATION_PAGE");
		}

		// Null or empty extra both mean no page was requested; only then is saved state or the
		// default URL used.
		if ((navigationPage == null) || (navigationPage.equals(""))) {
			if (savedInstanceState != null) {
				// Restore the state
				webView.restoreState(savedInstanceState);
			} else {
				// Load the default content
				webView.loadUrl(getString(R.string.Website195264_webview_content));
			}
		} else {
			webView.loadUrl("file:///android_asset/Website195264" + navigationPage);
		}

		LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
		LifecycleHelper.initAds(this, layout, AdPosition.NONE);
		StartupHelper.start(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 is created here, via DialogFactory.
		switch (id) {
		case 0:
			return DialogFactory.create(this);
		}

		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

		// Set after inflation; progressVisible below then restores any spinner requested earlier.
		refreshItem = menu.findItem(R.id.refresh);

		if (progressVisible) {
			showRefreshProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps back through WebView history when there is any, consuming the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Defaults to true, so refresh is reported handled even with a null webView.
		boolean result = true;

		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
		default:
			// Check other menu items
			result = ActionBarHelper.handleOptionsItem(this, item);

			if (! result) {
				// Let the parent handle it
				result = super.onOptionsItemSelected(item);
			}

			break;
		}

		return result;
	}


	@Override
	protected void onPause() {
		// Helper before super, then WebView and cookie sync are paused.
		LifecycleHelper.onPause(this);
		super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reverse of onPause: super, WebView, cookie sync, then helper.
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores history in the bundle that onCreate restores from when no page extra is given.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);
		// Applies the theme resolved in onCreate on every start.
		ActionBarHelper.updateActionBar(getSupportActionBar(),themeId);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}
}
