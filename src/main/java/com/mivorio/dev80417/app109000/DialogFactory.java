/*
 * Builds a new dialog on every call from the package manager's current data and keeps nothing
 * between calls.
 */
package com.mivorio.dev80417.app109000;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/** Builds the About dialog: the app's name and its version name, with an OK button. */
public class DialogFactory {

    public static Dialog create(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        String versionName;
        try {
            versionName = packageManager.getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package can't be found, the message is left empty instead of failing, so
            // the dialog still shows with its title.
            versionName = "";
        }
        return new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(packageManager))
                .setMessage(versionName)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
