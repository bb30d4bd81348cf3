/*
 * Drives screen activities through Robolectric to check the action bar: the screen list in the
 * bar's spinner, the About menu dialog, the first-start notice, and the bar background chosen from
 * a style. Each test builds its activity with buildActivity and setup, then idles the main looper
 * wherever queued main-thread work must run before the assertions. The notice test compares the
 * latest dialog across two launches to prove no second one opened. The background tests read the
 * drawable back through backgroundId and compare its resource id with a framework drawable id from
 * systemDrawable.
 */
package com.mivorio.dev80417.app109000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The screens list, About, the first-start notice and the bar's background. */
@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {

    @Test
    public void listSwitchesScreensAndKeepsTheShowingOneSelected() {
        Website55291 screen = Robolectric.buildActivity(Website55291.class).setup().get();
        // Runs queued main-thread work, such as the spinner's first selection callback, so it has
        // fired before anything is counted.
        ShadowLooper.idleMainLooper();
        Spinner list = Start.findSpinner(screen.getWindow().getDecorView());

        // The list's own first firing and choosing the showing screen open nothing.
        assertEquals(12, list.getCount());
        // Position 9 is the showing screen, so selecting it again must start nothing.
        assertEquals(9, list.getSelectedItemPosition());
        list.setSelection(9);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Position 4 maps to Website195266, as the started intent's component shows.
        list.setSelection(4);
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Website195266.class.getName(), started.getComponent().getClassName());
        // After the other screen starts, the navigation index is back at 9; the null check that
        // follows proves only one activity was started.
        assertEquals(9, screen.getSupportActionBar().getSelectedNavigationIndex());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aboutShowsNameAndVersionAndOkClosesIt() {
        Website153124 screen = Robolectric.buildActivity(Website153124.class).setup().get();
        // Dismisses whatever dialog setup left as the latest, so the next lookup finds the one the
        // About item opens.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // clickMenuItem returns true only when the screen handled the about item.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.about));

        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals("App 109000", shadowOf(about).getTitle().toString());
        assertEquals("1.0", shadowOf(about).getMessage().toString());
        // The positive button closes the dialog; idling lets the dismissal finish before the
        // check.
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(about.isShowing());
    }

    @Test
    public void firstStartShowsTheNoticeOnlyOnce() {
        Robolectric.buildActivity(Website153122.class).setup();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        notice.dismiss();

        // A different screen class started later in the same test must not open a second notice,
        // so the latest dialog stays the one already dismissed.
        Robolectric.buildActivity(Website247318.class).setup();

        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(notice.isShowing());
    }

    /**
     * Finds the framework action bar container by its system id, reads its private mBackground
     * field, and returns the resource id Robolectric recorded when that drawable was loaded.
     */
    private static int backgroundId(Activity screen) {
        View container = screen.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
        Drawable background = ReflectionHelpers.getField(container, "mBackground");
        return shadowOf(background).getCreatedFromResId();
    }

    /**
     * Looks up a framework drawable id by name, so expectations match what backgroundId reports.
     */
    private static int systemDrawable(String name) {
        return Resources.getSystem().getIdentifier(name, "drawable", "android");
    }

    @Test
    public void barTakesItsBackgroundFromTheThemeOnCreateAndStart() {
        ActivityController<Website153129> controller = Robolectric.buildActivity(Website153129.class).setup();
        Website153129 screen = controller.get();
        assertEquals(R.style.Widget_Sherlock_Light_ActionBar_Solid_Inverse, screen.themeId);

        // Replaces the background with a plain color, then cycles through stop and start; the
        // check below passes only if start applies the theme background again.
        screen.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.RED));
        controller.pause().stop().restart().start();

        // The inverse light style gives the dark solid drawable.
        assertEquals(systemDrawable("ab_solid_dark_holo"), backgroundId(screen));
    }

    @Test
    public void styleChosenBeforeCreateSetsTheBackground() {
        ActivityController<Website283195> controller = Robolectric.buildActivity(Website283195.class);
        // The field is set on the built but not yet created instance, so onCreate already sees it
        // when setup runs.
        controller.get().actionBarStyle = R.style.Widget_Sherlock_Light_ActionBar_Solid;

        Website283195 screen = controller.setup().get();

        assertEquals(systemDrawable("ab_solid_light_holo"), backgroundId(screen));
    }
}
