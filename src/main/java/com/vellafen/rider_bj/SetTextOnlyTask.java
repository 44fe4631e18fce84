package com.vellafen.rider_bj;

import android.graphics.Color;

class SetTextOnlyTask extends baseRunnable {
    private final String dataText1;
    private final int dataV21;
    private final int dataV22;
    private final int dataV23;
    private final int dataV24;
    private final int dataV25;
    private final int dataV26;
    private final int dataV27;
    private final int index;
    private final int size;
    private final int x;
    private final int y;

    SetTextOnlyTask(String dbgMes, int dataInt1, String dataText1, int dataInt2, int dataInt3, int dataInt4, int dataInt5, int dataInt6, int dataInt7, int dataInt8, int dataInt9, int dataInt10, int dataInt11) {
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
    }

    /**
     * A tag mismatch is only logged, and the text is set anyway.
     */
    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index].getTag() != "TAG_NEED_TEXTVIEW") {
            mvLogUtil.e("D CENTER", "TEXT ONRY VIEW not ARRAY IS NULL[" + this.index + "]:" + dialogCenter.dialogs[this.index].getTag());
        }
        dialogCenter.dialogs[this.index].setTextOnry(this.dataText1, this.x, this.y, this.size, this.dataV21, this.dataV22, this.dataV23, this.dataV24, this.dataV25, this.dataV26, this.dataV27, dialogCenter.rootContext);
        // Retagging puts this view under SetAllTextVisibleTask's control.
        dialogCenter.dialogs[this.index].setTag("TAG_TEXTVIEW");
        // Alpha 0 keeps the background transparent.
        dialogCenter.dialogs[this.index].setBackgroundColor(Color.argb(0, 255, 0, 0));
    }
}
