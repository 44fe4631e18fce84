package com.vellafen.rider_bj;

class ListRefreshTask extends baseRunnable
{
  private final int dialogIndex;

  ListRefreshTask(String tag, int dialogIndex)
  {
    super(tag);
    this.dialogIndex = dialogIndex;
  }

  @Override
  public void run()
  {
    // Starts a new cell item; the cell tasks that follow fill it and endCellITem adds it.
    dialogCenter.dialogs[this.dialogIndex].getListView().createTmpItem();
  }
}
