package com.vellafen.rider_bj;

class SetTextTask extends baseRunnable {
    private final String dataText1;
    private final String dataText2;
    private final int dataV21;
    private final int dataV22;
    private final int dataV23;
    private final int dataV24;
    private final int dataV25;
    private final int dataV26;
    private final int dataV27;
    private final int dataV28;
    private final int dataV29;
    private final int dataV30;
    private final int dataV31;
    private final int dataV32;
    private final int dataV33;
    private final int index;
    private final int size;
    private final int x;
    private final int y;

    SetTextTask(String dbgMes, int dataInt1, String dataText1, int dataInt2, int dataInt3, int dataInt4, int dataInt5, int dataInt6, int dataInt7, int dataInt8, int dataInt9, int dataInt10, int dataInt11, String dataText2, int dataInt12, int dataInt13, int dataInt14, int dataInt15, int dataInt16, int dataInt17) {
        super(dbgMes);
        this.index = dataInt1;
        this.dataText1 = dataText1;
        this.x = dataInt2;
        this.y = dataInt3;
        this.size = dataInt4;
        this.dataV21 = dataInt5;
        this.dataV22 = dataInt6;
        this.dataV23 = dataInt7;
        this.dataV24 = dataInt8;
        this.dataV25 = dataInt9;
        this.dataV26 = dataInt10;
        this.dataV27 = dataInt11;
        this.dataText2 = dataText2;
        this.dataV28 = dataInt12;
        this.dataV29 = dataInt13;
        this.dataV30 = dataInt14;
        this.dataV31 = dataInt15;
        this.dataV32 = dataInt16;
        this.dataV33 = dataInt17;
    }

    /**
     * Forwards every value in constructor order. The coordinates are not scaled here. The slot
     * must be filled, and dataText2 sits between the seventh and eighth trailing ints.
     */
    @Override
    public void run() {
        dialogCenter.dialogs[this.index].setText(this.dataText1, this.x, this.y, this.size, this.dataV21, this.dataV22, this.dataV23, this.dataV24, this.dataV25, this.dataV26, this.dataV27, this.dataText2, this.dataV28, this.dataV29, this.dataV30, this.dataV31, this.dataV32, this.dataV33, dialogCenter.rootContext);
    }
}
