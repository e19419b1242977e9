package app.resistor.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.internal.ads.fw0;
import com.valrolio.resistorcolorcode.ResistorCodeHelper;

import adutil.AdClientHolder;
import ads.BannerRequest;
import ads.BannerSize;
import ads.BannerView;
import ads.RequestBuilder;

/**
 * Index 0 polls the preview, and any other index builds and loads the banner.
 */
public final class AdLoadRunnable implements Runnable {
    public final int index;
    public final ResistorCodeHelper helper;

    public AdLoadRunnable(ResistorCodeHelper resistorCodeHelper, int i) {
        this.index = i;
        this.helper = resistorCodeHelper;
    }

    public final void run() {
        int i = this.index;
        ResistorCodeHelper resistorCodeHelper = this.helper;
        switch (i) {
            case 0:
                int i2 = ResistorCodeHelper.DEFAULT_INDEX;
                resistorCodeHelper.updateFromPreview();
                // Reposts itself, so the preview is sampled about twice a second until the
                // callback is removed from uiHandler.
                resistorCodeHelper.uiHandler.postDelayed(this, 500);
                return;
            default:
                int i3 = ResistorCodeHelper.DEFAULT_INDEX;
                resistorCodeHelper.bannerManager = new BannerView(resistorCodeHelper);
                resistorCodeHelper.bannerManager.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                resistorCodeHelper.adViewContainer.removeAllViews();
                resistorCodeHelper.adViewContainer.addView(resistorCodeHelper.bannerManager);
                Display defaultDisplay = resistorCodeHelper.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float f = (float) displayMetrics.density;
                float width = (float) resistorCodeHelper.adViewContainer.getWidth();
                // Before layout the container width is 0, so the screen width is used instead.
                if (width == 0.0f) {
                    width = (float) displayMetrics.widthPixels;
                }
                // Width in dp, e.g. 1080 px at density 2.75 gives 392.
                int i4 = (int) (width / f);
                BannerSize standardSize = BannerSize.STANDARD;
                fw0 sharedClient = AdClientHolder.client;
                Context applicationContext = resistorCodeHelper.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = resistorCodeHelper;
                }
                Resources resources = applicationContext.getResources();
                int screenHeight = -1;
                if (resources != null) {
                    DisplayMetrics displayMetrics2 = resources.getDisplayMetrics();
                    if (displayMetrics2 != null && resources.getConfiguration() != null) {
                        // Screen height in dp. It stays -1 when resources, metrics or
                        // configuration are missing, which yields BannerSize.INVALID.
                        screenHeight = Math.round(((float) displayMetrics2.heightPixels) / displayMetrics2.density);
                    }
                }
                BannerSize adSize;
                if (screenHeight == -1) {
                    adSize = BannerSize.INVALID;
                } else {
                    int i5;
                    // The height cap is 15% of screen height, at most 90, e.g. 800 dp gives
                    // min(90, 120) = 90.
                    int min = Math.min(90, Math.round(0.15f * ((float) screenHeight)));
                    // Height follows width bands. Above 655 dp it scales 728:90, above 632 it is
                    // 81, above 526 it scales 468:60, above 432 it is 68, and otherwise it scales
                    // 320:50. E.g. 392 dp gives round(61.25) = 61.
                    if (((float) i4) <= 655.0f) {
                        if (((float) i4) > 632.0f) {
                            i5 = 81;
                        } else if (((float) i4) > 526.0f) {
                            i5 = Math.round((((float) i4) / 468.0f) * 60.0f);
                        } else if (((float) i4) > 432.0f) {
                            i5 = 68;
                        } else {
                            i5 = Math.round((((float) i4) / 320.0f) * 50.0f);
                        }
                    } else {
                        i5 = Math.round((((float) i4) / 728.0f) * 90.0f);
                    }
                    // The final height always lies in 50..90, capped by min and then raised to at
                    // least 50.
                    adSize = new BannerSize(i4, Math.max(Math.min(i5, min), 50));
                }
                adSize.adaptive = true;
                resistorCodeHelper.bannerManager.setAdSize(adSize);
                RequestBuilder requestBuilder = new RequestBuilder();
                BannerRequest bannerRequest = new BannerRequest(requestBuilder);
                resistorCodeHelper.bannerManager.loadAd(bannerRequest);
                return;
        }
    }
}
