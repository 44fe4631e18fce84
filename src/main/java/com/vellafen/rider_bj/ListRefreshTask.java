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
    // Run this after the data and cell tasks so that the refresh shows their changes.
    dialogCenter.dialogs[this.dialogIndex].getListView().refresh();
  }
}
