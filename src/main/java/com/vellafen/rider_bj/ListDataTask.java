/*
 * A deferred task that gives one dialog's list view its cell count and cell geometry, together
 * with dialogCenter's scale and offset.
 */
package com.vellafen.rider_bj;

class ListDataTask extends baseRunnable
{
  private final int dialogIndex;
  private final int cellNum;
  private final int cellLeft;
  private final int cellTop;
  private final int cellWidth;
  private final int totalHeight;
  private final int cellHeight;

  ListDataTask(String tag, int dialogIndex, int cellNum, int cellLeft, int cellTop, int cellWidth, int totalHeight, int cellHeight)
  {
    super(tag);
    this.dialogIndex = dialogIndex;
    this.cellNum = cellNum;
    this.cellLeft = cellLeft;
    this.cellTop = cellTop;
    this.cellWidth = cellWidth;
    this.totalHeight = totalHeight;
    this.cellHeight = cellHeight;
  }

  @Override
  public void run()
  {
    // scaleX, scaleY and offsetX are read when run executes, not when the task is built, so later
    // changes still apply; the geometry itself passes through as given.
    dialogCenter.dialogs[this.dialogIndex].getListView().setListData(this.cellNum, this.cellLeft, this.cellTop, this.cellWidth, this.totalHeight, this.cellHeight, dialogCenter.scaleX, dialogCenter.scaleY, dialogCenter.offsetX);
  }
}
