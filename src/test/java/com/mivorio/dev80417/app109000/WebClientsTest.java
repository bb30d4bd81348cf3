/*
 * Checks the callbacks each screen installs on its WebView by pulling them from the WebView shadow
 * and invoking them directly: the page client, which swaps the refresh menu item's action view for
 * a progress bar while a page loads, the chrome client's geolocation answer, and the download
 * listener. The refresh item is a private field read by reflection and stays null until the
 * options menu is built, so one test starts a load before the menu exists and checks that the
 * spinner appears once the activity finishes starting.
 */
package com.mivorio.dev80417.app109000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The clients each screen sets on its WebView: spinner, geolocation, downloads. */
@RunWith(RobolectricTestRunner.class)
public class WebClientsTest {

    /**
     * Reads the private field by name; it is null before the options menu is created, and renaming
     * the field breaks these tests only at run time.
     */
    private static MenuItem refreshItem(Activity screen) {
        return ReflectionHelpers.getField(screen, "refreshItem");
    }

    @Test
    public void spinnerShowsWhileAPageLoads() {
        Website195264 screen = Robolectric.buildActivity(Website195264.class).setup().get();
        WebViewClient client = shadowOf(screen.webView).getWebViewClient();

        // The client is called directly, so the test decides when loading starts and ends.
        client.onPageStarted(screen.webView, "file:///android_asset/Website195264/index.html", null);
        assertTrue(refreshItem(screen).getActionView() instanceof ProgressBar);

        client.onPageFinished(screen.webView, "file:///android_asset/Website195264/index.html");
        // Finishing sets the action view back to null, leaving the plain item.
        assertNull(refreshItem(screen).getActionView());
    }

    @Test
    public void loadStartedBeforeTheMenuShowsTheSpinnerOnceItIsBuilt() {
        // Only create runs, so the menu is not built yet and the load begins while refreshItem is
        // still null.
        ActivityController<Website55286> controller = Robolectric.buildActivity(Website55286.class).create();
        Website55286 screen = controller.get();
        assertNull(refreshItem(screen));
        shadowOf(screen.webView).getWebViewClient()
                .onPageStarted(screen.webView, "file:///android_asset/Website55286/index.html", null);

        // The remaining lifecycle steps build the menu; seeing the progress bar then proves the
        // started load was remembered until the item existed.
        controller.start().postCreate(null).resume().visible();

        assertTrue(refreshItem(screen).getActionView() instanceof ProgressBar);
    }

    @Test
    public void refreshReloadsThePage() {
        Website55297 screen = Robolectric.buildActivity(Website55297.class).setup().get();

        assertTrue(shadowOf(screen).clickMenuItem(R.id.refresh));

        // One click gives exactly one reload.
        assertEquals(1, shadowOf(screen.webView).getReloadInvocations());
    }

    @Test
    public void locationRequestGetsTheScreensAnswer() {
        Website55307 screen = Robolectric.buildActivity(Website55307.class).setup().get();
        // Starts true so only an explicit false from the screen passes; the one-element array lets
        // the anonymous callback write the answer, which it does before the prompt call returns.
        final boolean[] allowed = { true };

        shadowOf(screen.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://",
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        allowed[0] = allow;
                    }
                });

        assertFalse(allowed[0]);
    }

    @Test
    public void downloadIsHandedToTheSystem() {
        Website195266 screen = Robolectric.buildActivity(Website195266.class).setup().get();
        WebView webView = screen.webView;

        // Arguments are URL, user agent, content disposition, MIME type and a length of 10.
        shadowOf(webView).getDownloadListener().onDownloadStart("http://localhost/file.pdf", "agent",
                "attachment", "application/pdf", 10);

        // The download becomes an ACTION_VIEW intent on the same URL, leaving the system to choose
        // what opens it.
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/file.pdf", view.getDataString());
    }
}
