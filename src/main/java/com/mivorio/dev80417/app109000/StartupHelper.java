/*
 * Keeps a flag in a private preferences file and sets it before the dialog is shown, so the dialog
 * appears at most once while the app's data lasts.
 */
package com.mivorio.dev80417.app109000;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** Shows dialog 0 on the app's very first start, and never again. */
public class StartupHelper {

    private static final String PREFERENCES = "startup";
    private static final String STARTED = "started";

    public static void start(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (!preferences.getBoolean(STARTED, false)) {
            // commit writes synchronously, so the flag is stored before the dialog is requested.
            preferences.edit().putBoolean(STARTED, true).commit();
            activity.showDialog(0);
        }
    }
}
