/*
 * Serves as both the form-loaded and the form-dismissed listener, so showing the form passes this
 * object as its dismissal callback. Each dismissal asks helper to load the form again. Once a
 * status other than 2 is stored, the next loaded form stays unshown, which ends the cycle.
 */
package listeners;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

import consent.ConsentForm;
import consent.FormDismissedListener;
import consent.FormError;
import consent.FormLoadedListener;

/**
 * Shows a loaded consent form while consent is still required, and loads the form again once it
 * is dismissed.
 */
public final class ConsentSuccessCallback implements FormLoadedListener, FormDismissedListener {
    public final int index;
    public final ResistorCodeHelper helper;

    public ConsentSuccessCallback(int index, ResistorCodeHelper helper) {
        this.index = index;
        this.helper = helper;
    }

    @Override
    public void onFormLoaded(ConsentForm form) {
        // Status 2 means consent is required; any other status leaves the form unshown.
        if (helper.consentManager.store.preferences.getInt("consent_status", 0) == 2) {
            form.show(helper, this);
        }
    }

    @Override
    public void onFormDismissed(FormError error) {
        helper.loadConsentForm();
    }
}
