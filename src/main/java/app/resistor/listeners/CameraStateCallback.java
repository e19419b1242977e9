package app.resistor.listeners;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;
import android.widget.Toast;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

import java.util.Collections;

public final class CameraStateCallback extends CameraDevice.StateCallback {

    public final ResistorCodeHelper helper;

    public CameraStateCallback(ResistorCodeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        // Stored first, since CaptureSessionCallback ignores a session while cameraDevice is null.
        helper.cameraDevice = camera;
        try {
            SurfaceTexture surfaceTexture = helper.textureView.getSurfaceTexture();
            // Relies on the surface texture already existing. The buffer matches the view's pixel
            // size.
            surfaceTexture.setDefaultBufferSize(helper.textureView.getWidth(), helper.textureView.getHeight());
            Surface surface = new Surface(surfaceTexture);
            helper.requestBuilder = helper.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            helper.requestBuilder.addTarget(surface);
            // macro focus when enabled, otherwise continuous picture focus
            helper.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, helper.autoFocusSupported
                    ? CaptureRequest.CONTROL_AF_MODE_MACRO : CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            helper.cameraDevice.createCaptureSession(Collections.singletonList(surface), new CaptureSessionCallback(helper), null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            // Without a session the device is of no use, so it is released and the user told.
            camera.close();
            helper.cameraDevice = null;
            Toast.makeText(helper, "Camera is not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        // The passed device is closed, since the field is still null when this comes before onOpened.
        camera.close();
        helper.cameraDevice = null;
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        camera.close();
        // Cleared so null checks elsewhere skip the closed device.
        helper.cameraDevice = null;
    }
}
