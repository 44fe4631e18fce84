/*
 * Defers drawing a number with the font image at path into one list cell, logging number, digits
 * and path before calling setCellNumFont on the list view of dialogs[viewIndex].
 */
package com.vellafen.rider_bj;

class SetCellNumFontRunnable extends baseRunnable {
	private final int number;
	private final int digits;
	private final String path;
	private final int viewIndex;
	private final int cellIndex;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final float scale;

	SetCellNumFontRunnable(String category, int number, int digits, String path, int viewIndex, int cellIndex, int x,
			int y, int width, int height, float scale) {
		super(category);
		this.number = number;
		this.digits = digits;
		this.path = path;
		this.viewIndex = viewIndex;
		this.cellIndex = cellIndex;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.scale = scale;
	}

	public void run() {
		mvLogUtil.i("D CENTER", "setNumFont;" + this.number + ":" + this.digits + ":" + this.path);
		// Order differs from the constructor: the cell rectangle comes first and digits precedes
		// number, so copying the constructor's order here would swap them.
		dialogCenter.dialogs[this.viewIndex].getListView().setCellNumFont(this.cellIndex, this.x, this.y, this.width,
				this.height, this.digits, this.number, this.path, this.scale);
	}
}
