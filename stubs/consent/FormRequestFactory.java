// Stand-in for the consent SDK (not served): builds the form request from the form holder and the form.
package consent;

public final class FormRequestFactory implements Provider {
    public final Provider holderProvider;
    public final Provider formProvider;

    public FormRequestFactory(Provider appProvider, Provider handlerProvider, Provider storeProvider, Provider executorProvider,
            Provider holderProvider, Provider formProvider) {
        this.holderProvider = holderProvider;
        this.formProvider = formProvider;
    }

    public Object get() {
        return new FormRequest((FormHolder) holderProvider.get(), (ConsentForm) formProvider.get());
    }
}
