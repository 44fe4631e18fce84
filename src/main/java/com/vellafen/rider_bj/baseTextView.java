/*
 * TextView that lets touches through: onTouchEvent still runs TextView's handling but returns
 * false, leaving the event unconsumed for the parent views.
 */
package com.vellafen.rider_bj;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 文字ビュー
 */
public class baseTextView extends TextView {

	public boolean ready;
	
	/**
	 * コンストラクタ
	 */
	public baseTextView(Context context) {
		super(context);
		init();
	}

	private void init() {
		this.ready = true;
	}

	/**
	 * タッチイベント
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		super.onTouchEvent(e);
		return false;
	}
}
