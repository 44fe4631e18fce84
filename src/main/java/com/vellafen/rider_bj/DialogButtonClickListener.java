/*
 * Click handler bound to one button of one dialog; a click stores that button slot's pushType in
 * dialogCenter.dialogState and logs the dialog index.
 */
package com.vellafen.rider_bj;

import android.view.View;

class DialogButtonClickListener
  implements View.OnClickListener
{
    private final int dialogIndex;
    private final int buttonIndex;

  DialogButtonClickListener(int dialogIndex, int buttonIndex)
  {
    this.dialogIndex = dialogIndex;
    this.buttonIndex = buttonIndex;
  }

  @Override
  public void onClick(View view)
  {
    // A missing dialog is logged and reported as the NON push type instead of being indexed.
    if (dialogCenter.dialogs[this.dialogIndex] == null)
    {
      mvLogUtil.e("D CENTER", "null ma_FrameLayout[index] return");
      dialogCenter.dialogState = dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_NON.ordinal();
    }
    else
    {
      // buttonIndex must lie within this dialog's m_buttonSlots.
      dialogCenter.dialogState = dialogCenter.dialogs[this.dialogIndex].m_buttonSlots[this.buttonIndex].pushType;
    }
    mvLogUtil.i("D CENTER", "onClock[" + this.dialogIndex + "]");
  }
}
