/*
 * Positions and sizes the web view of dialogs[viewIndex] by scaling the given coordinates with
 * dialogCenter's scale factors and applying them as top-aligned FrameLayout margins.
 */
package com.vellafen.rider_bj;

import android.view.Gravity;
import android.widget.FrameLayout;

class SetWebDialogBoundsRunnable extends baseRunnable {
	private final int viewIndex;
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	SetWebDialogBoundsRunnable(String category, int viewIndex, int x, int y, int width, int height) {
		super(category);
		this.viewIndex = viewIndex;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void run() {
		mvLogUtil.d("D CENTER", " SET WEB DIALOG XYWH------------: idx:"
				+ this.viewIndex + " X:" + this.x + " Y:" + this.y + " W:" + this.width
				+ " H:" + this.height);
		int w = (int) (this.width * dialogCenter.scaleX);
		// The scaled height is truncated, dialogCenter.dialogAlpha is added, then the sum is
		// truncated again; the width gets no such addition.
		int h = (int) ((int) (this.height * dialogCenter.scaleY)
				+ dialogCenter.dialogAlpha);
		FrameLayout.LayoutParams tp = new FrameLayout.LayoutParams(w, h);
		tp.gravity = Gravity.TOP;
		// With x 20 and scaleX 1.5 the left margin is 30, and a width of 100 becomes 150.
		tp.leftMargin = (int) (this.x * dialogCenter.scaleX);
		tp.topMargin = (int) (this.y * dialogCenter.scaleY);

		dialogCenter.dialogs[this.viewIndex].getWebView().setLayoutParams(tp);
	}
}
