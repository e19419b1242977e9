/*
 * Robolectric tests of the about screen, reached the way a user gets there. The main screen's
 * about row is pressed, and the intent it starts builds the about activity. One test checks the
 * version label and that back finishes the screen. The other presses each row in turn and reads
 * the intent it started.
 */
package com.valrolio.resistorcolorcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    ResClrAbb openFromMainScreen() {
        ResistorCodeHelper main = Robolectric.buildActivity(ResistorCodeHelper.class).setup().get();
        Host.press(main.aboutLayout);
        // getNextStartedActivity consumes the intent it returns, so each later call gives only the
        // next activity started after it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ResClrAbb.class, intent).setup().get();
    }

    @Test
    public void theAboutButtonOpensTheScreenWithItsVersionAndBackReturns() {
        ResClrAbb about = openFromMainScreen();
        // The label is "V " followed by the version name, here 1.0, the same value the mail
        // subject ends with below.
        assertEquals("V 1.0", about.versionText.getText().toString());
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void eachRowStartsItsIntent() {
        ResClrAbb about = openFromMainScreen();
        Host.press(about.layWeb);
        // The web row's URI comes from the strweb string resource as the test build holds it.
        assertEquals("https://www.example.com/", shadowOf(about).getNextStartedActivity().getDataString());
        Host.press(about.layAds);
        assertEquals("market://details?id=com.valrolio.resistorcolorcodepro", shadowOf(about).getNextStartedActivity().getDataString());
        Host.press(about.layTube);
        // The video row is checked against the strtub resource directly, since it starts whatever
        // tubeUrl holds.
        assertEquals(about.getString(R.string.strtub), shadowOf(about).getNextStartedActivity().getDataString());
        Host.press(about.layShare);
        // The share row starts a chooser, so the ACTION_SEND intent is found inside it under
        // EXTRA_INTENT.
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        Host.press(about.layMail);
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("V 1.0"));
    }
}
