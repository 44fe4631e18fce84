package com.vellafen.rider_bj;

/**
 * Runs dialogCenter.showDialogProc on the thread that executes this task.
 */
class ShowDialogProcTask extends baseRunnable {
    ShowDialogProcTask(String playerName) {
        super(playerName);
    }

    @Override
    public void run() {
        dialogCenter.showDialogProc();
    }
}
