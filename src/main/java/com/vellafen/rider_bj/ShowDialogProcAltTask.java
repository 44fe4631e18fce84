package com.vellafen.rider_bj;

/**
 * Does the same as ShowDialogProcTask.
 */
class ShowDialogProcAltTask extends baseRunnable {
    ShowDialogProcAltTask(String playerName) {
        super(playerName);
    }

    @Override
    public void run() {
        dialogCenter.showDialogProc();
    }
}
