/*
 * Shows a camera preview inside a dialog and starts autofocus when the user touches it, unless the
 * camera's focus mode is fixed. onCreate inflates the camera layout and inserts a
 * CameraPreviewView with this dialog as its preview callback. The preview, picture and focus
 * callbacks have empty bodies. Two static helpers rotate bitmaps.
 */
package com.vellafen.rider_bj;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class PortraitCameraSampleActivity extends Dialog implements Camera.PreviewCallback, Camera.AutoFocusCallback {

    private static final String TAG = "PortraitCameraSampleActivity";

	private ViewGroup container;
	private CameraPreviewView preview;
	private boolean focusEnabled = true;
	
	private final Camera.PictureCallback pictureCallback = new PortraitPictureCallback(this);
	
	public PortraitCameraSampleActivity(Context context) {
		super(context);
	}
	
	public PortraitCameraSampleActivity(Context context, int resource) {
		super(context, resource);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);
        container = (ViewGroup) findViewById(R.id.container);
        // Built with Raider21Activity.mActivity as its context instead of the dialog's own, and
        // added at index 0 so it sits below the container's other children.
        preview = new CameraPreviewView(Raider21Activity.mActivity);
        preview.previewCallback = this;
        container.addView(preview, 0);
    }
    
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (preview != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
								// Only ACTION_DOWN starts a focus; the method returns true, so
								// every touch is consumed either way.
								if (!preview.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_FIXED))
            		preview.camera.autoFocus(this);
            }
        }
        return true;
    }

    final void handlePicture(Bitmap bmp) {
    }
    /**
     * Rotates through a Matrix, and createBitmap sizes the result to the rotated bounds; the
     * source is not recycled here.
     */
    private static Bitmap rotateBitmapWithMatrix(Bitmap bmp, int degrees) {
    	Matrix matrix = new Matrix();
    	matrix.postRotate(degrees);
    	return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
    }
    /**
     * 90°単位でBitmapを回転させる。
     * @param bitmap Bitmap
     * @param degrees 回転させる角度(0, 90, 180, 270)
     * @return 指定した角度に回転させたBitmap
     */
    static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
    	// A quarter turn swaps the sides, so a 100x60 bitmap rotated by 90 degrees gets a 60x100
    	// destination.
    	int width = (degrees % 180 == 0) ? bitmap.getWidth() : bitmap.getHeight();
    	int height = (degrees % 180 == 0) ? bitmap.getHeight() : bitmap.getWidth();
    	Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    	
    	Canvas c = new Canvas(dst);
    	c.rotate(degrees, (width/2), (height/2));
    	
    	int tx = 0;
    	if (degrees % 180 != 0) {
    		// Rotating about the destination's centre leaves the drawing off-centre when the sides
    		// differ. For the 60x100 case, tx = (60-100)/2 = -20, and translate(-20, 20) puts the
    		// source corners at (60,0) and (0,100).
    		tx = (degrees == 90) ? ((width-height)/2) : ((height-width)/2);
    	}
		c.translate(tx, -tx);
    	
		c.drawBitmap(bitmap, 0, 0, null);
    	// The source is recycled, so callers must not use the bitmap they passed in afterwards.
    	bitmap.recycle();
    	
    	return dst;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

}
