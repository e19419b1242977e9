// Stand-in for the consent SDK (not served): builds the form request from the form holder and the form.
package androidx.appcompat.widget;

import consent.ConsentForm;
import consent.FormHolder;
import consent.FormRequest;
import consent.Provider;

public final class y_2 implements Provider {
    public final Provider holderProvider;
    public final Provider formProvider;

    public y_2(Provider appProvider, Provider handlerProvider, Provider storeProvider, Provider executorProvider,
            Provider holderProvider, Provider formProvider) {
        this.holderProvider = holderProvider;
        this.formProvider = formProvider;
    }

    public Object get() {
        return new FormRequest((FormHolder) holderProvider.get(), (ConsentForm) formProvider.get());
    }
}
