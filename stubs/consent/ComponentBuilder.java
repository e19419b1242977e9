// Stand-in for the consent SDK (not served): hands the component to the form loading.
package consent;

public final class ComponentBuilder {
    public final ConsentComponent component;

    public ComponentBuilder(ConsentComponent component) {
        this.component = component;
    }
}
