/*
 * Once the session started by CameraStateCallback is configured, it is stored on the helper, the
 * current zoomScale is applied again, and the preview request from requestBuilder starts
 * repeating. A failed configuration only shows a toast.
 */
package app.resistor.listeners;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.widget.Toast;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {

    public final ResistorCodeHelper helper;

    public CaptureSessionCallback(ResistorCodeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // A null device means the camera was closed before configuration finished, so the late
        // session is ignored and not stored.
        if (helper.cameraDevice == null) return;
        helper.captureSession = session;
        helper.applyZoom(helper.zoomScale);
        try {
            helper.captureSession.setRepeatingRequest(
                    helper.requestBuilder.build(), null, null);
        } catch (CameraAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        Toast.makeText(helper, "Failed to start camera preview", Toast.LENGTH_SHORT).show();
    }
}
