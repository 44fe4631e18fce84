/*
 * Holds the placement of an image within one list cell and, when run, forwards it to setCellImage
 * on the list view of dialogs[viewIndex].
 */
package com.vellafen.rider_bj;

class SetCellImageRunnable extends baseRunnable {
	private final int viewIndex;
	private final int cellIndex;
	private final String imageName;
	/**
	 * cellX to cellHeight describe the cell area and imageLeft to imageHeight a second rectangle
	 * named for the image; scale passes through unchanged.
	 */
	private final int cellX;
	private final int cellY;
	private final int cellWidth;
	private final int cellHeight;
	private final int imageLeft;
	private final int imageTop;
	private final int imageWidth;
	private final int imageHeight;
	private final float scale;

	SetCellImageRunnable(String category, int viewIndex, int cellIndex, String imageName, int cellX, int cellY,
			int cellWidth, int cellHeight, int imageLeft, int imageTop, int imageWidth, int imageHeight, float scale) {
		super(category);
		this.viewIndex = viewIndex;
		this.cellIndex = cellIndex;
		this.imageName = imageName;
		this.cellX = cellX;
		this.cellY = cellY;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.imageLeft = imageLeft;
		this.imageTop = imageTop;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.scale = scale;
	}

	public void run() {
		// Arguments keep constructor order minus category and viewIndex; an out-of-range viewIndex
		// fails only here, at run time.
		dialogCenter.dialogs[viewIndex].getListView().setCellImage(cellIndex, imageName, cellX, cellY, cellWidth,
				cellHeight, imageLeft, imageTop, imageWidth, imageHeight, scale);
	}
}
