/*
 * Application-wide setup that registers itself for both per-activity lifecycle callbacks and
 * process lifecycle events, initializes the Mobile Ads SDK and creates one shared AdManager.
 * onActivityStarted keeps currentActivity pointing at the latest started activity, and the
 * process-level onStart hands that activity to the AdManager to show an ad; onStop then
 * unregisters the process observer.
 */
package com.valrolio.resistorcolorcode;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import app.resistor.base.AdShowTask;

import app.resistor.listeners.AdInitListener;
import app.resistor.listeners.AdManager;

public class ResClrCle extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public AdManager adManager;
    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();

	    registerActivityLifecycleCallbacks(this);

		MobileAds.initialize(this, new AdInitListener(0));
		
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		
        adManager = new AdManager();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // No action needed here
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // No action needed here
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // No action needed here
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // No action needed here
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While adManager reports an ad showing, the previously recorded activity is kept instead
        // of being replaced by the newly started one.
        if (!adManager.isShowingAd) {
            currentActivity = activity;
		}
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // No action needed here
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // No action needed here
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // showAd receives whichever activity onActivityStarted last recorded, which is still null
        // if no activity has started yet.
        adManager.showAd(currentActivity, new AdShowTask(23, adManager));
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // Stop observing the process lifecycle after the first stop
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
	}
	
}
