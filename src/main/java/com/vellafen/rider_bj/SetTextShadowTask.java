package com.vellafen.rider_bj;

class SetTextShadowTask extends baseRunnable {
    private final int index;
    private final float layer;
    private final float shadowColor;
    private final float shadowDx;
    private final float shadowDy;

    SetTextShadowTask(String dbgMes, int dataInt1, float dataFloat1, float dataFloat2, float dataFloat3, float dataFloat4) {
        super(dbgMes);
        this.index = dataInt1;
        this.layer = dataFloat1;
        this.shadowDx = dataFloat2;
        this.shadowDy = dataFloat3;
        this.shadowColor = dataFloat4;
    }

    /**
     * Passes the four shadow values in the order given to the constructor. An empty slot is
     * skipped.
     */
    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index] != null) {
            dialogCenter.dialogs[this.index].setTextShadow(this.layer, this.shadowDx, this.shadowDy, this.shadowColor);
        }
    }
}
