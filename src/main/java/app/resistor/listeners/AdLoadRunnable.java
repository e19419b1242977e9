/*
 * Runs one of two jobs, picked by index. Index 0 is a polling loop: it refreshes the helper from
 * the camera preview and reposts itself every 500 ms through uiHandler, so once posted it keeps
 * running at that rate. Any other index builds a new banner view, makes it the only child of
 * adViewContainer, works out an adaptive banner size in dp from the container width and the screen
 * height, and starts loading a request with that size.
 */
package app.resistor.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

import ads.BannerRequest;
import ads.BannerSize;
import ads.BannerView;
import ads.RequestBuilder;

public final class AdLoadRunnable implements Runnable {
    public final int index;
    public final ResistorCodeHelper helper;

    public AdLoadRunnable(ResistorCodeHelper helper, int index) {
        this.index = index;
        this.helper = helper;
    }

    public final void run() {
        switch (index) {
            case 0:
                helper.updateFromPreview();
                // Reposting this same instance schedules the next run, so each run sets up the one
                // after it.
                helper.uiHandler.postDelayed(this, 500);
                return;
            default:
                helper.bannerManager = new BannerView(helper);
                helper.bannerManager.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                // Clearing the container first means a repeated run replaces the earlier banner
                // instead of adding a second one.
                helper.adViewContainer.removeAllViews();
                helper.adViewContainer.addView(helper.bannerManager);
                Display defaultDisplay = helper.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // Width is in pixels, and before the container is laid out getWidth returns 0, so
                // the full display width is used instead.
                float width = helper.adViewContainer.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                // The cast to int truncates: 1080 px at density 2.75 is 392.7 and becomes 392.
                int widthDp = (int) (width / density);
                Context applicationContext = helper.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = helper;
                }
                Resources resources = applicationContext.getResources();
                // Stays -1 unless resources, display metrics and configuration are all present,
                // and -1 then selects BannerSize.INVALID below.
                int screenHeight = -1;
                if (resources != null) {
                    DisplayMetrics screenMetrics = resources.getDisplayMetrics();
                    if (screenMetrics != null && resources.getConfiguration() != null) {
                        screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
                    }
                }
                BannerSize adSize;
                if (screenHeight == -1) {
                    adSize = BannerSize.INVALID;
                } else {
                    int height;
                    // The cap is 15% of the screen height in dp, at most 90. A 640 dp screen gives
                    // min(90, 96) = 90, and a 300 dp screen gives 45. On that 300 dp screen, a
                    // height of 56 is cut to 45 and then raised to 50.
                    int maxHeight = Math.min(90, Math.round(0.15f * screenHeight));
                    // Height follows the width band. For example, widthDp 360 takes the last
                    // branch, round(360 / 320 * 50) = 56, while widthDp 700 takes the outer else,
                    // round(700 / 728 * 90) = 87.
                    if (widthDp <= 655.0f) {
                        if (widthDp > 632.0f) {
                            height = 81;
                        } else if (widthDp > 526.0f) {
                            height = Math.round(widthDp / 468.0f * 60.0f);
                        } else if (widthDp > 432.0f) {
                            height = 68;
                        } else {
                            height = Math.round(widthDp / 320.0f * 50.0f);
                        }
                    } else {
                        height = Math.round(widthDp / 728.0f * 90.0f);
                    }
                    // The final height always lies in 50..90, capped by maxHeight and then raised to
                    // at least 50.
                    adSize = new BannerSize(widthDp, Math.max(Math.min(height, maxHeight), 50));
                }
                adSize.adaptive = true;
                helper.bannerManager.setAdSize(adSize);
                RequestBuilder requestBuilder = new RequestBuilder();
                BannerRequest bannerRequest = new BannerRequest(requestBuilder);
                helper.bannerManager.loadAd(bannerRequest);
                return;
        }
    }
}
