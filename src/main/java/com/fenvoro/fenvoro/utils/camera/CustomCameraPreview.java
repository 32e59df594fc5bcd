/*
 * The surface holder's callbacks drive the camera's whole life, and the camera field is the only
 * state: it is set when surfaceCreated opens a camera and cleared by release, whether on a failed
 * setup or when the surface goes. focus and takePhoto check the field, so calls made before the
 * surface exists or after it is gone do nothing.
 */
package com.fenvoro.fenvoro.utils.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * The camera's live picture: opens the camera when the surface is made, previews and takes
 * pictures at the widest 16:9 sizes it has, focuses on request, and lets the camera go when the
 * surface is gone.
 */
public class CustomCameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;

    public CustomCameraPreview(Context context) {
        this(context, null);
    }

    public CustomCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this registration surfaceCreated and surfaceDestroyed never run, and no camera
        // is ever opened or released.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null result leaves the field null and the preview blank.
        camera = CamParaUtil.openCamera();
        if (camera == null) {
            return;
        }
        try {
            // The display is attached before startPreview, which needs a surface to draw on.
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size previewSize = bestSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            Camera.Size pictureSize = bestSize(parameters.getSupportedPictureSizes());
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            parameters.setPictureFormat(ImageFormat.JPEG);
            // Changes to the Parameters copy take effect only when written back here, all in one
            // call.
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (IOException e) {
            // A failed attach hands the camera back at once and clears the field.
            release();
        }
    }

    private static Camera.Size bestSize(List<Camera.Size> sizes) {
        // A null list leaves that size at the camera's default.
        return sizes == null ? null : CamParaUtil.getBestSize(sizes);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void release() {
        if (camera != null) {
            // The preview is stopped before the release, and the field is cleared so that a second
            // call does nothing.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void focus() {
        if (camera != null) {
            // With a null callback the camera focuses but reports no result.
            camera.autoFocus(null);
        }
    }

    /**
     * The callback gets the JPEG and the camera, whose preview has stopped.
     */
    public void takePhoto(Camera.PictureCallback callback) {
        if (camera != null) {
            // Only the JPEG callback is given; the shutter and raw stages report nothing.
            camera.takePicture(null, null, callback);
        }
    }
}
