/*
 * Wraps one baseImageView of a list item; release asks that view to recycle its bitmap when
 * present.
 */
package com.vellafen.rider_bj;

/**
 * イメージセル
 */
public class baseListView$AdapterCellImage {
	final baseListView owner;

	baseImageView image;
	
	public baseListView$AdapterCellImage(baseListView owner) {
		this.owner = owner;
	}
	
	public void release() {
		if (image != null) {
			image.recycleBitmap();
		}
	}

}
