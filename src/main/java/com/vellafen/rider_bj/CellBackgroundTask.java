package com.vellafen.rider_bj;

class CellBackgroundTask extends baseRunnable
{
  private final int dialogIndex;
  private final String imageName;
  private final float x;
  private final float y;
  private final float width;
  private final float height;
  private final int left;
  private final int top;
  private final int totalWidth;
  private final int totalHeight;
  private final float scale;

  CellBackgroundTask(String tag, int dialogIndex, String imageName, float x, float y, float width, float height, int left, int top, int totalWidth, int totalHeight, float scale)
  {
    super(tag);
    this.dialogIndex = dialogIndex;
    this.imageName = imageName;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.left = left;
    this.top = top;
    this.totalWidth = totalWidth;
    this.totalHeight = totalHeight;
    this.scale = scale;
  }

  @Override
  public void run()
  {
    // Coordinates stay float and are passed unscaled. left, top, totalWidth and totalHeight pick the
    // part of the file to draw. Like the other list tasks, it needs the dialog's list view to exist.
    dialogCenter.dialogs[this.dialogIndex].getListView().setCellBgImage(this.imageName, this.x, this.y, this.width, this.height, this.left, this.top, this.totalWidth, this.totalHeight, this.scale);
  }
}
