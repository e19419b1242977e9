// Stand-in for the consent SDK (not served): gives the form holder left by the info request.
package androidx.appcompat.widget;

import consent.FormHolder;
import consent.Provider;

public final class n_2 implements Provider {
    public final FormHolder holder;

    public n_2(int index, FormHolder holder) {
        this.holder = holder;
    }

    public Object get() {
        return holder;
    }
}
