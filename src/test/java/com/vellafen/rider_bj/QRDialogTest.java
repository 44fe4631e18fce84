/*
 * Tests the QR scanner dialog through dialogCenter's static calls: each test starts the activity
 * and opens the dialog, and the dialog is closed again after each test. One test drives the camera
 * preview with generated NV21 frames through Robolectric's shadow camera and reads back the state,
 * the decoded text and the progress dialog; the other clicks the miss-code button.
 */
package com.vellafen.rider_bj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/** The QR scanner dialog as the engine opens, polls and closes it. */
@RunWith(RobolectricTestRunner.class)
public class QRDialogTest {

	@Before
	public void startGame() {
		Robolectric.buildActivity(Raider21Activity.class).setup();
		dialogCenter.showQRDialog();
	}

	@After
	public void close() {
		// Closing after each test keeps the static qrDialog from carrying into the next; closing
		// an already closed dialog, as after codeInCameraFrameIsReadAndReported, is part of this.
		dialogCenter.closeQRDialog();
	}

	/** A QR code drawn into the luma plane of a grey 320x240 NV21 frame. */
	static byte[] frame(String text) throws Exception {
		// NV21 holds 320*240 luma bytes and half as many interleaved chroma bytes, 115200 in all;
		// 128 everywhere gives mid grey with neutral chroma.
		byte[] nv21 = new byte[320 * 240 * 3 / 2];
		Arrays.fill(nv21, (byte) 128);
		if (text != null) {
			// A 240x240 code drawn from column 40 sits centred in the 320-wide frame; set modules
			// get luma 16 and the rest 235, video-range black and white.
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
			for (int y = 0; y < 240; y++) {
				for (int x = 0; x < 240; x++) {
					nv21[y * 320 + 40 + x] = (byte) (code.get(x, y) ? 16 : 235);
				}
			}
		}
		return nv21;
	}

	@Test
	public void codeInCameraFrameIsReadAndReported() throws Exception {
		ViewGroup container = dialogCenter.qrDialog.findViewById(R.id.container);
		CameraPreviewView preview = (CameraPreviewView) container.getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// The fake holder only records callbacks, so surfaceCreated is sent by hand;
		// emitSurfaceChanged then reports the 320x240 size the frames are built for.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.OPAQUE, 320, 240);

		// A blank frame leaves the state at 0; the coded frame sets STATE_READ_CODE, the text and
		// a showing progress dialog.
		shadowOf(preview.camera).invokePreviewCallback(frame(null));
		assertEquals(0, dialogCenter.getQrDialogState());
		shadowOf(preview.camera).invokePreviewCallback(frame("rider-bj:friend/12345"));
		assertEquals(QRDialog.QR_STATE.STATE_READ_CODE.ordinal(), dialogCenter.getQrDialogState());
		assertEquals("rider-bj:friend/12345", dialogCenter.getQRDialogString());
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());

		// Closing drops qrDialog and the progress dialog, yet the read text stays available.
		dialogCenter.closeQRDialog();
		assertNull(dialogCenter.qrDialog);
		assertTrue(!progress.isShowing());
		assertEquals("rider-bj:friend/12345", dialogCenter.getQRDialogString());
	}

	@Test
	public void missCodeButtonIsReported() {
		dialogCenter.qrDialog.findViewById(R.id.miss_code).performClick();
		assertEquals(QRDialog.QR_STATE.STATE_MISS_CODE.ordinal(), dialogCenter.getQrDialogState());
	}
}
