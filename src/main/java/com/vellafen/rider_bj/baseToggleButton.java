package com.vellafen.rider_bj;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ToggleButton;

/**
 * 切り替えボタンビュー
 */
public class baseToggleButton extends ToggleButton {
	
	/** ログ用文字 */
	static String LOG_TAG = "TOGGLE BUTTON";
	
	/** BUTTON タッチ可否 */
	private int touchEventProc;

	
	/** タッチポジション */
	public int xPos;
	public int yPos;

	/** Slot checked and paired slot unchecked when this button is clicked */
	public int checkIndex;
	public int uncheckIndex;


	/**
	 * コンストラクタ
	 */
	public baseToggleButton(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		this.touchEventProc = 1;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		
		// The cast requires a baseFrameLayout parent; any other parent type throws
		// ClassCastException.
		baseFrameLayout frame = (baseFrameLayout)this.getParent();
		
		if (frame != null && frame.getTouocheEventoProc() != 0 && touchEventProc != 0) {
			if (dialogCenter.allButtonReaction != 0) {
				super.onTouchEvent(e);
			}
			mvLogUtil.i("BUTTON", " BUTTON TOUCHE");
		}
		
	    // Always consumes the touch; the button reacts only when the parent frame, its own
	    // touchEventProc and dialogCenter.allButtonReaction allow it.
	    return true;
	}
	

	/**
	 * タッチイベント処理の可否を設定する
	 */
	public void setToucheEventProc(int proc) {
		touchEventProc = proc;
	}
	
	/**
	 * デストラクタ
	 */
	public void release() {
		mvLogUtil.d(LOG_TAG, "clean Button Bitmap");
	}
}
