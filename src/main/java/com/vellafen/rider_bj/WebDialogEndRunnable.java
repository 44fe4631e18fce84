/*
 * Runnable that marks the dialog at dialogIndex as ended in dialogCenter: it sets the shared touch
 * state to TOUCHE_OK, attaches that dialog's button listener, sets the dialog's showFlag to 3 and
 * adds one to pendingShowCount, all through static dialogCenter members.
 */
package com.vellafen.rider_bj;

/**
 * ダイアログ表示終了
 */
class WebDialogEndRunnable extends baseRunnable {

	/** ダイアログインデックス */
	private final int dialogIndex;
	
	/** コンストラクタ */
	WebDialogEndRunnable(String debugMessage, int dialogIndex) {
		super(debugMessage);
		this.dialogIndex = dialogIndex;
	}

	@Override
	public void run() {

		dialogCenter.setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal());
		
		mvLogUtil.d("D CENTER","[WEB DIALOG END] ----------- :showWebDialog idx:" + this.dialogIndex);
		
		dialogCenter.setButtonListener(this.dialogIndex);
		dialogCenter.setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal());
		
		// WEBダイアログのステートを設定
		dialogCenter.dialogs[this.dialogIndex].showFlag = 3;
		
		dialogCenter.pendingShowCount += 1;
	}
}
