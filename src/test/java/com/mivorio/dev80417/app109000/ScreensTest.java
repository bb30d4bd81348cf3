package com.mivorio.dev80417.app109000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Start, content, navigation page, saved state, back and pause/resume. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final String NAVIGATION_PAGE = "com.mivorio.dev80417.app109000.NAVIGATION_PAGE";

    private static WebView webViewOf(Activity screen) {
        return (WebView) screen.findViewById(R.id.webView1);
    }

    /** Records the loaded page and then the given one in the WebView's history. */
    private static void visit(WebView webView, String url) {
        // With both entries pushed, the given URL is current and the loaded page lies one step
        // back, which is what canGoBack and goBack work on.
        shadowOf(webView).pushEntryToHistory(shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory(url);
    }

    @Test
    public void launcherFromManifestOpensWithItsPage() throws Exception {
        // The test asserts the class of what Start.launch returns, so it checks which screen comes
        // up first.
        Activity screen = Start.launch();

        assertEquals(Website153122.class, screen.getClass());
        assertEquals("file:///android_asset/Website153122/index.html",
                shadowOf(webViewOf(screen)).getLastLoadedUrl());
    }

    @Test
    public void eachKindOfScreenLoadsItsOwnContent() {
        Class<?>[] screens = { Website153122.class, Website153124.class, Website195266.class,
                Website247318.class, Website55287.class };
        for (Class<?> screenClass : screens) {
            // asSubclass lets the raw Class go to buildActivity and would throw ClassCastException
            // for a non-Activity entry.
            Activity screen = Robolectric.buildActivity(screenClass.asSubclass(Activity.class)).setup().get();
            String name = screenClass.getSimpleName();
            assertEquals("file:///android_asset/" + name + "/index.html",
                    shadowOf(webViewOf(screen)).getLastLoadedUrl());
        }
    }

    @Test
    public void navigationPageExtraLoadsThatAsset() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Website247318.class)
                .putExtra(NAVIGATION_PAGE, "/x.html");
        // The intent given to buildActivity is the one the screen reads during create.
        Website247318 screen = Robolectric.buildActivity(Website247318.class, intent).setup().get();

        assertEquals("file:///android_asset/Website247318/x.html",
                shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void recreatedScreenRestoresItsHistory() {
        ActivityController<Website55287> controller = Robolectric.buildActivity(Website55287.class).setup();
        visit(controller.get().webView, "file:///android_asset/Website55287/second.html");

        // recreate saves state, destroys the instance and creates a new one from the saved bundle,
        // so the second page and the history behind it must come through that bundle.
        Website55287 recreated = controller.recreate().get();

        assertEquals("file:///android_asset/Website55287/second.html",
                shadowOf(recreated.webView).getLastLoadedUrl());
        assertTrue(recreated.webView.canGoBack());
    }

    @Test
    public void savedStateKeepsTheWindowsViewState() {
        Class<?>[] screens = { Website153129.class, Website55287.class, Website195264.class, Website55291.class };
        for (Class<?> screenClass : screens) {
            Bundle saved = new Bundle();
            // setup runs the screen to resumed, then saveInstanceState fills the given bundle; the
            // android:viewHierarchyState entry is written by the base Activity, so a screen that
            // skipped the base call would fail here.
            Robolectric.buildActivity(screenClass.asSubclass(Activity.class)).setup().saveInstanceState(saved);

            // The class name is the failure message, naming the screen that lacked the entry.
            assertNotNull(screenClass.getName(), saved.getBundle("android:viewHierarchyState"));
        }
    }

    @Test
    public void navigationPageWinsOverSavedState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Website153124.class)
                .putExtra(NAVIGATION_PAGE, "/x.html");
        ActivityController<Website153124> controller =
                Robolectric.buildActivity(Website153124.class, intent).setup();

        // The recreated instance gets both the saved bundle and the same intent; the expected URL
        // shows the extra decides the page.
        Website153124 recreated = controller.recreate().get();

        assertEquals("file:///android_asset/Website153124/x.html",
                shadowOf(recreated.webView).getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughHistoryThenCloses() {
        Website195266 screen = Robolectric.buildActivity(Website195266.class).setup().get();
        visit(screen.webView, "file:///android_asset/Website195266/second.html");

        // With a page behind, the first press calls goBack once and leaves the screen open.
        pressBack(screen);
        assertEquals(1, shadowOf(screen.webView).getGoBackInvocations());
        assertFalse(screen.isFinishing());

        // goBack stays at 1: nothing is left behind the current page, so the second press finishes
        // the screen instead.
        pressBack(screen);
        assertEquals(1, shadowOf(screen.webView).getGoBackInvocations());
        assertTrue(screen.isFinishing());
    }

    private static void pressBack(Activity screen) {
        // Sends a full press, down then up, through the activity's key dispatch the way a device
        // delivers it.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pauseAndResumeReachTheWebView() {
        ActivityController<Website153129> controller = Robolectric.buildActivity(Website153129.class).setup();
        WebView webView = controller.get().webView;
        // setup already resumed the activity, which reached the WebView; pause has not happened
        // yet.
        assertTrue(shadowOf(webView).wasOnResumeCalled());
        assertFalse(shadowOf(webView).wasOnPauseCalled());

        controller.pause();

        assertTrue(shadowOf(webView).wasOnPauseCalled());
    }
}
