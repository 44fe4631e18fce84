package com.vellafen.rider_bj;

class MoveDialogViewTask extends baseRunnable {
    private final float duration;
    private final int index;
    private final int x;
    private final int y;

    MoveDialogViewTask(String dbgMes, int dataInt1, int dataInt2, int dataInt3, float dataFloat) {
        super(dbgMes);
        this.index = dataInt1;
        this.x = dataInt2;
        this.y = dataInt3;
        this.duration = dataFloat;
    }

    /**
     * x and y go to setMoveAnim unscaled, unlike in LayoutDialogViewTask.
     */
    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index] != null) {
            dialogCenter.dialogs[this.index].setMoveAnim(this.x, this.y, this.duration);
        }
    }
}
