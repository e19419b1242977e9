// Stand-in for the ads SDK (not served): holder of the shared client, which stays null here.
package adutil;

import com.google.android.gms.internal.ads.fw0;

public final class AdClientHolder {
    public static fw0 client;
}
