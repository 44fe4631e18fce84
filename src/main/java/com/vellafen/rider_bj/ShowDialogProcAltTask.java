/*
 * Calls dialogCenter.showDialogProc when run and does nothing else.
 */
package com.vellafen.rider_bj;

class ShowDialogProcAltTask extends baseRunnable {
    ShowDialogProcAltTask(String dbgMes) {
        super(dbgMes);
    }

    @Override
    public void run() {
        dialogCenter.showDialogProc();
    }
}
