package com.vellafen.rider_bj;

import android.view.View;

class HideDialogViewTask extends baseRunnable {
    private final int index;

    HideDialogViewTask(String dbgMes, int index) {
        super(dbgMes);
        this.index = index;
    }

    /**
     * Makes the view INVISIBLE, so it keeps its layout space. An empty slot is skipped.
     */
    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index] != null) {
            dialogCenter.dialogs[this.index].setVisibility(View.INVISIBLE);
        }
    }
}
