package androidx.appcompat.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences: k is its SharedPreferences and l their editor, which the seek bars
 * write through.
 */
public final class c0_2 {
    public final SharedPreferences k;
    public final SharedPreferences.Editor l;

    public c0_2(Context context) {
        this.k = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.l = this.k.edit();
    }
}
