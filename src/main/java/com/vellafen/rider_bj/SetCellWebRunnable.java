/*
 * Defers placing a web item inside a list view: a URL, a float rectangle, a background colour,
 * four margins and fullWidth are forwarded to setCellItemWeb on the list view of
 * dialogs[viewIndex].
 */
package com.vellafen.rider_bj;

class SetCellWebRunnable extends baseRunnable {
	private final int viewIndex;
	private final String url;
	/**
	 * Position and size are floats, unlike the int rectangles the other cell runnables carry.
	 */
	private final float x;
	private final float y;
	private final float width;
	private final float height;
	private final int backgroundColor;
	private final float marginLeft;
	private final float marginTop;
	private final float marginRight;
	private final float marginBottom;
	private final int fullWidth;

	SetCellWebRunnable(String category, int viewIndex, String url, float x, float y, float width, float height,
			int backgroundColor, float marginLeft, float marginTop, float marginRight, float marginBottom, int fullWidth) {
		super(category);
		this.viewIndex = viewIndex;
		this.url = url;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.backgroundColor = backgroundColor;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.marginRight = marginRight;
		this.marginBottom = marginBottom;
		this.fullWidth = fullWidth;
	}

	public void run() {
		// The cell index is fixed at 0 because none is captured, so every instance for one dialog
		// targets the same cell.
		dialogCenter.dialogs[this.viewIndex].getListView().setCellItemWeb(0, this.url, this.x, this.y, this.width,
				this.height, this.backgroundColor, this.marginLeft, this.marginTop, this.marginRight, this.marginBottom,
				this.fullWidth);
	}
}
