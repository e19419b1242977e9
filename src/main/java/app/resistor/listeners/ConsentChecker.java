package app.resistor.listeners;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

import callbacks.IndexedCallback;
import consent.ConsentManager;

public final class ConsentChecker {
    public final IndexedCallback holder;

    public ConsentChecker(IndexedCallback holder) {
        this.holder = holder;
    }

    public final void proceedAfterConsent() {
        ConsentManager manager = ((ResistorCodeHelper) holder.target).consentManager;
        boolean ready;
        // ready is read under the manager's lock, and loadConsentForm runs whether or not it is set.
        synchronized (manager.lock) {
            ready = manager.ready;
        }
        if (ready) manager.store.preferences.getInt("consent_status", 0);
        ((ResistorCodeHelper) holder.target).loadConsentForm();
    }
}
