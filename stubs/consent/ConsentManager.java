// Stand-in for the consent SDK (not served): the consent state of the app, read under lock.
package consent;

public final class ConsentManager {
    public final Object lock = new Object();
    public boolean requested;
    public boolean ready;
    public final ConsentRequester requester;
    public final ConsentStore store;

    public ConsentManager(ConsentStore store, ConsentRequester requester) {
        this.store = store;
        this.requester = requester;
    }
}
