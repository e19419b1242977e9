// Stand-in for the ads SDK (not served): the banner view the main screen builds.
package ads;

import android.content.Context;

import banner.BannerManager;

public class BannerView extends BannerManager {

    public BannerView(Context context) {
        super(context);
    }
}
