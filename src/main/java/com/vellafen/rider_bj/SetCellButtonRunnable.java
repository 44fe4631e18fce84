package com.vellafen.rider_bj;

class SetCellButtonRunnable extends baseRunnable {
	private final int viewIndex;
	private final int cellIndex;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final boolean hasBorder;
	private final String normalImage;
	private final String pressedImage;
	private final String label;
	private final String fontName;
	private final String colorHex;
	private final String iconName;
	private final String hintText;
	private final String tagName;
	private final String action;
	private final int textX;
	private final int textY;
	private final int textWidth;
	private final int textHeight;
	private final int fontSize;
	private final int borderWidth;
	private final int borderColor;
	private final int marginLeft;
	private final int marginTop;
	private final int marginRight;
	private final int marginBottom;
	private final int iconX;
	private final int iconY;
	private final int iconWidth;
	private final int iconHeight;
	private final int flags;
	private final int style;

	SetCellButtonRunnable(String category, int viewIndex, int cellIndex, int x, int y, int width, int height,
			boolean hasBorder, String normalImage, String pressedImage, String label, String fontName, String colorHex,
			String iconName, String hintText, String tagName, String action, int textX, int textY, int textWidth,
			int textHeight, int fontSize, int borderWidth, int borderColor, int marginLeft, int marginTop,
			int marginRight, int marginBottom, int iconX, int iconY, int iconWidth, int iconHeight, int flags,
			int style) {
		super(category);
		this.viewIndex = viewIndex;
		this.cellIndex = cellIndex;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.hasBorder = hasBorder;
		this.normalImage = normalImage;
		this.pressedImage = pressedImage;
		this.label = label;
		this.fontName = fontName;
		this.colorHex = colorHex;
		this.iconName = iconName;
		this.hintText = hintText;
		this.tagName = tagName;
		this.action = action;
		this.textX = textX;
		this.textY = textY;
		this.textWidth = textWidth;
		this.textHeight = textHeight;
		this.fontSize = fontSize;
		this.borderWidth = borderWidth;
		this.borderColor = borderColor;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.marginRight = marginRight;
		this.marginBottom = marginBottom;
		this.iconX = iconX;
		this.iconY = iconY;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		this.flags = flags;
		this.style = style;
	}

	public void run() {
		dialogCenter.dialogs[this.viewIndex].getListView().setCellItemButton(this.cellIndex, this.x, this.y, this.width,
				this.height, this.hasBorder, this.normalImage, this.pressedImage, this.label, this.fontName,
				this.colorHex, this.iconName, this.hintText, this.tagName, this.action, this.textX, this.textY,
				this.textWidth, this.textHeight, this.fontSize, this.borderWidth, this.borderColor, this.marginLeft,
				this.marginTop, this.marginRight, this.marginBottom, this.iconX, this.iconY, this.iconWidth,
				this.iconHeight, this.flags, this.style);
	}
}
