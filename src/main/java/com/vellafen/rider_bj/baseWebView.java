/*
 * WebView whose touch handling can be switched off: with touchEventProc 0, onTouchEvent skips
 * WebView's handling and returns false, so the touch goes on to the parent. setBasicClient
 * installs an ExternalLinkWebViewClient. release stops loading, detaches both clients and destroys
 * the view, which must not be used after that.
 */
package com.vellafen.rider_bj;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView
 */
public class baseWebView extends WebView {

	Context appContext;
	String currentUrl = "";

	private int touchEventProc;

	/**
	 * コンストラクタ
	 */
	public baseWebView(Context context) {
		super(context);
		this.appContext = context;
		init();
	}

	private void init() {
		this.touchEventProc = 1;
	}

	/**
	 * タッチイベント
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		boolean ret = false;
		if (this.touchEventProc != 0) {
			ret = true;
			super.onTouchEvent(e);
		}
		return ret;
	}

	public void setBasicClient() {
		setWebViewClient(new ExternalLinkWebViewClient(this));
	}


	public void setToucheEventProc(int proc) {
		touchEventProc = proc;
	}

	/**
	 * 読み込みを止めて破棄する
	 */
	public void release() {
		
		stopLoading();
		setWebChromeClient(null);
		setWebViewClient(null);
		
		destroy();
		
		appContext = null;
	}
}
