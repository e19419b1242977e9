// Stand-in for the ads SDK (not served): the shared client AdClientHolder holds; nothing reads from it.
package com.google.android.gms.internal.ads;

public final class fw0 {
}
