// Stand-in for the ads SDK (not served): a banner view group. No network: a load shows a grey
// "Ad" placeholder of the set size in dp.
package banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.BannerRequest;
import ads.BannerSize;

public class BannerManager extends FrameLayout {
    public String adUnitId;
    public BannerSize adSize;
    public TextView placeholder;
    public boolean paused;

    public BannerManager(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(BannerRequest request) {
        float density = getResources().getDisplayMetrics().density;
        placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setTextColor(Color.BLACK);
        removeAllViews();
        addView(placeholder, new LayoutParams(Math.round(adSize.width * density),
                Math.round(adSize.height * density), Gravity.CENTER));
    }

    /**
     * In this stub, pause and resume only flip the paused flag; in the Google Mobile Ads SDK they
     * also pause and resume the ad's own activity.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        removeAllViews();
        placeholder = null;
    }
}
