/*
 * Checks the start sequence through the state that ResClrCle shares across activities: adManager's
 * loaded ad, its isShowingAd flag, and currentActivity. launch builds Splash from the launcher
 * intent, as a user start would. assertOpensMainScreen checks the end every path must reach:
 * ResistorCodeHelper started, matched by class name, and the splash finishing. Each test moves
 * time on with Host.idle and checks the state at set points.
 */
package com.valrolio.resistorcolorcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.resistor.listeners.AdManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The cast relies on the application being a ResClrCle, which TestResClrCle is.
     */
    final ResClrCle app = (ResClrCle) RuntimeEnvironment.getApplication();

    Splash launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (Splash) Robolectric.buildActivity(Splash.class, intent).setup().get();
    }

    static void assertOpensMainScreen(Activity splash) {
        assertEquals(ResistorCodeHelper.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSplashStepsShowsTheLoadedAdAndOpensTheMainScreenWhenItCloses() {
        Splash splash = launch();
        Host.idle(2100);
        assertEquals(3, splash.progressBar.getProgress());
        // The first start in the foreground asked for an ad: none was there, so one is loaded.
        assertNotNull(app.adManager.ad);
        Host.idle(3000);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing() && app.adManager.isShowingAd);
        // The main screen must wait for the ad to close, so the splash is still open here.
        assertFalse(splash.isFinishing());
        Host.click(ad.getWindow().getDecorView(), "Close");
        assertFalse(ad.isShowing() || app.adManager.isShowingAd);
        assertOpensMainScreen(splash);
    }

    @Test
    public void withNoAdLoadedTheMainScreenOpensAtOnce() {
        Splash splash = launch();
        // Replacing the manager after launch leaves it with no loaded ad by the time the splash
        // reaches its end.
        app.adManager = new AdManager();
        Host.idle(5100);
        assertOpensMainScreen(splash);
    }

    @Test
    public void activityStartsWhileAnAdShowsAreNotRecorded() {
        Splash splash = launch();
        assertSame(splash, app.currentActivity);
        Host.idle(5100);
        assertTrue(app.adManager.isShowingAd);
        // This activity is built while the ad shows, so it must not replace the recorded one.
        Robolectric.buildActivity(ResClrAbb.class).setup();
        assertSame(splash, app.currentActivity);
        app.adManager.isShowingAd = false;
        Activity about = Robolectric.buildActivity(ResClrAbb.class).setup().get();
        assertSame(about, app.currentActivity);
    }
}
