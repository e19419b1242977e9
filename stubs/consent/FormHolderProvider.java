// Stand-in for the consent SDK (not served): gives the form holder left by the info request.
package consent;

public final class FormHolderProvider implements Provider {
    public final FormHolder holder;

    public FormHolderProvider(int index, FormHolder holder) {
        this.holder = holder;
    }

    public Object get() {
        return holder;
    }
}
