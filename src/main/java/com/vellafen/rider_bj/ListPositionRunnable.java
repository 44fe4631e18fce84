/*
 * Deferred call that, when run, asks the list view of dialogs[viewIndex] to add cell item
 * itemIndex.
 */
package com.vellafen.rider_bj;

class ListPositionRunnable extends baseRunnable {
	private final int viewIndex;
	private final int itemIndex;

	ListPositionRunnable(String category, int viewIndex, int itemIndex) {
		super(category);
		this.viewIndex = viewIndex;
		this.itemIndex = itemIndex;
	}

	public void run() {
		dialogCenter.dialogs[this.viewIndex].getListView().addCellItem(this.itemIndex);
	}
}
