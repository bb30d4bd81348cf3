/*
 * Each method is an empty static hook. Calling them in any order, any number of times, has no
 * effect.
 */
package com.mivorio.dev80417.app109000;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Places ads in a screen's content layout and follows the screen's lifecycle for them. Every
 * screen asks for AdPosition.NONE, the only position there is, which places no ad, so there is
 * nothing to do here.
 */
public class LifecycleHelper {

    /**
     * The activity, layout and position are never read, so null arguments are accepted here too.
     */
    public static void initAds(Activity activity, LinearLayout layout, AdPosition position) {
    }

    public static void onBackPressed(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
