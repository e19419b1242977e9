/*
 * Receives the ad SDK's initialisation callback. It only writes a debug log line tagged with its
 * index and starts no further work.
 */
package app.resistor.listeners;

import android.util.Log;

import com.google.android.gms.ads.InitListener;

/**
 * Called back by MobileAds.initialize. Index 0 is the application, 1 the main screen.
 */
public final class AdInitListener implements InitListener {
    public final int index;

    public AdInitListener(int index) {
        this.index = index;
    }

    public final void onInitialized() {
        Log.d("AdInitListener", "Ads initialized (" + index + ")");
    }
}
