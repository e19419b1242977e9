/*
 * Receives the result of a consent info update. Success hands off to ConsentChecker, which goes on
 * to load the consent form, and failure only logs the code and message.
 */
package app.resistor.listeners;

import android.util.Log;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

import callbacks.IndexedCallback;
import consent.FormError;
import consent.InfoFailureListener;
import consent.InfoSuccessListener;

public final class HelperHolder implements InfoSuccessListener, InfoFailureListener {
    public final ResistorCodeHelper helper;

    public HelperHolder(ResistorCodeHelper helper) {
        this.helper = helper;
    }

    // Called on the main thread once consent info is updated.
    public void onInfoUpdated() {
        new ConsentChecker(new IndexedCallback(25, helper)).proceedAfterConsent();
    }

    public void onInfoFailure(FormError error) {
        // Nothing is retried here, so after a failure the form is not loaded.
        Log.e("Consent", error.code + ": " + error.message);
    }
}
