// Stand-in for the consent SDK (not served): builds the consent form on the provided store.
package consent;

public final class FormFactory implements Provider {
    public final Provider storeProvider;

    public FormFactory(Provider appProvider, Provider storeProvider, Provider settingsProvider, Provider clientProvider,
            Provider requestProvider, Provider executorProvider) {
        this.storeProvider = storeProvider;
    }

    public Object get() {
        return new ConsentForm((ConsentStore) storeProvider.get());
    }
}
