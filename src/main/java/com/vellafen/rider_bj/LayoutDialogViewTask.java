/*
 * Moves dialog slot index at once to a scaled position and records it as both the current and the
 * default position before laying the view out. An empty slot is skipped.
 */
package com.vellafen.rider_bj;

class LayoutDialogViewTask extends baseRunnable {
    private final int index;
    private final int x;
    private final int y;

    LayoutDialogViewTask(String dbgMes, int index, int x, int y) {
        super(dbgMes);
        this.index = index;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index] != null) {
            // The cast truncates: x 101 at scaleX 1.5 gives 151.5, stored as 151.
            int newX = (int) (this.x * dialogCenter.scaleX);
            int newY = (int) (this.y * dialogCenter.scaleY);
            dialogCenter.dialogs[this.index].posX = newX;
            dialogCenter.dialogs[this.index].defaultX = newX;
            dialogCenter.dialogs[this.index].posY = newY;
            dialogCenter.dialogs[this.index].defaultY = newY;
            dialogCenter.dialogs[this.index].keepPlaceInLayout(newX, newY);
            // The view keeps its current width and height, so only the position changes.
            dialogCenter.dialogs[this.index].layout(newX, newY, newX + dialogCenter.dialogs[this.index].getWidth(), newY + dialogCenter.dialogs[this.index].getHeight());
        }
    }
}
