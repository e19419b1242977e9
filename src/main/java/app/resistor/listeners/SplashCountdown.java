/*
 * Drives the splash screen's progress bar and what comes after it: each one-second tick adds one
 * to splash.progress and shows it on the bar. When the timer ends, the application's adManager
 * shows an ad with a callback that holds this timer. If the application is not a ResClrCle, the
 * error is logged and ResistorCodeHelper is started at once.
 */
package app.resistor.listeners;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.valrolio.resistorcolorcode.ResClrCle;
import com.valrolio.resistorcolorcode.ResistorCodeHelper;
import com.valrolio.resistorcolorcode.Splash;

import callbacks.IndexedCallback;

public final class SplashCountdown extends CountDownTimer {
    public final Splash splash;

    public SplashCountdown(Splash splash, long millisInFuture) {
        super(millisInFuture, 1000);
        this.splash = splash;
    }

    public void onTick(long millisUntilFinished) {
        splash.progress = splash.progress + 1;
        splash.progressBar.setProgress(splash.progress);
    }

    public void onFinish() {
        Application application = splash.getApplication();
        if (!(application instanceof ResClrCle)) {
            Log.e("Splash", "Failed to cast application to ResClrCle.");
            splash.startActivity(new Intent(splash, ResistorCodeHelper.class));
            return;
        }
        ((ResClrCle) application).adManager.showAd(splash, new IndexedCallback(24, this));
    }

}
