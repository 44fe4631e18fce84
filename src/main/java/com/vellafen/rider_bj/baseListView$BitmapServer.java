/*
 * Holds a bitmap together with a name and an integer count, starting as null, null and 0.
 */
package com.vellafen.rider_bj;

import android.graphics.Bitmap;

/**
 * ビットマップサーバー
 */
public class baseListView$BitmapServer {
	final baseListView owner;

	Bitmap bitmap;
	String name;
	int count;

	baseListView$BitmapServer(baseListView owner) {
		this.owner = owner;
		bitmap = null;
		name = null;
		count = 0;
	}
}
