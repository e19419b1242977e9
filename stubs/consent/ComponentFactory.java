// Stand-in for the consent SDK (not served): hands on the form of the form factory.
package consent;

public final class ComponentFactory implements Provider {
    public final FormFactory formFactory;

    public ComponentFactory(Provider storeProvider, FormFactory formFactory) {
        this.formFactory = formFactory;
    }

    public Object get() {
        return formFactory.get();
    }
}
