/*
 * A deferred task that builds a number-font image view at a scaled position and size and attaches
 * it to one dialog's layout and image list.
 */
package com.vellafen.rider_bj;

class SetNumFontTask extends baseRunnable
{
  private final int count;
  private final int digits;
  private final String fontName;
  private final int x;
  private final int y;
  private final int width;
  private final int height;
  private final float spacing;
  private final int dialogIndex;

  SetNumFontTask(String tag, int count, int digits, String fontName, int x, int y, int width, int height, float spacing, int dialogIndex)
  {
    super(tag);
    this.count = count;
    this.digits = digits;
    this.fontName = fontName;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.spacing = spacing;
    this.dialogIndex = dialogIndex;
  }

  @Override
  public void run()
  {
    mvLogUtil.i("D CENTER", "setNumFont; kazu:" + this.count + " keta:" + this.digits + " fontname:" + this.fontName);
    // Each value is multiplied by its axis scale and truncated, e.g. x 100 at scaleX 1.5 gives 150
    // and width 33 gives 49; digits is passed before count, the reverse of the constructor order,
    // and spacing stays unscaled.
    baseImageView view = dialogCenter.makeNumFontImageView((int)(this.x * dialogCenter.scaleX), (int)(this.y * dialogCenter.scaleY), (int)(this.width * dialogCenter.scaleX), (int)(this.height * dialogCenter.scaleY), this.digits, this.count, this.fontName, this.spacing, dialogCenter.rootContext);
    // The view is both added to the layout and recorded in m_ImageViews. dialogIndex must refer to
    // an existing dialog.
    dialogCenter.dialogs[this.dialogIndex].addView(view);
    dialogCenter.dialogs[this.dialogIndex].m_ImageViews.add(view);
  }
}
