// Stand-in for the consent SDK (not served): runs the consent info request on one background thread.
package consent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ConsentRequester {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
