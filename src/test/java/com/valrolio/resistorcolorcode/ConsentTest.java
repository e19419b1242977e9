/*
 * Runs the main screen's consent flow under Robolectric. One test accepts the first form and
 * checks the stored status goes from 2 to 3 and that a second start shows no new dialog. The other
 * empties the form loader and checks that a reload shows nothing.
 */
package com.valrolio.resistorcolorcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import consent.ConsentComponent;
import consent.FormLoader;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /** Starts the main screen and lets its consent info request come back. */
    static ResistorCodeHelper start() throws Exception {
        ResistorCodeHelper helper = Robolectric.buildActivity(ResistorCodeHelper.class).setup().get();
        // Blocks until an empty task submitted after the info request has run on the requester's
        // executor. The idle that follows then delivers what that work posted to the main thread.
        helper.consentManager.requester.executor.submit(() -> { }).get();
        Host.idle(10);
        return helper;
    }

    @Test
    public void theFirstStartShowsTheFormAcceptingStoresConsentAndALaterStartShowsNone() throws Exception {
        ResistorCodeHelper helper = start();
        assertEquals(2, helper.consentManager.store.preferences.getInt("consent_status", 0));
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // Pressing the positive button is the accept. After the idle the form has closed and
        // status 3 is stored.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        assertFalse(form.isShowing());
        assertEquals(3, helper.consentManager.store.preferences.getInt("consent_status", 0));
        start();
        // The count stays at 1. The only dialog ever shown is the first start's, because stored
        // status 3 keeps the second start's form unshown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withNoFormInTheLoaderNothingShows() throws Exception {
        ResistorCodeHelper helper = start();
        ((FormLoader) ConsentComponent.from(helper).formLoaderProvider.get()).formReference.set(null);
        helper.loadConsentForm();
        // Still only the first start's dialog: a load with an empty reference adds none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
