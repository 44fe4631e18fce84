/*
 * Shows a live camera preview on a SurfaceView and drives the camera from the surface lifecycle.
 * surfaceCreated opens the default camera and binds it to the holder. surfaceChanged stops the
 * preview, picks preview and picture sizes that match the surface, sets the orientation and
 * preview callback, and restarts the preview. surfaceDestroyed stops and releases the camera. The
 * camera field is null when opening or binding failed, and the later callbacks then return at
 * once; previewCallback is read only in surfaceChanged.
 */
package com.vellafen.rider_bj;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;
    final Activity mActivity;
    SurfaceHolder holder;
    Camera.PreviewCallback previewCallback;

    CameraPreviewView(Activity activity) {
        super(activity);
        mActivity = activity;
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public static int getDisplayOrientation(Activity activity) {
        int degrees = 0;
        Display d = activity.getWindowManager().getDefaultDisplay();
        switch(d.getRotation()){
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        // Rotation 0 gives 90, 90 gives 0, 180 gives 270 and 270 gives 180; adding 360 keeps the
        // value non-negative before the modulo.
        return (360+(90-degrees))%360;
    }

    // 画面サイズからカメラのサポートサイズに変換
    private Camera.Size chooseOptimalSize(List<Camera.Size> sizes, int w, int h) {
        final float ASPECT_TOLERANCE = 0.05f;
        // 長辺を幅、短辺を高さにそろえる
        if (w < h) {
            int t = w;
            w = h;
            h = t;
        }
        // Swapping turns the target into a landscape ratio: a 1080x1920 surface becomes 1920x1080,
        // about 1.78.
        float targetRatio = (float) w / h;

        if (sizes == null)
            return null;

        Camera.Size optimalSize = null;
        float minDiff = Float.MAX_VALUE;
        int targetHeight = h;

        // 縦横比が一致するものを選ぶ
        for (Camera.Size size : sizes) {
            float ratio = (float) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            // Among sizes within 0.05 of that ratio, the one nearest in height wins and the first
            // wins a tie; 640x480 (1.33) is skipped, and 1920x1080 beats 1280x720.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        if (optimalSize != null) {
            return optimalSize;
        }

        // 縦横比が一致するものがないので、高さだけで選ぶ
        minDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        return optimalSize;
    }

    public static void setCameraDisplayOrientation(Activity activity,
                                                   int cameraId, Camera camera) {
        // cameraId is ignored; only the display rotation decides the orientation.
        camera.setDisplayOrientation(getDisplayOrientation(activity));
    }

    // サイズ変更
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        if (camera == null) {
            return;
        }
        // The preview is stopped before the new sizes are applied and started again only after
        // setParameters.
        camera.stopPreview();

        Camera.Parameters params = camera.getParameters();

        List<Camera.Size> psize = params.getSupportedPreviewSizes();
        Camera.Size s = chooseOptimalSize(psize, width, height);
        params.setPreviewSize(s.width, s.height);

        List<Camera.Size> szl = params.getSupportedPictureSizes();
        s = chooseOptimalSize(szl, width, height);
        params.setPictureSize(s.width, s.height);

        setCameraDisplayOrientation(mActivity, 0, camera);

        // Parameter changes take effect only through this call; editing params alone changes
        // nothing on the camera.
        camera.setParameters(params);
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException exception) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
    }

}
