/*
 * Defers placing an image on the dialog itself rather than on its list view, calling setImage on
 * dialogs[viewIndex].
 */
package com.vellafen.rider_bj;

class SetImageRunnable extends baseRunnable {
	private final int viewIndex;
	private final String imageName;
	private final int x;
	private final int y;
	private final int useX;
	private final int useY;
	private final int rectX;
	private final int rectY;
	private final int rectW;
	private final int rectH;

	SetImageRunnable(String category, int viewIndex, String imageName, int x, int y, int useX, int useY,
			int rectX, int rectY, int rectW, int rectH) {
		super(category);
		this.viewIndex = viewIndex;
		this.imageName = imageName;
		this.x = x;
		this.y = y;
		this.useX = useX;
		this.useY = useY;
		this.rectX = rectX;
		this.rectY = rectY;
		this.rectW = rectW;
		this.rectH = rectH;
	}

	public void run() {
		// rootContext is read at run time, not at construction, and sits between y and useX in
		// setImage's argument order.
		dialogCenter.dialogs[viewIndex].setImage(imageName, this.x, this.y, dialogCenter.rootContext,
				this.useX, this.useY, this.rectX, this.rectY, this.rectW, this.rectH);
	}
}
