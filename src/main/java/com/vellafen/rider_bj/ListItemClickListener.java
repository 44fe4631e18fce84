/*
 * Records a tap on a list row into dialogCenter's shared state: the row position, the image push
 * type and the list dialog state, then logs all three.
 */
package com.vellafen.rider_bj;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	ListItemClickListener(ShowListViewRunnable showListViewRunnable) {
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Overwrites the -1 that ShowListViewRunnable stores when the list is shown.
		dialogCenter.listDialogTouchState = position;
		dialogCenter.cellItemTouchState = dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_IMAGE.ordinal();
		dialogCenter.dialogState = dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_LIST.ordinal();
		mvLogUtil.i("D CENTER", "list touche :" + position + " Tnun:"
				+ dialogCenter.listDialogTouchState + " STATTE:"
				+ dialogCenter.dialogState);
	}

}
