/*
 * Wraps the web view of a list item; release stops, detaches and destroys that baseWebView when
 * one is set.
 */
package com.vellafen.rider_bj;

/**
 * ウェブセル
 */
public class baseListView$AdapterCellWebView {
	final baseListView owner;

	baseWebView webView;
	
	public baseListView$AdapterCellWebView(baseListView owner) {
		this.owner = owner;
	}
	
    public void release() {
    	if (webView != null) {
    		webView.release();
    	}
    }

}
