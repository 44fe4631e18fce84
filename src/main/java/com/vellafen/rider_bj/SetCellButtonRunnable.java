/*
 * Captures every setting for one button of a list cell so the change can run later, then hands
 * them all to setCellItemButton on the list view of dialogs[viewIndex]. The button has a placement
 * rectangle, a use flag, a map and on and off bitmaps, and for each of the normal, pressed and
 * disabled states an image path, a layer path and a source rectangle, plus a badge number and
 * position, a disable value and a layer.
 */
package com.vellafen.rider_bj;

class SetCellButtonRunnable extends baseRunnable {
	private final int viewIndex;
	private final int cellIndex;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final boolean use;
	private final String mapPath;
	private final String onBmpPath;
	private final String offBmpPath;
	private final String normalPath;
	private final String pressedPath;
	private final String disabledPath;
	private final String normalLayerPath;
	private final String pressedLayerPath;
	private final String disabledLayerPath;
	/**
	 * The normal, pressed and disabled groups each hold left, top, width and height in that order.
	 */
	private final int normalLeft;
	private final int normalTop;
	private final int normalWidth;
	private final int normalHeight;
	private final int pressedLeft;
	private final int pressedTop;
	private final int pressedWidth;
	private final int pressedHeight;
	private final int disabledLeft;
	private final int disabledTop;
	private final int disabledWidth;
	private final int disabledHeight;
	private final int badgeNumber;
	private final int badgeX;
	private final int badgeY;
	private final int disable;
	private final int layer;

	/**
	 * Arguments are positional and many share a type, so a swapped pair of ints compiles without
	 * complaint; run forwards them in exactly this order.
	 */
	SetCellButtonRunnable(String category, int viewIndex, int cellIndex, int x, int y, int width, int height,
			boolean use, String mapPath, String onBmpPath, String offBmpPath, String normalPath, String pressedPath,
			String disabledPath, String normalLayerPath, String pressedLayerPath, String disabledLayerPath,
			int normalLeft, int normalTop, int normalWidth, int normalHeight, int pressedLeft, int pressedTop,
			int pressedWidth, int pressedHeight, int disabledLeft, int disabledTop, int disabledWidth, int disabledHeight,
			int badgeNumber, int badgeX, int badgeY, int disable, int layer) {
		// category goes only to baseRunnable; viewIndex picks the dialog at run time and is not
		// forwarded.
		super(category);
		this.viewIndex = viewIndex;
		this.cellIndex = cellIndex;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.use = use;
		this.mapPath = mapPath;
		this.onBmpPath = onBmpPath;
		this.offBmpPath = offBmpPath;
		this.normalPath = normalPath;
		this.pressedPath = pressedPath;
		this.disabledPath = disabledPath;
		this.normalLayerPath = normalLayerPath;
		this.pressedLayerPath = pressedLayerPath;
		this.disabledLayerPath = disabledLayerPath;
		this.normalLeft = normalLeft;
		this.normalTop = normalTop;
		this.normalWidth = normalWidth;
		this.normalHeight = normalHeight;
		this.pressedLeft = pressedLeft;
		this.pressedTop = pressedTop;
		this.pressedWidth = pressedWidth;
		this.pressedHeight = pressedHeight;
		this.disabledLeft = disabledLeft;
		this.disabledTop = disabledTop;
		this.disabledWidth = disabledWidth;
		this.disabledHeight = disabledHeight;
		this.badgeNumber = badgeNumber;
		this.badgeX = badgeX;
		this.badgeY = badgeY;
		this.disable = disable;
		this.layer = layer;
	}

	public void run() {
		// Adding or reordering a setting means changing the field, the constructor and this call
		// together, since setCellItemButton receives them by position.
		dialogCenter.dialogs[this.viewIndex].getListView().setCellItemButton(this.cellIndex, this.x, this.y, this.width,
				this.height, this.use, this.mapPath, this.onBmpPath, this.offBmpPath, this.normalPath, this.pressedPath,
				this.disabledPath, this.normalLayerPath, this.pressedLayerPath, this.disabledLayerPath, this.normalLeft,
				this.normalTop, this.normalWidth, this.normalHeight, this.pressedLeft, this.pressedTop, this.pressedWidth,
				this.pressedHeight, this.disabledLeft, this.disabledTop, this.disabledWidth, this.disabledHeight,
				this.badgeNumber, this.badgeX, this.badgeY, this.disable, this.layer);
	}
}
