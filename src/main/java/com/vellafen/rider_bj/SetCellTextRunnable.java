/*
 * Defers setting one list cell's text, with its rectangle, colour, size, alignment and
 * totalHeight, on the list view of dialogs[viewIndex].
 */
package com.vellafen.rider_bj;

class SetCellTextRunnable extends baseRunnable {
	private final int viewIndex;
	private final int cellIndex;
	private final String itemText;
	private final int cellX;
	private final int cellY;
	private final int cellWidth;
	private final int cellHeight;
	private final int color;
	private final int textSize;
	private final int align;
	private final int totalHeight;

	SetCellTextRunnable(String category, int viewIndex, int cellIndex, String itemText, int cellX, int cellY,
			int cellWidth, int cellHeight, int color, int textSize, int align, int totalHeight) {
		super(category);
		this.viewIndex = viewIndex;
		this.cellIndex = cellIndex;
		this.itemText = itemText;
		this.cellX = cellX;
		this.cellY = cellY;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.color = color;
		this.textSize = textSize;
		this.align = align;
		this.totalHeight = totalHeight;
	}

	public void run() {
		// Fields go out in constructor order minus category and viewIndex; color, textSize, align
		// and totalHeight are adjacent ints, so a swap there compiles but changes the layout.
		dialogCenter.dialogs[viewIndex].getListView().setCellItemText(cellIndex, itemText, cellX, cellY, cellWidth,
				cellHeight, color, textSize, align, totalHeight);
	}
}
