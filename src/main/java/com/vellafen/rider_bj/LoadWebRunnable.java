/*
 * Loads content into one dialog's web view in one of three modes: 0 loads a URL with scripts on,
 * no cache, overlay scrollbars, a link-routing client and long presses swallowed; 1 loads a page
 * from the app's html assets; 2 renders an HTML string at the smallest text size with zoom
 * controls on a transparent background. Any other mode does nothing. currentUrl is shared with
 * WebPageClient, which writes it as pages start and reads it to choose how links open.
 */
package com.vellafen.rider_bj;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;

class LoadWebRunnable extends baseRunnable {
	private final int viewIndex;
	private final int mode;
	private final String content;

	/**
	 * Stays empty until WebPageClient sees a page start; while empty, the client lets non-web
	 * links load inside the view.
	 */
	String currentUrl = "";

	LoadWebRunnable(String category, int mode, String content, int viewIndex) {
		super(category);
		this.mode = mode;
		this.content = content;
		this.viewIndex = viewIndex;
	}

	public void run() {
		if (this.mode == 0) {
			mvLogUtil.d("D CENTER", " WEB:" + this.content + " idx:" + this.viewIndex);
			dialogCenter.dialogs[this.viewIndex].getWebView().loadUrl(this.content);

			WebSettings webSettings = dialogCenter.dialogs[this.viewIndex].getWebView()
					.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

			dialogCenter.dialogs[this.viewIndex].getWebView()
					.setVerticalScrollbarOverlay(true);
			dialogCenter.dialogs[this.viewIndex].getWebView().setScrollBarStyle(
					View.SCROLLBARS_INSIDE_OVERLAY);
			dialogCenter.dialogs[this.viewIndex].getWebView().setWebViewClient(
					new WebPageClient(this));

			dialogCenter.dialogs[this.viewIndex].getWebView().setOnLongClickListener(
					new WebLongClickListener(this));

			// Must follow the listener, because registering a long-click listener marks the view
			// long-clickable; this clears that flag again.
			dialogCenter.dialogs[this.viewIndex].getWebView().setLongClickable(
					false);
		} else if (this.mode == 1) {
			String path = "file:///android_asset/html/" + this.content;
			mvLogUtil.d("D CENTER", "LOCAL WEBe:" + path);
			dialogCenter.dialogs[this.viewIndex].getWebView().loadUrl(path);
			dialogCenter.dialogs[this.viewIndex].getWebView().getSettings()
					.setJavaScriptEnabled(true);
		} else if (this.mode == 2) {
			mvLogUtil.d("D CENTER", "LOCAL STRING:" + this.content);
			dialogCenter.dialogs[this.viewIndex].getWebView().getSettings()
					.setTextSize(WebSettings.TextSize.SMALLEST);

			dialogCenter.dialogs[this.viewIndex].getWebView().loadDataWithBaseURL(
					null, this.content, "text/html", "UTF-8", null);

			dialogCenter.dialogs[this.viewIndex].getWebView().getSettings()
					.setBuiltInZoomControls(true);

			dialogCenter.dialogs[this.viewIndex].getWebView().setBackgroundColor(
					Color.TRANSPARENT);
		}
	}
}
