/*
 * Shows a dialog's list: clears the last touched row, installs tap and selection listeners, marks
 * the dialog shown and counts it as pending, sets the touch state to OK, then gives every existing
 * button of every row a CellButtonTouchListener.
 */
package com.vellafen.rider_bj;

class ShowListViewRunnable extends baseRunnable {
	private final int viewIndex;

	ShowListViewRunnable(String category, int viewIndex) {
		super(category);
		this.viewIndex = viewIndex;
	}

	public void run() {
		mvLogUtil.i("D CENTER", "SHOW LIST VIWE");
		// -1 holds until one of the listeners writes a row position.
		dialogCenter.listDialogTouchState = -1;
		dialogCenter.dialogs[this.viewIndex].getListView()
				.setOnItemClickListener(new ListItemClickListener(this));
		dialogCenter.dialogs[this.viewIndex].getListView()
				.setOnItemSelectedListener(new ListItemSelectListener(this));

		dialogCenter.dialogs[this.viewIndex].showFlag = 2;
		dialogCenter.pendingShowCount += 1;
		dialogCenter.setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal());

		// Only rows already in items get button listeners; null rows and empty button slots are
		// skipped.
		for (int itemIndex = 0; itemIndex < dialogCenter.dialogs[this.viewIndex].getListView().items.size(); itemIndex++) {
			baseListView$AdapterItem item = dialogCenter.dialogs[this.viewIndex]
					.getListView().items.get(itemIndex);
			if (item != null) {
				for (int i = 0; i < baseListView.BUTTON_MAX; i++) {
					baseButton btn = item.buttons[i];
					if (btn != null) {
						btn.setOnTouchListener(new CellButtonTouchListener(this,
								itemIndex, i));
					}
				}
			}
		}
	}
}
