/*
 * Keeps at most one loaded app-open ad, plus two flags that stop shows and loads from overlapping.
 * showAd clears the ad field before showing it, so each loaded ad is shown once. The closing ad
 * calls run(), which clears isShowingAd, releases the caller's callback and starts the next load.
 * That load uses the application context saved at show time, not the activity. onLoaded clears
 * isLoading and stores the ad for the next showAd.
 */
package app.resistor.listeners;

import android.app.Activity;
import android.content.Context;

import ads.OpenAd;

/**
 * Loads and shows the app-open ad. It is its own load callback, and its run() is what the shown
 * ad calls when it closes.
 */
public final class AdManager implements OpenAd.LoadCallback, Runnable {
    public boolean isShowingAd;
    public boolean isLoading;
    public OpenAd ad;
    public Runnable whenDone;
    public Context context;

    public final void showAd(Activity activity, Runnable whenDone) {
        // While an ad shows, nothing more happens.
        if (isShowingAd) {
            return;
        }
        // With no ad loaded, the caller goes on at once and a load starts.
        if (ad == null) {
            whenDone.run();
            load(activity);
            return;
        }
        this.whenDone = whenDone;
        context = activity.getApplicationContext();
        isShowingAd = true;
        OpenAd shown = ad;
        ad = null;
        shown.show(activity, this);
    }

    public final void load(Context context) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        OpenAd.load(context, this);
    }

    public final void onLoaded(OpenAd loaded) {
        isLoading = false;
        ad = loaded;
    }

    // The shown ad closed: the caller goes on and the next ad loads.
    public final void run() {
        isShowingAd = false;
        whenDone.run();
        load(context);
    }
}
