/*
 * Looks up the array by its resource name at runtime and wraps it in an adapter that uses the
 * ActionBarSherlock spinner layouts.
 */
package com.mivorio.dev80417.app109000;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Reads a string-array resource by name into a list adapter on the given context, so that the
 * action bar's list knows the screen it was built on.
 */
public class ListHelper {

    public ArrayAdapter<CharSequence> getList(Context context, String name) {
        // getIdentifier returns 0 when no array has that name, and createFromResource then throws
        // for the missing resource.
        int arrayId = context.getResources().getIdentifier(name, "array", context.getPackageName());
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(context, arrayId, R.layout.sherlock_spinner_item);
        adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
        return adapter;
    }
}
