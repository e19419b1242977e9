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
        ConsentManager h = ((ResistorCodeHelper) holder.target).sdkHelper;
        boolean ready;
        // ready is read under h.lock, and loadConsentForm runs whether or not it is set.
        synchronized (h.lock) {
            ready = h.ready;
        }
        if (ready) h.store.preferences.getInt("consent_status", 0);
        ((ResistorCodeHelper) holder.target).loadConsentForm();
    }
}
