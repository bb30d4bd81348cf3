/*
 * Keeps the screen's progressOnMenu in step with loading, setting it before the matching
 * progress-indicator call so that call already sees the new value.
 */
package com.mivorio.dev80417.app109000;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the screen's refresh spinner while a page loads. */
class WebViewClient55286 extends WebViewClient {

    private final Website55286 screen;

    WebViewClient55286(Website55286 screen) {
        this.screen = screen;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        screen.progressOnMenu = true;
        screen.showProgressIndicator();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The flag is a plain boolean, not a count: one finish clears it even after several
        // starts.
        screen.progressOnMenu = false;
        screen.hideProgressIndicator();
    }
}
