/*
 * Click handler for one member of a pair of option toggles: it checks one slot, unchecks the other
 * and stores the choice per pair.
 */
package com.vellafen.rider_bj;

import android.view.View;

class OptionToggleListener
  implements View.OnClickListener
{
  private final int dialogIndex;
  private final int pairIndex;

  OptionToggleListener(int dialogIndex, int pairIndex)
  {
    this.dialogIndex = dialogIndex;
    this.pairIndex = pairIndex;
  }

  @Override
  public void onClick(View view)
  {
    int checkedIndex = dialogCenter.dialogs[this.dialogIndex].m_toggleSlots[this.pairIndex].checkIndex;
    int uncheckedIndex = dialogCenter.dialogs[this.dialogIndex].m_toggleSlots[this.pairIndex].uncheckIndex;
    // The slots to change come from this slot's checkIndex and uncheckIndex, not from pairIndex
    // itself.
    dialogCenter.dialogs[this.dialogIndex].m_toggleSlots[checkedIndex].setChecked(true);
    dialogCenter.dialogs[this.dialogIndex].m_toggleSlots[uncheckedIndex].setChecked(false);
    dialogCenter.dialogState = dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_OPTIONBTN.ordinal();
    // Two slots make one pair, so pairIndex / 2 picks the entry; an even checked slot stores 1, an
    // odd one 0, e.g. checkIndex 4 with pairIndex 5 sets toggleStates[2] to 1.
    dialogCenter.toggleStates[(this.pairIndex / 2)] = (checkedIndex % 2 == 0 ? 1 : 0);
  }
}
