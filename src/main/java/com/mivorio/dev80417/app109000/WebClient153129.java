/*
 * Keeps the screen's progressVisible in step with loading, setting it before the matching
 * refresh-progress call so that call already sees the new value.
 */
package com.mivorio.dev80417.app109000;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the screen's refresh spinner while a page loads. */
class WebClient153129 extends WebViewClient {

    private final Website153129 screen;

    WebClient153129(Website153129 screen) {
        this.screen = screen;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        screen.progressVisible = true;
        screen.showRefreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The flag is a plain boolean, not a count: one finish clears it even after several
        // starts.
        screen.progressVisible = false;
        screen.hideRefreshProgress();
    }
}
