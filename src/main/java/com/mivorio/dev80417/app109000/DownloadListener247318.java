/*
 * Only the URL is forwarded, in a VIEW intent started from the screen. The user agent,
 * disposition, MIME type and length are dropped, so the receiving app sees none of them.
 */
package com.mivorio.dev80417.app109000;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a download link to the system, which fetches the file. */
class DownloadListener247318 implements DownloadListener {

    private final Website247318 screen;

    DownloadListener247318(Website247318 screen) {
        this.screen = screen;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
