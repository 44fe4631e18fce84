/*
 * Marks every long click as handled by returning true, and does nothing else.
 */
package com.vellafen.rider_bj;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    ConsumeLongClickListener() {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
