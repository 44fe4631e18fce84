package com.vellafen.rider_bj;

class HideDialogViewTask extends baseRunnable {
    private final int index;

    HideDialogViewTask(String dbgMes, int index) {
        super(dbgMes);
        this.index = index;
    }

    /**
     * 4 is View.INVISIBLE, so the view keeps its layout space. An empty slot is skipped.
     */
    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index] != null) {
            dialogCenter.dialogs[this.index].setVisibility(4);
        }
    }
}
