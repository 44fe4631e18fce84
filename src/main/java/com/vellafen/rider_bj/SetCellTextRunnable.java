package com.vellafen.rider_bj;

class SetCellTextRunnable extends baseRunnable {
	private final int viewIndex;
	private final int cellIndex;
	private final String itemText;
	private final int cellX;
	private final int cellY;
	private final int cellWidth;
	private final int cellHeight;
	private final int paddingLeft;
	private final int paddingTop;
	private final int paddingRight;
	private final int paddingBottom;

	SetCellTextRunnable(String category, int viewIndex, int cellIndex, String itemText, int cellX, int cellY,
			int cellWidth, int cellHeight, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
		super(category);
		this.viewIndex = viewIndex;
		this.cellIndex = cellIndex;
		this.itemText = itemText;
		this.cellX = cellX;
		this.cellY = cellY;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.paddingLeft = paddingLeft;
		this.paddingTop = paddingTop;
		this.paddingRight = paddingRight;
		this.paddingBottom = paddingBottom;
	}

	public void run() {
		dialogCenter.dialogs[viewIndex].getListView().setCellItemText(cellIndex, itemText, cellX, cellY, cellWidth,
				cellHeight, paddingLeft, paddingTop, paddingRight, paddingBottom);
	}
}
