/*
 * A deferred task that passes an icon name with integer position and size, unscaled here, to one
 * dialog's list view, which ListViewSetupTask must have created first.
 */
package com.vellafen.rider_bj;

class CellIconTask extends baseRunnable
{
  private final int dialogIndex;
  private final String iconName;
  private final int x;
  private final int y;
  private final int width;
  private final int height;

  CellIconTask(String tag, int dialogIndex, String iconName, int x, int y, int width, int height)
  {
    super(tag);
    this.dialogIndex = dialogIndex;
    this.iconName = iconName;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  @Override
  public void run()
  {
    dialogCenter.dialogs[this.dialogIndex].getListView().setCellIcon(this.iconName, this.x, this.y, this.width, this.height);
  }
}
