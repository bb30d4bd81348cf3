/*
 * Launches the app's entry screen and prints, one labelled line each, its title and class, the URL
 * its WebView last loaded, that page's visible text, the action-bar list with the selected entry
 * in brackets, the menu titles, and the latest alert dialog if it is still open. launch finds and
 * starts the screen, and everything after it only reads from that started screen. The page text
 * comes from the asset behind the URL, and the list is found by walking the window's view tree.
 */
package com.mivorio.dev80417.app109000;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import com.actionbarsherlock.view.Menu;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric, its host: resolves the MAIN/LAUNCHER activity from the
 * manifest, starts it and prints what the screen shows. Run with `mvn -q test -Dtest=Start`;
 * it is no part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the activity that the manifest names MAIN/LAUNCHER, as the device's launcher does. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component names the activity class, which is loaded by name and
        // checked to be an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the screen is fully shown
        // before anything is read from it.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();

        // Robolectric's WebView records the URL it is given instead of loading it, so this is the
        // URL the screen asked for.
        String url = shadowOf((WebView) screen.findViewById(R.id.webView1)).getLastLoadedUrl();
        System.out.println("Screen:  " + screen.getTitle() + " (" + screen.getClass().getName() + ")");
        System.out.println("URL:     " + url);
        System.out.println("Page:    " + pageText(screen, url));

        Spinner list = findSpinner(screen.getWindow().getDecorView());
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // The selected entry is bracketed, so entries A, B and C with B selected print " A [B]
            // C".
            entries.append(i == list.getSelectedItemPosition() ? " [" + list.getItemAtPosition(i) + "]"
                    : " " + list.getItemAtPosition(i));
        }
        System.out.println("List:   " + entries);

        // Calls the screen's getSherlock method by reflection, then reads the mMenu field of the
        // object it returns, which holds the options menu.
        Object sherlock = ReflectionHelpers.callInstanceMethod(screen, "getSherlock");
        Menu menu = ReflectionHelpers.getField(sherlock, "mMenu");
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            items.append(" ").append(menu.getItem(i).getTitle());
        }
        System.out.println("Menu:   " + items);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the most recent alert dialog is checked, and it is printed only while it is still
        // showing, as with a first-start dialog not yet dismissed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:  " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
        }
    }

    private static String pageText(Activity screen, String url) throws Exception {
        InputStream page = screen.getAssets().open(url.substring("file:///android_asset/".length()));
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token.
        String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
        // Removes the head greedily across lines, turns each tag into a space, then collapses
        // whitespace, so "<p>Hi</p><b>there</b>" becomes "Hi there".
        return html.replaceAll("(?s)<head>.*</head>", "").replaceAll("<[^>]*>", " ")
                .replaceAll("\\s+", " ").trim();
    }

    /** The action bar's list of screens. */
    static Spinner findSpinner(View view) {
        // Searches depth-first with children in index order and returns the first Spinner found,
        // or null when the tree has none.
        if (view instanceof Spinner) {
            return (Spinner) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Spinner found = findSpinner(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
