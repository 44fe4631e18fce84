package com.vellafen.rider_bj;

class SetImageRunnable extends baseRunnable {
	private final int viewIndex;
	private final String imageName;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int paddingLeft;
	private final int paddingTop;
	private final int paddingRight;
	private final int paddingBottom;

	SetImageRunnable(String category, int viewIndex, String imageName, int x, int y, int width, int height,
			int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
		super(category);
		this.viewIndex = viewIndex;
		this.imageName = imageName;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.paddingLeft = paddingLeft;
		this.paddingTop = paddingTop;
		this.paddingRight = paddingRight;
		this.paddingBottom = paddingBottom;
	}

	public void run() {
		dialogCenter.dialogs[viewIndex].setImage(imageName, this.x, this.y, dialogCenter.rootContext,
				this.width, this.height, this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
	}
}
