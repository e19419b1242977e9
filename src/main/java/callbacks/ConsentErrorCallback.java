/*
 * Failure side of loading the consent form. It writes the form error's code and message to the
 * error log under the Consent tag, with no retry and nothing shown to the user.
 */
package callbacks;

import android.util.Log;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

import consent.FormError;
import consent.FormFailureListener;

/**
 * Logs a consent form that could not be loaded.
 */
public final class ConsentErrorCallback implements FormFailureListener {
    public final int index;
    public final ResistorCodeHelper helper;

    public ConsentErrorCallback(int index, ResistorCodeHelper helper) {
        this.index = index;
        this.helper = helper;
    }

    @Override
    public void onFormLoadFailure(FormError error) {
        Log.e("Consent", error.code + ": " + error.message);
    }
}
