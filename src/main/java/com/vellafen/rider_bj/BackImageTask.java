/*
 * A deferred task that, when run, puts a background image on one dialog in dialogCenter's shared
 * array and then retags that dialog as a plain view.
 */
package com.vellafen.rider_bj;

class BackImageTask extends baseRunnable
{
  private final int dialogIndex;
  private final String imageName;
  private final int x;
  private final int y;
  private final int width;
  private final int height;
  private final int marginLeft;
  private final int marginTop;

  BackImageTask(String tag, int dialogIndex, String imageName, int x, int y, int width, int height, int marginLeft, int marginTop)
  {
    super(tag);
    this.dialogIndex = dialogIndex;
    this.imageName = imageName;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.marginLeft = marginLeft;
    this.marginTop = marginTop;
  }

  @Override
  public void run()
  {
    // This task applies no scale to position, size or margins, and the shared offsetX is truncated
    // to int for the call.
    dialogCenter.dialogs[this.dialogIndex].setBackImage(this.imageName, dialogCenter.rootContext, this.x, this.y, this.width, this.height, this.marginLeft, this.marginTop, (int)dialogCenter.offsetX);
    // With this tag, ShowDialogTask takes the showFlag 1 branch for this dialog, not the
    // text-view one.
    dialogCenter.dialogs[this.dialogIndex].setTag("TAG_NOMALVIEW");
  }
}
