/*
 * Decodes the captured picture's bytes into a bitmap, rotates it by the degrees CameraPreviewView
 * reports for the main activity's display orientation, and hands the rotated bitmap to the
 * activity that owns this callback.
 */
package com.vellafen.rider_bj;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;

class PortraitPictureCallback implements Camera.PictureCallback {
	final PortraitCameraSampleActivity activity;

	PortraitPictureCallback(PortraitCameraSampleActivity activity) {
		this.activity = activity;
	}

	public void onPictureTaken(byte[] pictBuff, Camera camera) {
		Log.d("PortraitCameraSampleActivity",
				"Camera.PictureCallback#onPictureTaken()");
		// decodeByteArray returns null when the bytes are not a decodable image.
		Bitmap bmp = BitmapFactory.decodeByteArray(pictBuff, 0, pictBuff.length);
		int degrees = CameraPreviewView.getDisplayOrientation(Raider21Activity.mActivity);
		Log.d("PortraitCameraSampleActivity",
				"Camera rotation degrees: " + degrees);
		Bitmap resultBmp = PortraitCameraSampleActivity.rotateBitmap(bmp,
				degrees);
		this.activity.handlePicture(resultBmp);
	}
}
