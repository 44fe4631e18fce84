/*
 * Stores a flag in the stateFlag of dialog slot index and logs it. An empty slot is skipped, but
 * an index outside the array throws.
 */
package com.vellafen.rider_bj;

class SetTouchFlagTask extends baseRunnable {
    private final int flag;
    private final int index;

    SetTouchFlagTask(String dbgMes, int index, int flag) {
        super(dbgMes);
        this.index = index;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index] != null) {
            mvLogUtil.i("D CENTER", "setAGSTouche: index" + this.index + " flag:" + this.flag);
            dialogCenter.dialogs[this.index].stateFlag = this.flag;
        }
    }
}
