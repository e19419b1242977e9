// Stand-in for the consent SDK (not served): holds the form the info request made available.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class FormLoader {
    public final AtomicReference<FormHolder> formReference = new AtomicReference<>();
    public final Provider builderProvider;

    public FormLoader(Provider builderProvider) {
        this.builderProvider = builderProvider;
    }
}
