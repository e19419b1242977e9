// Stand-in for the consent SDK (not served): a provider whose source is set after it is made.
package consent;

public final class DelegateProvider implements Provider {
    public Provider delegate;

    public Object get() {
        return delegate.get();
    }
}
