/*
 * Handles preview touches; all position state lives on helper, so it persists across events. Down
 * records the start point, move pans only a frozen picture with one finger and no pinch in
 * progress, and up asks for focus at the lift point while the preview is live. Returning true
 * keeps the whole gesture coming to this listener.
 */
package gestures;

import android.view.MotionEvent;
import android.view.View;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

/**
 * Touches on the preview. Every event goes to the scale detector for pinch zoom; a one-finger drag
 * pans a frozen picture, and a tap on the live preview focuses there.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int index;
    public final ResistorCodeHelper helper;

    public TouchListener(int i, ResistorCodeHelper helper) {
        this.index = i;
        this.helper = helper;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ResistorCodeHelper helper = this.helper;
        // The detector sees every event, including those also handled below, so a pinch's span
        // changes are never missed.
        helper.scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                helper.lastTouchX = x;
                helper.lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The pan moves by the travel since the last event; drawPreview keeps it in bounds.
                if (helper.pictureBitmap != null && event.getPointerCount() == 1 && !helper.scaleDetector.isInProgress()) {
                    // Example: down at (100, 50) and a move to (130, 40) add 30 to panX and −10 to
                    // panY, as MainScreenTest checks.
                    helper.panX += x - helper.lastTouchX;
                    helper.panY += y - helper.lastTouchY;
                    helper.lastTouchX = x;
                    helper.lastTouchY = y;
                    helper.drawPreview();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift on a frozen picture never focuses. On the live preview any lift focuses
                // at its point, even one that ends a drag.
                if (helper.pictureBitmap == null) {
                    helper.triggerAutoFocus(x, y);
                }
                break;
        }
        return true;
    }
}
