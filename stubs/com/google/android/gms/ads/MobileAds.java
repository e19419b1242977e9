// Stand-in for the ads SDK (not served): initialization, reported back at once, no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public static void initialize(Context context, InitListener listener) {
        listener.onInitialized();
    }
}
