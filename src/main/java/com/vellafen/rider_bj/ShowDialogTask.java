/*
 * A deferred task that readies one dialog for display: it sets the button listeners, sets the
 * touch state to OK, then sets a show flag and counts one more pending show.
 */
package com.vellafen.rider_bj;

class ShowDialogTask extends baseRunnable
{
  private final int dialogIndex;

  ShowDialogTask(String tag, int dialogIndex)
  {
    super(tag);
    this.dialogIndex = dialogIndex;
  }

  @Override
  public void run()
  {
    mvLogUtil.d("D CENTER", "showDialog[" + this.dialogIndex + "]:" + dialogCenter.dialogs[this.dialogIndex].getTag());
    dialogCenter.setButtonListener(this.dialogIndex);
    // setToucheState takes the enum's ordinal, not the enum value itself.
    dialogCenter.setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal());
    // Text-view dialogs get showFlag 4 and all others get 1. Both branches add exactly one to
    // pendingShowCount.
    if (dialogCenter.dialogs[this.dialogIndex].getTag() != "TAG_TEXTVIEW")
    {
      dialogCenter.dialogs[this.dialogIndex].showFlag = 1;
      dialogCenter.pendingShowCount += 1;
    }
    else
    {
      dialogCenter.dialogs[this.dialogIndex].showFlag = 4;
      dialogCenter.pendingShowCount += 1;
    }
  }
}
