/*
 * Closes the shared QR dialog if one is open and clears the reference, so a repeat call does
 * nothing.
 */
package com.vellafen.rider_bj;

class DismissDialogTask extends baseRunnable {
    DismissDialogTask(String dbgMes) {
        super(dbgMes);
    }

    @Override
    public void run() {
        if (dialogCenter.qrDialog != null) {
            dialogCenter.qrDialog.dismiss();
            dialogCenter.qrDialog = null;
        }
    }
}
