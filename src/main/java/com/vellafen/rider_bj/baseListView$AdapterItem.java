/*
 * Holds everything one list row needs: background and icon bitmaps, fixed-size slot arrays for
 * texts, images, number images and buttons, an optional web cell, and the frame layout built by
 * baseListView.addCellItem. baseListView fills it through its setCell* methods, commits it, and
 * later calls release, which frees each filled slot.
 */
package com.vellafen.rider_bj;

import com.vellafen.rider_bj.util.UtilMvLog;

/**
 * アダプターアイテム
 */
public class baseListView$AdapterItem {
	final baseListView owner;

	/** ID */
	int index;
	
	/** 背景ビットマップのコピー */
	baseListView$AdapterCellBitmap bgBitmap;
	
	/** アイコンコピー */
	baseListView$AdapterCellBitmap iconBitmap;
	
	/** 文字コピー */
	baseListView$AdapterCellText texts[];
	
	/** 画像コピー */
	baseListView$AdapterCellImage images[];
	baseListView$AdapterCellImage numImages[];
	
	/** 項目用レイアウト */
	baseFrameLayout layout;
	
	/** 項目の高さ */
	int height;
	
	/** ボタン */
	baseButton buttons[];

	/** ウェブセル */
	baseListView$AdapterCellWebView webCell;	

	
	/**
	 * コンストラクタ
	 */
	baseListView$AdapterItem(baseListView owner) {
		this.owner = owner;
		bgBitmap = new baseListView$AdapterCellBitmap(owner);
		iconBitmap = new baseListView$AdapterCellBitmap(owner);
		// Array sizes come from baseListView's limits and every slot starts null; the setCell*
		// methods fill slots by index, and both addCellItem and release skip the empty ones.
		texts = new baseListView$AdapterCellText[baseListView.TEXT_MAX];
		images = new baseListView$AdapterCellImage[baseListView.IMAGE_MAX];
		numImages = new baseListView$AdapterCellImage[baseListView.NUM_IMAGE_MAX];
		buttons = new baseButton[baseListView.BUTTON_MAX];
		webCell = null;
	}

	/**
	 * デストラクタ
	 */
	public void release() {
		UtilMvLog.i(baseListView.LOG_TAG, "start List Adapter Clean");
					
		// After addCellItem, bgBitmap is the list's single cellBgBitmap object, so releasing any
		// committed item recycles the background bitmap that every row draws.
		if (bgBitmap != null) {
			bgBitmap.release();
		}

		if (iconBitmap != null) {
			iconBitmap.release();
		}

		if (texts != null) {
			for (int i = 0; i < baseListView.TEXT_MAX; i++) {
				if (texts[i] != null) {
					texts[i].release();
				}
			}
		}

		if (images != null) {
			for (int i = 0; i < baseListView.IMAGE_MAX; i++) {
				if (images[i] != null) {
					images[i].release();
				}
			}
		}			
		
		if (buttons != null) {
			for (int i = 0; i < baseListView.BUTTON_MAX; i++) {
				if (buttons[i] != null) {
					buttons[i].clean();
				}
			}
		}

		if (numImages != null) {
			for (int i = 0; i < baseListView.NUM_IMAGE_MAX; i++) {
				if (numImages[i] != null) {
					numImages[i].release();
				}
			}
		}

		if (webCell != null) {
			webCell.release();
		}

		UtilMvLog.i(baseListView.LOG_TAG, "end List Adapter Clean");
	}
}
