// Stand-in for the consent SDK (not served): a plain dialog whose Accept stores consent as obtained.
package consent;

import android.app.Activity;
import android.app.AlertDialog;

public final class ConsentForm {
    public final ConsentStore store;

    public ConsentForm(ConsentStore store) {
        this.store = store;
    }

    public void show(Activity activity, FormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("This app shows ads. Accept to continue.")
                .setPositiveButton("Accept", (dialog, which) -> {
                    store.preferences.edit().putInt("consent_status", 3).apply();
                    listener.onFormDismissed(null);
                })
                .show();
    }
}
