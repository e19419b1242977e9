/*
 * Handles touches for seven actions picked by index: 0 hides the manual panel, 1 opens the about
 * screen, 2 focuses at the preview centre, 3 flips the four highlight flags, 4 switches between
 * the live camera and a frozen still, 5 toggles the torch, and any other index shows the manual
 * panel. The camera state shared with the other listeners lives on the helper. Freezing closes and
 * nulls captureSession and cameraDevice, and the torch writes into requestBuilder and replays it
 * on captureSession.
 */
package app.resistor.listeners;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.MotionEvent;
import android.view.View;

import com.valrolio.resistorcolorcode.R;
import com.valrolio.resistorcolorcode.ResClrAbb;
import com.valrolio.resistorcolorcode.ResistorCodeHelper;

/**
 * One listener per button, picked by index. ACTION_DOWN shows the pressed drawable, and ACTION_UP
 * restores it and runs the action. Other actions are consumed without changes.
 */
public final class TouchActionListener implements View.OnTouchListener {
    public final int index;
    public final ResistorCodeHelper helper;

    public TouchActionListener(ResistorCodeHelper helper, int index) {
        this.index = index;
        this.helper = helper;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (index) {
            case 0:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    helper.manualBackLayout.setBackgroundResource(R.drawable.bbackk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    helper.manualBackLayout.setBackgroundResource(R.drawable.bback);
                    // INVISIBLE keeps the panel's layout space. The default branch reverses both
                    // this and the seek bar enabling.
                    helper.manualPanel.setVisibility(View.INVISIBLE);
                    helper.widthSeekBar.setEnabled(true);
                    helper.heightSeekBar.setEnabled(true);
                    helper.spacingSeekBar.setEnabled(true);
                }
                // Returning true for ACTION_DOWN is what keeps the following ACTION_UP coming to
                // this listener, and every branch does the same.
                return true;
            case 1:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    helper.aboutLayout.setBackgroundResource(R.drawable.abbk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    helper.aboutLayout.setBackgroundResource(R.drawable.abb);
                    // The about screen is started from helperInstance with request code 0, so its
                    // result comes back to the helper with that code.
                    helper.startActivityForResult(new Intent(helper.helperInstance, ResClrAbb.class), 0);
                }
                return true;
            case 2:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    helper.focusLayout.setBackgroundResource(R.drawable.fock);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    helper.focusLayout.setBackgroundResource(R.drawable.foc);
                    // The coordinates are the view's own pixel centre: a 1080 × 1440 view gives
                    // (540, 720).
                    helper.triggerAutoFocus(helper.textureView.getWidth() / 2.0f, helper.textureView.getHeight() / 2.0f);
                }
                return true;
            case 3:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    helper.freezeLayout.setBackgroundResource(R.drawable.freezk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    helper.freezeLayout.setBackgroundResource(R.drawable.freez);
                    // Each flag is negated, so a second press restores the first pattern: {true,
                    // false, false, false} becomes {false, true, true, true} and then back again.
                    for (int i = 0; i < 4; i++) {
                        helper.colorPickerView.highlighted[i] = !helper.colorPickerView.highlighted[i];
                        helper.colorPickerView.invalidate();
                    }
                }
                return true;
            case 4:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The pressed drawable depends on the mode, with one drawable while live
                    // (showResults true) and another while a still is shown.
                    helper.pictureLayout.setBackgroundResource(helper.showResults ? R.drawable.pick : R.drawable.bbackk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // showResults false means a still is on screen. Going live again re-enables
                    // the LED button and restarts the activity instead of reopening the camera
                    // here.
                    if (!helper.showResults) {
                        helper.showResults = true;
                        helper.pictureLayout.setBackgroundResource(R.drawable.pic);
                        helper.ledLayout.setEnabled(true);
                        helper.ledLayout.setBackgroundResource(R.drawable.ledoff);
                        ResistorCodeHelper resistorCodeHelper = helper.helperInstance;
                        if (resistorCodeHelper instanceof Activity) {
                            // restart the activity in a fresh task
                            Intent intent = new Intent(resistorCodeHelper, resistorCodeHelper.getClass());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            resistorCodeHelper.finish();
                            resistorCodeHelper.startActivity(intent);
                        }
                    } else {
                        helper.showResults = false;
                        helper.pictureLayout.setBackgroundResource(R.drawable.bback);
                        // The frame is copied before the session and device are closed, while the
                        // TextureView still holds the last preview image.
                        helper.pictureBitmap = helper.textureView.getBitmap();
                        // The session closes before the device. Both fields are nulled, so
                        // CaptureSessionCallback ignores a late onConfigured and the null checks
                        // here still hold on a later press.
                        CameraCaptureSession cameraCaptureSession = helper.captureSession;
                        if (cameraCaptureSession != null) {
                            cameraCaptureSession.close();
                            helper.captureSession = null;
                        }
                        CameraDevice cameraDevice = helper.cameraDevice;
                        if (cameraDevice != null) {
                            cameraDevice.close();
                            helper.cameraDevice = null;
                        }
                        // drawPreview uses pictureBitmap, and from here on ScaleListener also
                        // redraws it on every pinch.
                        helper.drawPreview();
                        // A disabled view does not pass touches to its OnTouchListener, so case 5
                        // cannot reach the closed captureSession while frozen.
                        helper.ledLayout.setEnabled(false);
                        helper.ledLayout.setBackgroundResource(R.drawable.ledoff);
                    }
                }
                return true;
            case 5:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    helper.ledLayout.setBackgroundResource(R.drawable.ledon);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    helper.ledLayout.setBackgroundResource(R.drawable.ledoff);
                    // On ACTION_UP the icon is first reset to off and then set from the new
                    // flashOn, so it ends up showing the torch state.
                    try {
                        if (helper.flashOn) {
                            // The change reaches the camera only when the repeating request is
                            // replaced below.
                            helper.requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                            helper.flashOn = false;
                            helper.ledLayout.setBackgroundResource(R.drawable.ledoff);
                        } else {
                            helper.requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                            helper.flashOn = true;
                            helper.ledLayout.setBackgroundResource(R.drawable.ledon);
                        }
                        helper.captureSession.setRepeatingRequest(helper.requestBuilder.build(), null, null);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                        // The camera kept the old request, so the mode, flag and icon go back to it.
                        helper.flashOn = !helper.flashOn;
                        helper.requestBuilder.set(CaptureRequest.FLASH_MODE, helper.flashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
                        helper.ledLayout.setBackgroundResource(helper.flashOn ? R.drawable.ledon : R.drawable.ledoff);
                    }
                }
                return true;
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    helper.manualSelectLayout.setBackgroundResource(R.drawable.mank);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    helper.manualSelectLayout.setBackgroundResource(R.drawable.man);
                    helper.manualPanel.setVisibility(View.VISIBLE);
                    helper.widthSeekBar.setEnabled(false);
                    helper.heightSeekBar.setEnabled(false);
                    helper.spacingSeekBar.setEnabled(false);
                }
                return true;
        }
    }
}
