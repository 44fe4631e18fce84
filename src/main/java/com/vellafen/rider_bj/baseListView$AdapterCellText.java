/*
 * Pairs a list item's baseTextView with the string it was made from; release has nothing to free.
 */
package com.vellafen.rider_bj;

/**
 * テキストセル
 */
public class baseListView$AdapterCellText {
	final baseListView owner;

	baseTextView textView;
	String text;
	
	public baseListView$AdapterCellText(baseListView owner) {
		this.owner = owner;
	}
	
	public void release() {
	}
}
