// Stand-in for the ads SDK (not served): what MobileAds.initialize calls back.
package com.google.android.gms.ads;

public interface InitListener {
    void onInitialized();
}
