/*
 * Turns pinch gestures into camera zoom: each scale step multiplies zoomScale by the gesture
 * factor, clamps it to 1..5 and applies it. If a frozen picture exists, it is redrawn.
 */
package app.resistor.listeners;

import android.view.ScaleGestureDetector;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final ResistorCodeHelper helper;

    public ScaleListener(ResistorCodeHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        helper.zoomScale *= scaleFactor;
        // For example, 4.5 times a factor of 1.2 gives 5.4, which is clamped to 5.0, and 1.0 times
        // 0.8 gives 0.8, which is raised to 1.0.
        helper.zoomScale = Math.max(1.0f, Math.min(helper.zoomScale, 5.0f));

        helper.applyZoom(helper.zoomScale);

        if (helper.pictureBitmap != null) {
            helper.drawPreview();

        }


        return true; // mark event as handled
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true; // required to start receiving scale events
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
