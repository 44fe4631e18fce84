/*
 * Creates the web view for dialogs[viewIndex] with the root context, tags the dialog TAG_WEBVIEW
 * and gives it a background whose alpha of 0 makes it fully transparent.
 */
package com.vellafen.rider_bj;

import android.graphics.Color;

class NewWebDialogRunnable extends baseRunnable {
	private final int viewIndex;

	NewWebDialogRunnable(String category, int viewIndex) {
		super(category);
		this.viewIndex = viewIndex;
	}

	public void run() {
		mvLogUtil
				.d("D CENTER", " newWebDialog------------ idx:" + this.viewIndex);
		dialogCenter.dialogs[this.viewIndex].createWebView(dialogCenter.rootContext);
		dialogCenter.dialogs[this.viewIndex].setTag("TAG_WEBVIEW");
		dialogCenter.dialogs[this.viewIndex].setBackgroundColor(Color.argb(0, 60, 255,
				60));
	}
}
