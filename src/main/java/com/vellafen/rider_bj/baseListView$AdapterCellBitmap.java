/*
 * Holds one bitmap with its display size and top/left offset; baseListView uses it for the shared
 * cell background and for each item's icon, and release recycles the bitmap when one is set.
 */
package com.vellafen.rider_bj;

import android.graphics.Bitmap;

/**
 * セルビットマップクラス
 */
public class baseListView$AdapterCellBitmap {
	final baseListView owner;

	/** ビットマップ */
	Bitmap bitmap;
	int height; 	// 高さ
	int width;		// 幅
	int top;      	// ターゲットからの位置
	int left;      	// ターゲットからの位置

	baseListView$AdapterCellBitmap(baseListView owner) {
		this.owner = owner;
		bitmap = null;
		height = 0;
		width = 0;
		top = 0;
		left = 0;
	}
	
	public void release() {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}
}
