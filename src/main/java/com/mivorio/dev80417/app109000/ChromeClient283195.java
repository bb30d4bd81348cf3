/*
 * Reads the screen's geolocationEnabled anew at every prompt, so changing that flag affects the
 * next request.
 */
package com.mivorio.dev80417.app109000;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Answers a page's location request with the screen's geolocationEnabled. */
class ChromeClient283195 extends WebChromeClient {

    private final Website283195 screen;

    ChromeClient283195(Website283195 screen) {
        this.screen = screen;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Passing false tells WebView not to retain the answer, so each later request prompts
        // again.
        callback.invoke(origin, screen.geolocationEnabled, false);
    }
}
