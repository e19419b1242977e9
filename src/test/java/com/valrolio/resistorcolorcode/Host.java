/*
 * Helpers that the main-screen tests share to set up a device and drive input. registerCamera adds
 * one back camera with a 4000 by 3000 active array and grants CAMERA. bandsFrame paints a picture
 * whose stripes sit under the picker bars, and makeSurfaceAvailable hands the app's listener a
 * surface. tap, press, click and idle drive touches, clicks and the main looper. bandsFrame must
 * run after setup, since it reads laid-out sizes and bar centres.
 */
package com.valrolio.resistorcolorcode;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;

/**
 * The host's part of a start: a device with one back camera, CAMERA granted, and a preview whose
 * surface becomes available once the screen is laid out.
 */
public final class Host {

    /**
     * afModes become the autofocus modes the camera reports; MainScreenTest passes AUTO and MACRO
     * and expects macro to be picked.
     */
    public static void registerCamera(int... afModes) {
        Application app = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // The crop and focus rectangles in MainScreenTest are computed from this array. For
        // example, zoom 2 crops its centre 2000 by 1500 from (1000, 750).
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        // A phone's back camera: the landscape sensor lies a quarter turn from the portrait screen.
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, afModes);
        // Camera id "0" is the one MainScreenTest opens directly.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", characteristics);
        // Granting CAMERA here means each test starts with permission; a test that needs a denial
        // revokes it afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    public static void makeSurfaceAvailable(ResistorCodeHelper helper) {
        SurfaceTexture surface = new SurfaceTexture(0);
        helper.textureView.setSurfaceTexture(surface);
        // The app's own listener is called by hand with the view's current size, and that call is
        // what lets the app start its camera in these tests.
        helper.surfaceListener.onSurfaceTextureAvailable(surface, helper.textureView.getWidth(), helper.textureView.getHeight());
    }

    /** A camera picture of a resistor whose bands lie under the four picker bars, as a user aims it. */
    public static Bitmap bandsFrame(ResistorCodeHelper helper, int... colors) {
        // Drawing the window first is what fills barCenters. Without it the stripes would be
        // placed from unset positions.
        render(helper.getWindow().getDecorView());
        Bitmap frame = Bitmap.createBitmap(helper.textureView.getWidth(), helper.textureView.getHeight(), Bitmap.Config.ARGB_8888);
        // A plain background fills everything outside the four stripes, so only the stripes carry
        // band colours.
        frame.eraseColor(0xFFD2B48C);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint();
        // Only the first four colours are used; passing fewer than four throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            int x = helper.colorPickerView.barCenters[i];
            // Each band is a full-height stripe 8 px wide centred on its bar; a centre of 100
            // covers x 96 to 104.
            canvas.drawRect(x - 4, 0, x + 4, frame.getHeight(), paint);
        }
        return frame;
    }

    /** Draws a window as the display would (Robolectric draws none), which places the picker bars. */
    public static Bitmap render(View root) {
        // Math.max(1, …) keeps createBitmap from throwing on a view with width or height 0, for
        // example one not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A finger pressed on a view and lifted at (x, y). */
    public static void tap(View view, float x, float y) {
        // Both events carry the same point and time 0, so a listener sees a tap with no travel.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void press(View view) {
        // (1, 1) lies just inside the view's top left, so the tap lands on the view itself.
        tap(view, 1, 1);
    }

    /** Clicks the view that shows the given text. */
    public static boolean click(View view, String text) {
        // contentEquals compares the characters shown, so styled text with the same characters
        // still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        // Children are searched depth first in order. If the matching view's click reports no
        // listener, the search goes on to its later siblings.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the given time pass on the main thread. */
    public static void idle(long millis) {
        // idleFor advances the paused main looper's clock and runs everything due by then,
        // including delayed posts within millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
