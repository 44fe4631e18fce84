/*
 * Runs as a baseRunnable that fills slot dialogIndex of the shared dialogCenter.dialogs array with
 * a new baseFrameLayout. It first empties the slot, then recreates the shared rootDialog if it is
 * null, and finally builds the layout for either of the two known dialog types. Each layout is
 * tagged so later code can tell text dialogs from normal ones.
 */
package com.vellafen.rider_bj;

import android.view.Gravity;

class NewDialogRunnable extends baseRunnable
{

	private final int dialogIndex;
	private final int dialogType;
	private final int dialogFlag;
	
	NewDialogRunnable(String runName_, int dialogIndex_, int dialogType_, int dialogFlag_)
	{
		super(runName_);
		dialogIndex = dialogIndex_;
		dialogType = dialogType_;		
		dialogFlag = dialogFlag_;
	}

	@Override
	public void run() 
	{
		// Emptying the slot first means a dialogType that matches neither branch leaves it null,
		// and the closing log then prints a null tag. dialogIndex must lie inside the dialogs
		// array.
		dialogCenter.dialogs[dialogIndex] = null;  
		if(dialogCenter.rootDialog==null)
		{
			mvLogUtil.d("D CENTER", "Re New m_RootDialog");
			dialogCenter.rootDialog = new baseDialog(dialogCenter.rootContext, dialogCenter.rootTheme, dialogCenter.scaleX, dialogCenter.scaleY);

			dialogCenter.rootDialog.setContentView(dialogCenter.rootDialog.frameLayout);	
			// The window is made the full displayWidth by displayHeight. With LEFT|TOP gravity and
			// x and y at 0, it covers the display from its top-left corner.
			dialogCenter.rootDialog.getWindow().setLayout(dialogCenter.displayWidth, dialogCenter.displayHeight);	
			dialogCenter.rootDialog.getWindow().getAttributes().gravity = Gravity.LEFT | Gravity.TOP;
			dialogCenter.rootDialog.getWindow().getAttributes().y = 0;
			dialogCenter.rootDialog.getWindow().getAttributes().x = 0;

			dialogCenter.rootDialog.frameLayout.setTag("RootLayout");
		}
			
		if( dialogType == dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_TEXT.ordinal() )
		{
			dialogCenter.dialogs[dialogIndex] = new baseFrameLayout(dialogCenter.rootContext,dialogCenter.scaleX, dialogCenter.scaleY, (int) dialogCenter.dialogAlpha, dialogCenter.rootDialog);
				
			dialogCenter.dialogs[dialogIndex].selectedIndex = dialogIndex;
			dialogCenter.dialogs[dialogIndex].showFlag = 0;
			// dialogFlag is kept as the layout's timeCounter, and the current dialogCounter is
			// kept as its timeStamp. Both branches set the same fields and differ only in the tag.
			dialogCenter.dialogs[dialogIndex].timeCounter = dialogFlag;
			dialogCenter.dialogs[dialogIndex].timeStamp = dialogCenter.dialogCounter;
			dialogCenter.dialogs[dialogIndex].setTag("TAG_NEED_TEXTVIEW");
		}
		else if( dialogType == dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_NOMAL.ordinal() )
		{
			dialogCenter.dialogs[dialogIndex] = new baseFrameLayout(dialogCenter.rootContext,dialogCenter.scaleX, dialogCenter.scaleY, (int) dialogCenter.dialogAlpha, dialogCenter.rootDialog);
				
			dialogCenter.dialogs[dialogIndex].selectedIndex = dialogIndex;
			dialogCenter.dialogs[dialogIndex].showFlag = 0;
			dialogCenter.dialogs[dialogIndex].timeCounter = dialogFlag;
			dialogCenter.dialogs[dialogIndex].timeStamp = dialogCenter.dialogCounter;
			dialogCenter.dialogs[dialogIndex].setTag("TAG_NEED_NOMALVIEW");
		}
		mvLogUtil.i("D CENTER", "[STEP] newDialog UI Main Theead :"+ dialogIndex +" TAG:" + (dialogCenter.dialogs[dialogIndex] != null ? dialogCenter.dialogs[dialogIndex].getTag() : null));
	}

}
