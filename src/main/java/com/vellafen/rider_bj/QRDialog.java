/*
 * Reads QR codes from camera preview frames: each frame is converted to RGB pixels, binarized and
 * decoded with ZXing, and the first successful read stores the text, moves scanState to
 * STATE_READ_CODE and runs a progress task on the activity's handler. scanState is the only gate,
 * so once it leaves STATE_SCAN every later frame returns at once, and dismiss also closes any
 * progress dialog.
 */
package com.vellafen.rider_bj;

import android.app.ProgressDialog;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * QR code reader on the camera dialog. Each preview frame is converted with
 * dialogCenter.decodeYUV420SP2 and searched for a QR code until one is read; the engine polls
 * scanState and getResultText through dialogCenter.
 */
public class QRDialog extends PortraitCameraSampleActivity {

	enum QR_STATE {
		STATE_SCAN,			// 読み取り中
		STATE_READ_CODE,	// 読み取り成功
		STATE_MISS_CODE		// 読み取れないボタン
	}

	/**
	 * Kept as an int compared with ordinals, which follow declaration order (STATE_SCAN 0,
	 * STATE_READ_CODE 1, STATE_MISS_CODE 2), so reordering the enum changes the values polled
	 * through this field.
	 */
	int scanState = QR_STATE.STATE_SCAN.ordinal();
	ProgressDialog progressDialog;
	final Context context;
	private String resultText = "";

	public QRDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.miss_code).setOnClickListener(new MissCodeClickListener(this));
	}

	@Override
	public void onPreviewFrame(byte[] bytes, Camera camera) {
		if (scanState != QR_STATE.STATE_SCAN.ordinal()) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		// One int per pixel, allocated anew for every frame: a 640x480 preview needs 307200
		// entries.
		int[] rgb = new int[size.width * size.height];
		dialogCenter.decodeYUV420SP2(rgb, bytes, size.width, size.height, 0, 0, size.width, size.height);
		try {
			resultText = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(size.width, size.height, rgb)))).getText();
		} catch (ReaderException e) {
			// No readable code in this frame; the next frame is tried.
			return;
		}
		// The text is stored before scanState leaves STATE_SCAN.
		dialogCenter.qrDialogString = resultText;
		scanState = QR_STATE.STATE_READ_CODE.ordinal();
		// Frames that arrive while this task runs return at the state check above.
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new ShowProgressTask(this, "showQRProgress"));
	}

	public String getResultText() {
		return resultText;
	}

	@Override
	public void dismiss() {
		// progressDialog stays null until something assigns it, so a dialog that never showed
		// progress can still be dismissed.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.dismiss();
	}
}
