/*
 * On click, sets the QR dialog's scanState to the ordinal of STATE_MISS_CODE and changes nothing
 * else.
 */
package com.vellafen.rider_bj;

import android.view.View;

class MissCodeClickListener implements View.OnClickListener {
    final QRDialog dialog;

    MissCodeClickListener(QRDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.scanState = QRDialog.QR_STATE.STATE_MISS_CODE.ordinal();
    }
}
