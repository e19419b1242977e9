// Stand-in for the consent SDK (not served): the consent objects of one application context.
package consent;

import android.content.Context;

public final class ConsentComponent {
    private static ConsentComponent current;

    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final Provider clientProvider;
    public final Provider executorProvider;
    public final Provider handlerProvider;
    public final Provider consentManagerProvider;
    public final Provider formLoaderProvider;

    private ConsentComponent(Context application) {
        contextProvider = () -> application;
        settingsProvider = Providers.cached(new ListenerFactory(contextProvider, 0));
        clientProvider = Providers.cached(ConsentRequester::new);
        executorProvider = () -> ((ConsentRequester) clientProvider.get()).executor;
        handlerProvider = () -> Statics.mainHandler;
        consentManagerProvider = Providers.cached(() -> new ConsentManager((ConsentStore) settingsProvider.get(),
                (ConsentRequester) clientProvider.get()));
        formLoaderProvider = Providers.cached(() -> new FormLoader(() -> new ComponentBuilder(this)));
    }

    // A new application context (e.g. a new test) gets a new component.
    public static synchronized ConsentComponent from(Context context) {
        Context application = context.getApplicationContext();
        if (current == null || current.contextProvider.get() != application) {
            current = new ConsentComponent(application);
        }
        return current;
    }
}
