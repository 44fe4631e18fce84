/*
 * Gives a list cell's button pressed feedback and, on release, records which row and which button
 * slot was tapped in dialogCenter's shared static state for other code to read.
 */
package com.vellafen.rider_bj;

import android.view.MotionEvent;
import android.view.View;

class CellButtonTouchListener implements View.OnTouchListener {
	/**
	 * Row position of the owning item, written to listDialogTouchState on release.
	 */
	private final int itemIndex;
	private final int buttonIndex;

	CellButtonTouchListener(ShowListViewRunnable showListViewRunnable, int itemIndex, int buttonIndex) {
		this.itemIndex = itemIndex;
		this.buttonIndex = buttonIndex;
	}

	public boolean onTouch(View v, MotionEvent event) {
		baseButton btn = (baseButton) v;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			btn.setBackgroundDrawable(btn.pressedDrawable);
			break;
		case MotionEvent.ACTION_CANCEL:
			btn.setBackgroundDrawable(btn.backgroundDrawable);
			break;
		case MotionEvent.ACTION_UP:
			dialogCenter.listDialogTouchState = this.itemIndex;
			// Slots 0, 1, 2 and 3 map to BTN1, BTN2, BTN3 and BTN5; any other slot leaves
			// cellItemTouchState at whatever an earlier touch set.
			switch (this.buttonIndex) {
			case 0:
				dialogCenter.cellItemTouchState = dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_BTN1.ordinal();
				break;
			case 1:
				dialogCenter.cellItemTouchState = dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_BTN2.ordinal();
				break;
			case 2:
				dialogCenter.cellItemTouchState = dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_BTN3.ordinal();
				break;
			case 3:
				dialogCenter.cellItemTouchState = dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_BTN5.ordinal();
			}

			dialogCenter.dialogState = dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_CELLBTN.ordinal();
			btn.setBackgroundDrawable(btn.backgroundDrawable);
			break;
		case MotionEvent.ACTION_MOVE:
		}
		// False leaves the event unconsumed, so the view's own touch handling still runs after the
		// drawable swap.
		return false;
	}
}
