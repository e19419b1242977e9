// Stand-in for the consent SDK (not served): gives the consent store of the provided context.
package consent;

import android.content.Context;

public final class ListenerFactory implements Provider {
    public final Provider contextProvider;

    public ListenerFactory(Provider contextProvider, int index) {
        this.contextProvider = contextProvider;
    }

    public Object get() {
        return new ConsentStore((Context) contextProvider.get());
    }
}
