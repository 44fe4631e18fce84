package com.vellafen.rider_bj;

import android.app.ProgressDialog;

class ShowProgressTask extends baseRunnable {
    final QRDialog dialog;

    ShowProgressTask(QRDialog dialog, String debugMessage) {
        super(debugMessage);
        this.dialog = dialog;
    }

    /**
     * Shows a cancelable spinner and keeps a reference to it on the QR dialog.
     */
    @Override
    public void run() {
        this.dialog.progressDialog = new ProgressDialog(this.dialog.context);
        this.dialog.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.dialog.progressDialog.setMessage("処理を実行中です");
        this.dialog.progressDialog.setCancelable(true);
        this.dialog.progressDialog.show();
    }
}
