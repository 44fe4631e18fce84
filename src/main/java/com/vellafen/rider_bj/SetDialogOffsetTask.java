package com.vellafen.rider_bj;

/**
 * Moves the offset of dialog slot index, scaled per axis like the size.
 */
class SetDialogOffsetTask extends baseRunnable {
    private final int index;
    private final int x;
    private final int y;

    SetDialogOffsetTask(String dbgMes, int dataInt1, int dataInt2, int dataInt3) {
        super(dbgMes);
        this.x = dataInt1;
        this.y = dataInt2;
        this.index = dataInt3;
    }

    @Override
    public void run() {
        // Truncated after scaling, e.g. x 30 with scaleX 1.5 gives 45.
        int newX = (int) (((float) this.x) * dialogCenter.scaleX);
        int newY = (int) (((float) this.y) * dialogCenter.scaleY);
        // The slot is not null-checked, so it must already hold a dialog.
        dialogCenter.dialogs[this.index].setOffsetXY(newX, newY);
    }
}
