/*
 * One Runnable class whose run() branches on its index. Only index 24 acts; every other index
 * returns without touching target.
 */
package callbacks;

import android.content.Intent;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;
import com.valrolio.resistorcolorcode.Splash;

import app.resistor.listeners.SplashCountdown;

/**
 * Index 24 ends the splash: target is the SplashCountdown, and the main screen opens. Other
 * indexes only hold their target (e.g. the main screen for consent).
 */
public final class IndexedCallback implements Runnable {
    public final int index;
    public final Object target;

    public IndexedCallback(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    public final void run() {
        switch (this.index) {
            case 24:
                // The cast throws ClassCastException if an index-24 instance was built with any
                // target other than a SplashCountdown.
                Splash splash = ((SplashCountdown) this.target).splash;
                splash.startActivity(new Intent(splash, ResistorCodeHelper.class));
                // Finishing right after starting removes the splash from the back stack, so back
                // from the main screen does not return to it.
                splash.finish();
                return;
            default:
                return;
        }
    }
}
