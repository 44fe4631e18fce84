/*
 * Reacts to a row becoming selected in the list by showing a toast with the row's first text and
 * recording the position in dialogCenter.
 */
package com.vellafen.rider_bj;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ListItemSelectListener implements AdapterView.OnItemSelectedListener {

	ListItemSelectListener(ShowListViewRunnable showListViewRunnable) {
	}

	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		baseListView$AdapterItem item = (baseListView$AdapterItem) parent
				.getItemAtPosition(position);
		// Expects the adapter item to hold at least one text entry, since texts[0] is read
		// directly.
		Toast
				.makeText(dialogCenter.rootContext,
						String.valueOf(item.texts[0].text) + " selected", Toast.LENGTH_LONG).show();
		// Unlike a tap, selection leaves cellItemTouchState as it was, so it keeps the last
		// touched push type.
		dialogCenter.listDialogTouchState = position;
		dialogCenter.dialogState = dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_LIST.ordinal();
	}

	public void onNothingSelected(AdapterView<?> parent) {
		Toast.makeText(dialogCenter.rootContext, "no item selected", Toast.LENGTH_LONG).show();
	}
}
