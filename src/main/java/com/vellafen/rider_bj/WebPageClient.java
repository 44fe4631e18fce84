/*
 * Routes link loads for a web view set up by LoadWebRunnable, storing each started page's URL in
 * that runnable's currentUrl.
 */
package com.vellafen.rider_bj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
	final LoadWebRunnable loadWebRunnable;

	WebPageClient(LoadWebRunnable loadWebRunnable) {
		this.loadWebRunnable = loadWebRunnable;
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.requestFocus(View.FOCUS_DOWN);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.loadWebRunnable.currentUrl = url;
	}

	/**
	 * http and https links load in the view; rider-bj links go to native code; any other scheme
	 * opens in an external activity once a page has started.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if ((!url.startsWith("http:")) && (!url.startsWith("https:"))) {
			if (url.startsWith("rider-bj:")) {
				view.stopLoading();
				String scheme = url.replaceFirst("rider-bj:", "");
				scheme = scheme.replaceFirst("//", "");

				Raider21Natives.JniSetURLScheme(scheme);
				return true;
			} else {
				if (this.loadWebRunnable.currentUrl.equals("")) {
					return false;
				}
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				Raider21Activity.mActivity.startActivity(intent);
				return true;
			}
		}

		return false;
	}
}
