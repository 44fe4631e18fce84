/*
 * ScrollView subclass that adds no behaviour: each constructor just calls the matching ScrollView
 * constructor, and its private size fields keep their default value 0.
 */
package com.vellafen.rider_bj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * スクロールビュー
 */
public class baseScrollView extends ScrollView {

	/** 拡大率で、横のサイズを保持する */
	private int baseWidth;
	
	/** 項目の高さ */
	private int cellHeight;

	/** リストの大きさ */
	private int width;
	private int height;

	/** コンストラクタ */
	public baseScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public baseScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public baseScrollView(Context context) {
		super(context);
	}

}
