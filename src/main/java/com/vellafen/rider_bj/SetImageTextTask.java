package com.vellafen.rider_bj;

class SetImageTextTask extends baseRunnable {
    private final int dataInt1;
    private final int dataInt2;
    private final int dataInt3;
    private final int dataInt4;
    private final float dataValue;
    private final int index;
    private final String name;

    SetImageTextTask(String dbgMes, int dataInt01, String dataText, int dataInt1, int dataInt2, int dataInt3, int dataInt4, float fontSize) {
        super(dbgMes);
        this.index = dataInt01;
        this.name = dataText;
        this.dataInt1 = dataInt1;
        this.dataInt2 = dataInt2;
        this.dataInt3 = dataInt3;
        this.dataInt4 = dataInt4;
        this.dataValue = fontSize;
    }

    /**
     * animImage must already exist. Only the third and fourth ints are scaled, e.g. 40 at scaleY
     * 1.5 gives 60, while the first two pass through raw.
     */
    @Override
    public void run() {
        dialogCenter.dialogs[this.index].animImage.addFrame(this.name, this.dataInt1, this.dataInt2, (int) (((float) this.dataInt3) * dialogCenter.scaleX), (int) (((float) this.dataInt4) * dialogCenter.scaleY), this.dataValue);
    }
}
