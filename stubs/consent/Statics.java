// Stand-in for the consent SDK (not served): the handler of the main thread.
package consent;

import android.os.Handler;
import android.os.Looper;

public final class Statics {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
