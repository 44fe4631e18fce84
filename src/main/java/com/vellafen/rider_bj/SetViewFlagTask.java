package com.vellafen.rider_bj;

class SetViewFlagTask extends baseRunnable {
    private final boolean enabled;
    private final int flag;
    private final int index;

    SetViewFlagTask(String dbgMes, int dataInt1, int dataInt2, boolean dataBool) {
        super(dbgMes);
        this.index = dataInt1;
        this.flag = dataInt2;
        this.enabled = dataBool;
    }

    /**
     * Turns button flag on or off in dialog slot index. An empty slot is skipped, but an index
     * outside the array throws.
     */
    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index] != null) {
            dialogCenter.dialogs[this.index].setButtonEnabled(this.flag, this.enabled);
        }
    }
}
