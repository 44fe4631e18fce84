package com.vellafen.rider_bj;

class SetCellNumFontRunnable extends baseRunnable {
	private final int numValue;
	private final int numIndex;
	private final String numText;
	private final int viewIndex;
	private final int cellIndex;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final float scale;

	SetCellNumFontRunnable(String category, int value, int index, String numText, int viewIndex, int cellIndex, int x,
			int y, int width, int height, float scale) {
		super(category);
		this.numValue = value;
		this.numIndex = index;
		this.numText = numText;
		this.viewIndex = viewIndex;
		this.cellIndex = cellIndex;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.scale = scale;
	}

	public void run() {
		mvLogUtil.i("D CENTER", "setNumFont;" + this.numValue + ":" + this.numIndex + ":" + this.numText);
		dialogCenter.dialogs[this.viewIndex].getListView().setCellNumFont(this.cellIndex, this.x, this.y, this.width,
				this.height, this.numIndex, this.numValue, this.numText, this.scale);
	}
}
