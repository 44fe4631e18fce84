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
		// addCellItem replaces this holder with the list's shared background holder.
		bgBitmap = new baseListView$AdapterCellBitmap(owner);
		iconBitmap = new baseListView$AdapterCellBitmap(owner);
		// Lengths must match TEXT_MAX, IMAGE_MAX, NUM_IMAGE_MAX and BUTTON_MAX in baseListView,
		// whose loops index up to them.
		texts = new baseListView$AdapterCellText[3];
		images = new baseListView$AdapterCellImage[10];
		numImages = new baseListView$AdapterCellImage[7];
		buttons = new baseButton[4];
		webCell = null;
	}

	/**
	 * デストラクタ
	 */
	public void release() {
		// Each part is null-checked. Buttons are freed with clean(); the other parts are freed
		// with release().
		UtilMvLog.i(baseListView.LOG_TAG, "start List Adapter Clean");
					
		// After addCellItem this is the shared background, so releasing any one item recycles it
		// for every cell.
		if (bgBitmap != null) {
			bgBitmap.release();
		}

		if (iconBitmap != null) {
			iconBitmap.release();
		}

		if (texts != null) {
			for (int i = 0; i < 3; i++) {
				if (texts[i] != null) {
					texts[i].release();
				}
			}
		}

		if (images != null) {
			for (int i = 0; i < 10; i++) {
				if (images[i] != null) {
					images[i].release();
				}
			}
		}			
		
		if (buttons != null) {
			for (int i = 0; i < 4; i++) {
				if (buttons[i] != null) {
					buttons[i].clean();
				}
			}
		}

		if (numImages != null) {
			for (int i = 0; i < 7; i++) {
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
