/*
 * Creates a new QR dialog from the root context and theme and stores it in dialogCenter.qrDialog.
 * It then sizes the window to the full display and shows it.
 */
package com.vellafen.rider_bj;

class ShowQrDialogTask extends baseRunnable {
    ShowQrDialogTask(String debugMessage) {
        super(debugMessage);
    }

    @Override
    public void run() {
        dialogCenter.qrDialog = new QRDialog(dialogCenter.rootContext, dialogCenter.rootTheme);
        dialogCenter.qrDialog.getWindow().setLayout(dialogCenter.displayWidth, dialogCenter.displayHeight);
        dialogCenter.qrDialog.show();
    }
}
