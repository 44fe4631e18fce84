package com.vellafen.rider_bj;

class SetViewFlagTask extends baseRunnable {
    private final boolean enabled;
    private final int buttonIndex;
    private final int index;

    SetViewFlagTask(String dbgMes, int index, int buttonIndex, boolean enabled) {
        super(dbgMes);
        this.index = index;
        this.buttonIndex = buttonIndex;
        this.enabled = enabled;
    }

    /**
     * Turns button buttonIndex of slot index on or off. An empty slot is skipped, but an index
     * outside the array throws.
     */
    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index] != null) {
            dialogCenter.dialogs[this.index].setButtonEnabled(this.buttonIndex, this.enabled);
        }
    }
}
