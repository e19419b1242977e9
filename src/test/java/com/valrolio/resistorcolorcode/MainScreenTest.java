/*
 * Robolectric tests of the main screen, with native graphics and camera frames supplied through
 * FrameShadow and Host. Each test starts with a back camera offering auto and macro focus, the
 * main activity set up, and the three seek bars set. aimAt paints a frame of the given band
 * colours and makes the preview surface available. It then lets 600 ms pass so the camera opens
 * and a reading runs. The tests cover camera lifecycle and errors, permission, colour reading and
 * value text, locking, freezing, zoom, focus, torch, seek bar persistence and the manual picker.
 */
package com.valrolio.resistorcolorcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FrameShadow.class, qualifiers = "xhdpi")
public class MainScreenTest {
    /**
     * Read as bands, BROWN, BLACK, RED and GOLD give 1, 0, ×100 and ±5%, the 1.0kΩ reading several
     * tests expect.
     */
    static final int BROWN = 0xFF8B4513, BLACK = 0xFF000000, RED = 0xFFFF0000, GOLD = 0xFFFFD700;
    ActivityController<ResistorCodeHelper> screen;
    ResistorCodeHelper helper;

    @Before
    public void start() {
        // frame is static and outlives a test. Cleared, it makes the preview report itself
        // unavailable until a test aims.
        FrameShadow.frame = null;
        // Registered before the activity is built, so the screen finds the camera and the
        // permission when it starts.
        Host.registerCamera(CameraCharacteristics.CONTROL_AF_MODE_AUTO, CameraCharacteristics.CONTROL_AF_MODE_MACRO);
        screen = Robolectric.buildActivity(ResistorCodeHelper.class).setup();
        helper = screen.get();
        // Set after setup, so the values pass through the seek bar listeners into the picker and
        // the preferences. The seek bar test relies on this.
        helper.heightSeekBar.setProgress(60);
        helper.widthSeekBar.setProgress(30);
        helper.spacingSeekBar.setProgress(40);
    }

    void aimAt(int... colors) {
        // The frame is built from the laid-out bar positions before the surface is reported, so
        // the first reading already sees it.
        FrameShadow.frame = Host.bandsFrame(helper, colors);
        Host.makeSurfaceAvailable(helper);
        Host.idle(600);
    }

    @Test
    public void cameraOpensWithMacroFocusOnceTheSurfaceIsThere() {
        aimAt(BROWN, BLACK, RED, GOLD);
        // Both the device and the session exist, and of the AUTO and MACRO modes offered, macro
        // was put on the preview request.
        assertNotNull(helper.cameraDevice);
        assertNotNull(helper.captureSession);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_MACRO, (int) helper.requestBuilder.get(CaptureRequest.CONTROL_AF_MODE));
        // Pausing releases the device. Resuming with the surface still there reopens it after one
        // idle.
        screen.pause();
        assertNull(helper.cameraDevice);
        screen.resume();
        Host.idle(10);
        assertNotNull(helper.cameraDevice);
    }

    @Test
    public void aCameraThatFailsOrIsDisconnectedIsClosedAndForgotten() throws Exception {
        // The open fails before onOpened could store the device.
        CameraDevice[] failed = new CameraDevice[1];
        // A separate open with a test callback captures a device that the app never stored, so the
        // app's error callback receives a device it does not hold.
        helper.cameraManager.openCamera("0", new CameraDevice.StateCallback() {
            public void onOpened(CameraDevice camera) { failed[0] = camera; }
            public void onDisconnected(CameraDevice camera) { }
            public void onError(CameraDevice camera, int error) { }
        }, null);
        Host.idle(10);
        helper.cameraStateCallback.onError(failed[0], CameraDevice.StateCallback.ERROR_CAMERA_IN_USE);
        // The app's onError must close even that device; createCaptureRequest throwing
        // IllegalStateException shows it was closed.
        assertThrows(IllegalStateException.class, () -> failed[0].createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
        aimAt(BROWN, BLACK, RED, GOLD);
        // A disconnect of the camera opened by aimAt must leave the app with no device reference.
        shadowOf(helper.cameraManager).triggerDisconnect();
        Host.idle(10);
        assertNull(helper.cameraDevice);
    }

    @Test
    public void withoutPermissionTheRequestIsMadeAndADenialToasts() {
        // Permission is revoked after setup but before the surface arrives, so the camera start
        // finds it missing.
        shadowOf(helper.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        aimAt(BROWN, BLACK, RED, GOLD);
        assertNull(helper.cameraDevice);
        // 200 is the request code the app uses when asking for CAMERA.
        assertEquals(200, shadowOf(helper).getLastRequestedPermission().requestCode);
        // The denial is delivered by hand, as if the user had refused.
        helper.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Camera permission is required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReadingFillsPickerDrawingNamesToleranceAndValue() {
        aimAt(BROWN, BLACK, RED, GOLD);
        // Each bar sits on a solid stripe, so the colours read back equal those painted, in bar
        // order.
        assertArrayEquals(new int[]{BROWN, BLACK, RED, GOLD}, helper.colorPickerView.paintColors);
        assertEquals(RED, helper.colorPickerView.paints[2].getColor());
        // band1Color is the second band, so bands count from 0.
        assertEquals(BLACK, helper.resistorView.band1Color);
        assertEquals("brown", helper.colorLabel1.getText().toString());
        assertEquals("red", helper.colorLabel3.getText().toString());
        assertEquals("±5%", helper.colorLabel4.getText().toString());
        // Digits 1 and 0 with red's ×100 give 10 × 100 = 1000 Ω, shown as 1.0kΩ.
        assertEquals("1.0kΩ", helper.resistorValueText.getText().toString());
    }

    @Test
    public void nearestColoursGiveDigitMultiplierToleranceAndAPlainValue() {
        // A colour off the exact shade still maps to the digit of its nearest band colour: this
        // one to 1, the next to 7.
        assertEquals(1, (int) helper.nearestDigit(0xFF7B3F1A));
        assertEquals(7, (int) helper.nearestDigit(0xFFE080E0));
        // Multipliers come from the nearest colour in the same way, here 0.01 and 1e3.
        assertEquals(0.01, helper.nearestMultiplier(0xFF858585), 0);
        assertEquals(1e3, helper.nearestMultiplier(0xFFF0A010), 0);
        // Digits 4 and 7 with brown's ×10 give 47 × 10 = 470 Ω. That is below 1 kΩ, so it shows
        // plainly with one decimal, and the last band gives ±10%.
        aimAt(0xFFFFFF00, 0xFFEE82EE, BROWN, 0xFFC0C0C0);
        assertEquals("±10%", helper.colorLabel4.getText().toString());
        assertEquals("470.0Ω", helper.resistorValueText.getText().toString());
    }

    @Test
    public void lockedBarsKeepTheirColour() {
        aimAt(BROWN, BLACK, RED, GOLD);
        // The first press locks the bars. The red frame that follows is read, but the locked bars
        // keep their colours until a second press unlocks them and the next reading takes the red.
        Host.press(helper.freezeLayout);
        FrameShadow.frame = Host.bandsFrame(helper, RED, RED, RED, RED);
        Host.idle(600);
        assertArrayEquals(new int[]{BROWN, BLACK, RED, GOLD}, helper.colorPickerView.paintColors);
        Host.press(helper.freezeLayout);
        Host.idle(600);
        assertArrayEquals(new int[]{RED, RED, RED, RED}, helper.colorPickerView.paintColors);
    }

    @Test
    public void thePictureButtonFreezesThenRestartsLive() {
        aimAt(BROWN, BLACK, RED, GOLD);
        Host.press(helper.pictureLayout);
        // Freezing keeps the current frame as pictureBitmap, closes the camera and disables the
        // torch button.
        assertNotNull(helper.pictureBitmap);
        assertNull(helper.cameraDevice);
        assertFalse(helper.ledLayout.isEnabled());
        // The frozen picture is drawn onto the preview, so the first bar's column shows brown in
        // drawn.
        assertEquals(BROWN, FrameShadow.drawn.getPixel(helper.colorPickerView.barCenters[0], 5));
        // A second press restarts the activity rather than reopening the camera in place.
        Host.press(helper.pictureLayout);
        Intent restart = shadowOf(helper).getNextStartedActivity();
        assertEquals(ResistorCodeHelper.class.getName(), restart.getComponent().getClassName());
        assertTrue(helper.isFinishing());
    }

    /** Two fingers on the preview, set apart by each span in turn. */
    void pinch(float... spans) {
        View view = helper.textureView;
        // Pointer index 1 goes into the action's pointer-index bits, marking the second finger as
        // the one going down or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The first finger goes down alone at the spot twoFingers later gives it for the first
        // span.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 320 - spans[0] / 2, 80, 0));
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | second, spans[0]));
        // Each span is sent as its own move, so the detector sees the gap change step by step.
        for (float span : spans) {
            view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, span));
        }
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | second, spans[spans.length - 1]));
    }

    static MotionEvent twoFingers(int action, float span) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            // Both fingers lie on y 80, symmetric about x 320, so the gap between them is exactly
            // span.
            coords[i].x = 320 + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = 80;
        }
        // Two pointers at time 0, with x and y precision 1 and no meta state, buttons, device,
        // source or flags.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomCropsTheCentreAndStopsAtFive() {
        aimAt(BROWN, BLACK, RED, GOLD);
        // The gesture starts at a span of 600 px; from there on the zoom follows the span.
        pinch(400, 600, 1200);
        // From 600 to 1200 the span doubles, so zoom is 2. The crop is the array's centre half,
        // 2000 by 1500 starting at (1000, 750).
        assertEquals(2.0f, helper.zoomScale, 0.001f);
        assertEquals(new Rect(1000, 750, 3000, 2250), helper.requestBuilder.get(CaptureRequest.SCALER_CROP_REGION));
        // From 600 to 3600 the span grows sixfold, past the limit, so zoom holds at 5. The crop is
        // 4000/5 by 3000/5 = 800 by 600 around the centre, from (1600, 1200).
        pinch(400, 600, 3600);
        assertEquals(5.0f, helper.zoomScale, 0);
        assertEquals(new Rect(1600, 1200, 2400, 1800), helper.requestBuilder.get(CaptureRequest.SCALER_CROP_REGION));
    }

    @Test
    public void aDragPansAFrozenPictureAndATapFocusesTheLivePreview() {
        aimAt(BROWN, BLACK, RED, GOLD);
        // A quarter of the way into the view from its top left is a quarter of the way along the
        // array and a quarter up from its bottom; zoomed, it is the same point of the crop.
        Host.tap(helper.textureView, helper.textureView.getWidth() / 4f, helper.textureView.getHeight() / 4f);
        // A 200 by 200 area around array point (1000, 2250): a quarter of 4000 along, and 3000
        // minus a quarter of 3000 because of the quarter turn.
        assertEquals(new Rect(900, 2150, 1100, 2350), helper.requestBuilder.get(CaptureRequest.CONTROL_AF_REGIONS)[0].getRect());
        pinch(400, 600, 1200);
        Host.tap(helper.textureView, helper.textureView.getWidth() / 4f, helper.textureView.getHeight() / 4f);
        // Zoomed 2×, the same point in the 2000 by 1500 crop from (1000, 750) is 1000 + 500 = 1500
        // along and 750 + 1500 − 375 = 1875 up, the centre of this area.
        assertEquals(new Rect(1400, 1775, 1600, 1975), helper.requestBuilder.get(CaptureRequest.CONTROL_AF_REGIONS)[0].getRect());
        // Zoom is set to 2 before freezing; the drag below then comes through drawPreview's bounds
        // unchanged.
        helper.zoomScale = 2;
        Host.press(helper.pictureLayout);
        View view = helper.textureView;
        // One finger with no pinch in progress, down at (100, 50) and moved to (130, 40), so the
        // pan gains 30 and −10. The lift on a frozen picture does not focus.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 130, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 130, 40, 0));
        assertEquals(30, helper.panX, 0);
        assertEquals(-10, helper.panY, 0);
    }

    @Test
    public void theFocusButtonFocusesOnTheCentre() {
        aimAt(BROWN, BLACK, RED, GOLD);
        Host.press(helper.focusLayout);
        // With no zoom, the centre of the 4000 by 3000 array, (2000, 1500), gets a 200 by 200
        // area.
        assertEquals(new Rect(1900, 1400, 2100, 1600), helper.requestBuilder.get(CaptureRequest.CONTROL_AF_REGIONS)[0].getRect());
        // The scan is started once; the repeating request that stays on the camera lets it settle.
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_IDLE, (int) helper.requestBuilder.get(CaptureRequest.CONTROL_AF_TRIGGER));
    }

    @Test
    public void theLedButtonTurnsTheTorchOnAndOff() {
        aimAt(BROWN, BLACK, RED, GOLD);
        Host.press(helper.ledLayout);
        assertTrue(helper.flashOn);
        // The torch is set as the preview request's flash mode, and turning it off sets that mode
        // back to OFF.
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) helper.requestBuilder.get(CaptureRequest.FLASH_MODE));
        Host.press(helper.ledLayout);
        assertFalse(helper.flashOn);
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) helper.requestBuilder.get(CaptureRequest.FLASH_MODE));
    }

    @Test
    public void theSeekBarsSizeThePickerBarsAndAreRestoredAtTheNextStart() {
        // The bars take the seek bar progress as is, with no scaling.
        assertEquals(60, helper.colorPickerView.barHeight);
        assertEquals(30, helper.colorPickerView.barWidth);
        assertEquals(40, helper.colorPickerView.barGap);
        // A second activity built in the same test reads back the values the first one saved, in
        // both the seek bar and the picker.
        ResistorCodeHelper next = Robolectric.buildActivity(ResistorCodeHelper.class).setup().get();
        assertEquals(60, next.heightSeekBar.getProgress());
        assertEquals(30, next.colorPickerView.barWidth);
        assertEquals(40, next.colorPickerView.barGap);
    }

    @Test
    public void theManualPanelOpensAndItsBackButtonClosesIt() {
        Host.press(helper.manualSelectLayout);
        assertEquals(View.VISIBLE, helper.manualPanel.getVisibility());
        // While the panel is open the seek bars are disabled, and closing it enables them again.
        assertFalse(helper.widthSeekBar.isEnabled());
        Host.press(helper.manualBackLayout);
        assertEquals(View.INVISIBLE, helper.manualPanel.getVisibility());
        assertTrue(helper.spacingSeekBar.isEnabled());
    }

    /** Picks the swatch of the given colour in the band's dialog, checking the swatches' order. */
    String[] pick(View band, int color) {
        band.performClick();
        // The dialog's custom area holds one container whose children are the swatches, each with
        // a ColorDrawable background.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) helper.colorDialog.findViewById(android.R.id.custom)).getChildAt(0);
        String[] order = new String[swatches.getChildCount()];
        for (int i = 0; i < order.length; i++) {
            View swatch = swatches.getChildAt(i);
            // Masking off alpha leaves 24 bits for a #RRGGBB string; BROWN gives #8B4513.
            order[i] = String.format("#%06X", 0xFFFFFF & ((ColorDrawable) swatch.getBackground()).getColor());
            // Every swatch is still read for the order after the matching one is clicked.
            if (((ColorDrawable) swatch.getBackground()).getColor() == color) swatch.performClick();
        }
        return order;
    }

    @Test
    public void fourBandsPickedByHandGiveTheValueWithTolerance() {
        aimAt(BROWN, BLACK, RED, GOLD);
        Host.press(helper.manualSelectLayout);
        // Digit bands offer ten colours in digit order, 0 to 9.
        assertArrayEquals(new String[]{"#000000", "#8B4513", "#FF0000", "#FFA500", "#FFFF00", "#008000", "#0000FF", "#EE82EE",
                "#808080", "#FFFFFF"}, pick(helper.band0Layout, BROWN));
        pick(helper.band1Layout, BLACK);
        pick(helper.band2Layout, RED);
        // The tolerance band offers eight colours, ending with gold and silver.
        assertArrayEquals(new String[]{"#8B4513", "#FF0000", "#008000", "#0000FF", "#EE82EE", "#808080", "#FFD700", "#C0C0C0"},
                pick(helper.band3Layout, GOLD));
        // Picked by hand, digits 1 and 0 with ×100 and gold give 1.0kΩ, with the tolerance added
        // on the second value text.
        assertEquals("1.0kΩ ±5%", helper.resistorValueText2.getText().toString());
    }
}
