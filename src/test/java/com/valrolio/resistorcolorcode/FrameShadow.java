/*
 * Replaces TextureView in tests. Availability depends on the static frame being set, and getBitmap
 * returns a new copy of it. lockCanvas gives a canvas over a fresh blank bitmap of the frame's
 * size, kept in drawn. Both statics are shared by every TextureView, so tests clear frame before
 * each run.
 */
package com.valrolio.resistorcolorcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextureView;

/**
 * The camera's stand-in: Robolectric gives a TextureView no frames, so the preview shows the given
 * picture, and what the app draws on it (a frozen picture) lands in drawn.
 */
@Implements(TextureView.class)
public class FrameShadow extends ShadowTextureView {
    public static Bitmap frame;
    public static Bitmap drawn;
    private final SurfaceTexture surface = new SurfaceTexture(0);

    @Implementation
    protected boolean isAvailable() {
        return frame != null;
    }

    @Implementation
    protected SurfaceTexture getSurfaceTexture() {
        return surface;
    }

    @Implementation
    protected Bitmap getBitmap() {
        // Returning a copy means code that edits or recycles the bitmap leaves frame intact for
        // the next read.
        return frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Implementation
    protected Canvas lockCanvas() {
        // Each lock replaces drawn with a new bitmap; with frame null this throws
        // NullPointerException.
        drawn = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        return new Canvas(drawn);
    }

    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
    }
}
