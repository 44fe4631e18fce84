/*
 * Click handler that sets dialogCenter.dialogState to 2 and logs the touch.
 */
package com.vellafen.rider_bj;

import android.view.View;

class OutsideTouchListener
  implements View.OnClickListener
{
  @Override
  public void onClick(View view)
  {
    mvLogUtil.i("D CENTER", "oncleck");
    dialogCenter.dialogState = 2;
    mvLogUtil.e("D CENTER", "out of window touche dialog");
  }
}
