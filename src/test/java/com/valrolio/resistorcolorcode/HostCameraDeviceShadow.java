/*
 * Replaces CameraDeviceImpl's createCaptureSession from API 28 on. A null Handler becomes one on
 * the calling thread's looper before delegating to Robolectric's shadow, so session callbacks
 * arrive on that looper.
 */
package com.valrolio.resistorcolorcode;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

import java.util.List;

/**
 * The host's part: Android runs a session callback given a null Handler on the calling thread's
 * looper; Robolectric's camera shadow throws instead.
 */
@Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
public class HostCameraDeviceShadow extends ShadowCameraDeviceImpl {

    @Implementation(minSdk = 28)
    @Override
    protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
            throws CameraAccessException {
        // The calling thread needs a looper; called from the test thread this is the main looper
        // that Host.idle advances.
        super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
    }
}
