/*
 * Screens set up their action bar through these static calls, which keep no state between them.
 * The style id that getThemeId reads from the activity's manifest theme is what a screen passes to
 * applyActionBarTheme or updateActionBar, and -1 means the same in all of them: leave the bar
 * unstyled. List navigation depends on the adapter having been built on the screen itself, because
 * the screen's own simple class name is looked up among the adapter's entries.
 */
package com.mivorio.dev80417.app109000;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * The screens' shared action bar: the list of screens, the bar's background taken from the
 * theme, and the About item.
 */
public class ActionBarHelper {

    /**
     * Shows the screens as the bar's list with the showing one selected. Choosing another screen
     * starts it and puts the selection back on the showing one.
     */
    public static void configureActionBar(final ActionBar actionBar, boolean homeAsUp,
            final ArrayAdapter<CharSequence> screens) {
        final Context screen = screens.getContext();
        // Entries are simple class names, so a screen of class Website55287 is found at the index
        // that holds "Website55287"; getPosition gives -1 when no entry matches.
        final int showing = screens.getPosition(screen.getClass().getSimpleName());

        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        actionBar.setListNavigationCallbacks(screens, new ActionBar.OnNavigationListener() {
            @Override
            public boolean onNavigationItemSelected(int position, long itemId) {
                if (position != showing) {
                    // The entry becomes a class name by prefixing the package name and a dot, so
                    // "Website55291" becomes "<package>.Website55291".
                    screen.startActivity(new Intent().setClassName(screen,
                            screen.getPackageName() + "." + screens.getItem(position)));
                    // Putting the selection back keeps this screen's entry selected if the user
                    // returns here.
                    actionBar.setSelectedNavigationItem(showing);
                }
                return true;
            }
        });
        // Selecting after the callbacks are set may call the listener, which then does nothing
        // because position equals showing.
        actionBar.setSelectedNavigationItem(showing);
    }

    /** The action-bar style named by the activity's theme in the manifest, -1 when none. */
    public static int getThemeId(Activity activity) {
        try {
            int themeId = activity.getPackageManager()
                    .getActivityInfo(activity.getComponentName(), 0).getThemeResource();
            // The new theme is built from the manifest theme alone, and force is set so that its
            // values win.
            Resources.Theme theme = activity.getResources().newTheme();
            theme.applyStyle(themeId, true);
            TypedArray styled = theme.obtainStyledAttributes(new int[] { R.attr.actionBarStyle });
            int styleId = styled.getResourceId(0, -1);
            styled.recycle();
            return styleId;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Resolves the style with the activity's resources, while updateActionBar uses the bar's
     * themed context instead.
     */
    public static void applyActionBarTheme(Activity activity, ActionBar actionBar, int styleId) {
        setBackground(activity, actionBar, styleId);
    }

    public static void updateActionBar(ActionBar actionBar, int styleId) {
        setBackground(actionBar.getThemedContext(), actionBar, styleId);
    }

    /** The About item shows dialog 0; any other item is left to the screen. */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == R.id.about) {
            activity.showDialog(0);
            return true;
        }
        return false;
    }

    private static void setBackground(Context context, ActionBar actionBar, int styleId) {
        if (styleId == -1) {
            return;
        }
        // The platform's action bar reads android:background, ActionBarSherlock's own bar reads
        // background.
        TypedArray styled = context.obtainStyledAttributes(styleId,
                new int[] { android.R.attr.background, R.attr.background });
        // Index 1 wins when it is set. getDrawable(0) returns null when android:background is also
        // unset, and the check below catches that.
        Drawable background = styled.hasValue(1) ? styled.getDrawable(1) : styled.getDrawable(0);
        styled.recycle();
        if (background != null) {
            actionBar.setBackgroundDrawable(background);
        }
    }
}
