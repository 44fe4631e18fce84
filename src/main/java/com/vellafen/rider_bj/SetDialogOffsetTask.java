/*
 * Sets the offset of dialog slot index to x, y times the global scale, truncated to int. The slot
 * must be filled, as no null check is made.
 */
package com.vellafen.rider_bj;

class SetDialogOffsetTask extends baseRunnable {
    private final int index;
    private final int x;
    private final int y;

    SetDialogOffsetTask(String dbgMes, int x, int y, int index) {
        super(dbgMes);
        this.x = x;
        this.y = y;
        this.index = index;
    }

    @Override
    public void run() {
        int newX = (int) (this.x * dialogCenter.scaleX);
        int newY = (int) (this.y * dialogCenter.scaleY);
        dialogCenter.dialogs[this.index].setOffsetXY(newX, newY);
    }
}
