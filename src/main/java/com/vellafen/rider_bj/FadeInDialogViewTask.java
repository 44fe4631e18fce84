/*
 * Fades dialog slot index in over the given duration, up to the given alpha; an empty slot is
 * skipped.
 */
package com.vellafen.rider_bj;

import android.view.View;

class FadeInDialogViewTask extends baseRunnable {
    private final float alpha;
    private final float duration;
    private final int index;

    FadeInDialogViewTask(String dbgMes, int index, float alpha, float duration) {
        super(dbgMes);
        this.index = index;
        this.alpha = alpha;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index] != null) {
            // Shown first so the fade is not hidden.
            dialogCenter.dialogs[this.index].setVisibility(View.VISIBLE);
            // The start value is always 0, whatever alpha the view has now.
            dialogCenter.dialogs[this.index].setAlphaAnim(0.0f, this.alpha, this.duration);
        }
    }
}
