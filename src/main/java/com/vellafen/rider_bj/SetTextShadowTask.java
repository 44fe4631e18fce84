/*
 * Applies a text shadow with offset dx, dy, the given radius and alpha to dialog slot index,
 * passing the values unscaled. An empty slot is skipped.
 */
package com.vellafen.rider_bj;

class SetTextShadowTask extends baseRunnable {
    private final int index;
    private final float dx;
    private final float alpha;
    private final float dy;
    private final float radius;

    SetTextShadowTask(String dbgMes, int index, float dx, float dy, float radius, float alpha) {
        super(dbgMes);
        this.index = index;
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index] != null) {
            dialogCenter.dialogs[this.index].setTextShadow(this.dx, this.dy, this.radius, this.alpha);
        }
    }
}
