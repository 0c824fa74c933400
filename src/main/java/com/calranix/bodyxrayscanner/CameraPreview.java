/*
 * Hosts a legacy android.hardware.Camera preview and sizes itself to keep the camera's aspect. The
 * surface callbacks drive the camera's life: surfaceCreated opens it and binds it to this view's
 * holder, surfaceChanged restarts the preview with an orientation picked from the view's shape,
 * and surfaceDestroyed or stop() releases it. The package-visible camera field is shared by these
 * callbacks, onMeasure and stop(), and is null whenever no camera is held.
 */
package com.calranix.bodyxrayscanner;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows a camera's preview. The camera opens once the surface exists; stop() stops the preview and
 * releases it.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public enum LayoutMode {
        FitToParent
    }

    private final int cameraId;
    private final LayoutMode layoutMode;
    /**
     * Read directly by SurfaceActivityOneActivityTest; null before surfaceCreated and after
     * stop().
     */
    Camera camera;

    public CameraPreview(Activity activity, int cameraId, LayoutMode layoutMode) {
        super(activity);
        this.cameraId = cameraId;
        this.layoutMode = layoutMode;
        // Registering this view as its own holder callback is what makes the camera open at all;
        // without it surfaceCreated never runs.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open(cameraId);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // On a failed bind the camera is released at once rather than held with no display.
            stop();
            return;
        }
        // Asks for a new measure now that a preview size can be read, since onMeasure keeps the
        // parent's spec while camera is null.
        requestLayout();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            camera.stopPreview();
            // The camera's frames are landscape: a portrait view turns them upright.
            camera.setDisplayOrientation(height > width ? 90 : 0);
            camera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stop();
    }

    /**
     * FitToParent: as large as the parent allows, with the preview's aspect kept.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without a camera there is no preview size to match, and a zero side has nothing to
        // scale, so the default measurement stands.
        if (camera == null || layoutMode != LayoutMode.FitToParent || width == 0 || height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The aspect is taken as width over height of the view's orientation: a 640x480 preview in
        // a 1080x1920 portrait view gives 480/640 = 0.75; 1080 is not above 1920*0.75 = 1440, so
        // height becomes round(1080/0.75) = 1440 and the view measures 1080x1440.
        float aspect = height > width ? (float) size.height / size.width : (float) size.width / size.height;
        if (width > height * aspect) {
            width = Math.round(height * aspect);
        } else {
            height = Math.round(width / aspect);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * A second call does nothing, because camera is set to null after release.
     */
    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
