package com.vellafen.rider_bj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExternalLinkWebViewClient extends WebViewClient
{
	final baseWebView view;

	ExternalLinkWebViewClient(final baseWebView view) {this.view = view;}

	@Override
	public void onPageStarted(final WebView v, final String url, final Bitmap favicon) {view.currentUrl = url;}

	@Override
	public void onReceivedError(final WebView v, final int errorCode, final String description, final String failingUrl)
			{dialogCenter.showToast( description + ":" + failingUrl);}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView v, final String url)
	{
		boolean shouldOverride;
		// Only http and https load inside this view. Any other scheme stops loading and, when
		// currentUrl is non-empty, opens the clicked url with ACTION_VIEW.
		if(!url.startsWith("http:") && !url.startsWith("https:"))
		{
			v.stopLoading();
			if("".equals(view.currentUrl)==false)
			{
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				view.appContext.startActivity(intent);
			}
			shouldOverride=true;
		}
		else
			shouldOverride=false;			

		return shouldOverride;
	}
}
