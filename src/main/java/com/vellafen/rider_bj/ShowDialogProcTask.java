/*
 * Calls dialogCenter.showDialogProc when run, with the same body as ShowDialogProcAltTask.
 */
package com.vellafen.rider_bj;

class ShowDialogProcTask extends baseRunnable {
    ShowDialogProcTask(String dbgMes) {
        super(dbgMes);
    }

    @Override
    public void run() {
        dialogCenter.showDialogProc();
    }
}
