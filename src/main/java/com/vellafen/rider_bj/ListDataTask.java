package com.vellafen.rider_bj;

class ListDataTask extends baseRunnable
{
  private final int dialogIndex;
  private final int itemCount;
  private final int columnCount;
  private final int rowHeight;
  private final int paddingTop;
  private final int paddingLeft;
  private final int spacing;

  ListDataTask(String tag, int dialogIndex, int itemCount, int columnCount, int rowHeight, int paddingTop, int paddingLeft, int spacing)
  {
    super(tag);
    this.dialogIndex = dialogIndex;
    this.itemCount = itemCount;
    this.columnCount = columnCount;
    this.rowHeight = rowHeight;
    this.paddingTop = paddingTop;
    this.paddingLeft = paddingLeft;
    this.spacing = spacing;
  }

  @Override
  public void run()
  {
    // Expects the list view made by ListViewSetupTask for this dialog. Sizes are passed unscaled,
    // together with scaleX, scaleY and offsetX.
    dialogCenter.dialogs[this.dialogIndex].getListView().setListData(this.itemCount, this.columnCount, this.rowHeight, this.paddingTop, this.paddingLeft, this.spacing, dialogCenter.scaleX, dialogCenter.scaleY, dialogCenter.offsetX);
  }
}
