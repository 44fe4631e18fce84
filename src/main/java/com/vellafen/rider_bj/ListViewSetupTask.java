/*
 * A deferred task that creates a list view inside one dialog, tags the dialog as a list view and
 * clears its background.
 */
package com.vellafen.rider_bj;

import android.graphics.Color;

class ListViewSetupTask extends baseRunnable
{
  private final int dialogIndex;

  ListViewSetupTask(String tag, int dialogIndex)
  {
    super(tag);
    this.dialogIndex = dialogIndex;
  }

  @Override
  public void run()
  {
    mvLogUtil.i("D CENTER", "CELAATE LIST:" + this.dialogIndex);
    dialogCenter.dialogs[this.dialogIndex].createListView(dialogCenter.rootContext);
    dialogCenter.dialogs[this.dialogIndex].setTag("TAG_LISTVIEW");
    // Alpha 0 makes this colour invisible whatever its RGB values are.
    dialogCenter.dialogs[this.dialogIndex].setBackgroundColor(Color.argb(0, 200, 0, 255));
  }
}
