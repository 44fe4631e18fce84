/*
 * Animates dialog slot index toward x, y over the given duration and skips an empty slot. The
 * coordinates are passed unscaled, unlike in the layout and offset tasks.
 */
package com.vellafen.rider_bj;

class MoveDialogViewTask extends baseRunnable {
    private final float duration;
    private final int index;
    private final int x;
    private final int y;

    MoveDialogViewTask(String dbgMes, int index, int x, int y, float duration) {
        super(dbgMes);
        this.index = index;
        this.x = x;
        this.y = y;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index] != null) {
            dialogCenter.dialogs[this.index].setMoveAnim(this.x, this.y, this.duration);
        }
    }
}
