// Stand-in for the consent SDK (not served): the consent info request, run on the requester's executor.
package tasks;

import android.app.Activity;
import android.content.SharedPreferences;

import consent.ConsentComponent;
import consent.ConsentManager;
import consent.ConsentRequester;
import consent.FormHolder;
import consent.FormLoader;
import consent.InfoFailureListener;
import consent.InfoSuccessListener;
import consent.Statics;
import consentrequest.ConsentParams;

public final class InitTask implements Runnable {
    public final Activity activity;
    public final InfoSuccessListener success;

    /**
     * The requester, params, failure listener and index are ignored in this stub, so failure is
     * never reported, unlike the UMP SDK, which sends a network request.
     */
    public InitTask(ConsentRequester requester, Activity activity, ConsentParams params, InfoSuccessListener success,
            InfoFailureListener failure, int index) {
        this.activity = activity;
        this.success = success;
    }

    public void run() {
        ConsentComponent component = ConsentComponent.from(activity);
        ConsentManager manager = (ConsentManager) component.consentManagerProvider.get();
        SharedPreferences preferences = manager.store.preferences;
        // Consent is required (2) until a form has been accepted; obtained (3) then stays.
        if (preferences.getInt("consent_status", 0) != 3) {
            preferences.edit().putInt("consent_status", 2).commit();
        }
        synchronized (manager.lock) {
            manager.ready = true;
        }
        ((FormLoader) component.formLoaderProvider.get()).formReference.set(new FormHolder());
        Statics.mainHandler.post(success::onInfoUpdated);
    }
}
