/*
 * Tests the main screen's banner. It must be the first child of the ad container, adaptive and 320
 * by 50 at the default screen, with an "Ad" placeholder. It must follow pause and resume and drop
 * its placeholder on destroy. The second test checks how the banner height varies with screen
 * size.
 */
package com.valrolio.resistorcolorcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ads.BannerSize;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * setQualifiers changes the configuration for activities built afterwards, so each call
     * measures a freshly built screen of that size.
     */
    static BannerSize bannerOn(String screen) {
        RuntimeEnvironment.setQualifiers(screen);
        ResistorCodeHelper helper = Robolectric.buildActivity(ResistorCodeHelper.class).setup().get();
        // Lets 10 ms of posted main-thread work run, including the banner's sizing, before the
        // size is read.
        Host.idle(10);
        return helper.bannerManager.adSize;
    }

    @Test
    public void theBannerIsLoadedIntoTheContainerAndFollowsTheScreen() {
        ActivityController<ResistorCodeHelper> controller = Robolectric.buildActivity(ResistorCodeHelper.class).setup();
        Host.idle(10);
        ResistorCodeHelper helper = controller.get();
        assertSame(helper.bannerManager, helper.adViewContainer.getChildAt(0));
        assertEquals(320, helper.bannerManager.adSize.width);
        assertEquals(50, helper.bannerManager.adSize.height);
        assertTrue(helper.bannerManager.adSize.adaptive);
        assertEquals("Ad", helper.bannerManager.placeholder.getText().toString());
        controller.pause();
        assertTrue(helper.bannerManager.paused);
        controller.resume();
        assertFalse(helper.bannerManager.paused);
        // Destroy must clear the placeholder reference, so a destroyed screen keeps no text view
        // alive through the banner.
        controller.pause().stop().destroy();
        assertNull(helper.bannerManager.placeholder);
    }

    @Test
    public void theHeightFollowsTheWidthBandsCappedAtFifteenPercentAndAtLeastFifty() {
        // For a tall screen only the width bands matter, giving heights from 63 at 400 dp to 87 at
        // 700 dp.
        assertEquals(87, bannerOn("w700dp-h800dp").height);
        assertEquals(81, bannerOn("w640dp-h800dp").height);
        assertEquals(77, bannerOn("w600dp-h800dp").height);
        assertEquals(68, bannerOn("w480dp-h800dp").height);
        assertEquals(63, bannerOn("w400dp-h800dp").height);
        // At 400 dp tall the cap is 15% of 400, which is 60. That is below the 87 the 700 dp width
        // gives alone, so 60 wins.
        assertEquals(60, bannerOn("w700dp-h400dp").height);
        // 15% of 300 is 45, under the floor, so the height rises to 50.
        assertEquals(50, bannerOn("w400dp-h300dp").height);
    }
}
