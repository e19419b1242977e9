/*
 * Opens the private preferences file named after the package with the "_preferences" suffix, the
 * name default shared preferences use, and keeps one editor on it. Writes through that editor land
 * only once applied or committed.
 */
package com.valrolio.resistorcolorcode;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences and their editor, which the seek bars write through.
 */
public final class AppPreferences {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }
}
