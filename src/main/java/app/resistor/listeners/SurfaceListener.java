/*
 * Starts the camera once the TextureView's surface is ready: with camera permission it calls
 * openCamera, otherwise it asks for the permission. Size changes and frame updates are ignored, so
 * the buffer size set when the camera opened stays as it was.
 */
package app.resistor.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final ResistorCodeHelper helper;

    public SurfaceListener(ResistorCodeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The permission result comes back with request code 200, and the camera opens only once
        // the surface exists.
        if (ContextCompat.checkSelfPermission(helper, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(helper, new String[]{Manifest.permission.CAMERA}, 200);
        } else {
            helper.openCamera();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself, so the
        // app is the one that must release it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
