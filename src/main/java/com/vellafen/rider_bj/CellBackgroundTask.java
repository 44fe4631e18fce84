package com.vellafen.rider_bj;

class CellBackgroundTask extends baseRunnable
{
  private final int dialogIndex;
  private final String imageName;
  private final float x;
  private final float y;
  private final float width;
  private final float height;
  private final int row;
  private final int column;
  private final int rowSpan;
  private final int colSpan;
  private final float alpha;

  CellBackgroundTask(String tag, int dialogIndex, String imageName, float x, float y, float width, float height, int row, int column, int rowSpan, int colSpan, float alpha)
  {
    super(tag);
    this.dialogIndex = dialogIndex;
    this.imageName = imageName;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.row = row;
    this.column = column;
    this.rowSpan = rowSpan;
    this.colSpan = colSpan;
    this.alpha = alpha;
  }

  @Override
  public void run()
  {
    // Coordinates stay float and are passed unscaled. row, column, rowSpan and colSpan select the
    // cell area. Like the other list tasks, this needs the dialog's list view to exist.
    dialogCenter.dialogs[this.dialogIndex].getListView().setCellBgImage(this.imageName, this.x, this.y, this.width, this.height, this.row, this.column, this.rowSpan, this.colSpan, this.alpha);
  }
}
