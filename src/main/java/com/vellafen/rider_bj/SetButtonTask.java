package com.vellafen.rider_bj;

class SetButtonTask extends baseRunnable {
    private final boolean bool;
    private final int buttonType;
    private final int dataInt01;
    private final int dataInt02;
    private final int dataInt03;
    private final int dataInt04;
    private final int dataInt05;
    private final String dataText1;
    private final String dataText2;
    private final String dataText3;
    private final String dataText4;
    private final String dataText5;
    private final String dataText6;
    private final String dataText7;
    private final String dataText8;
    private final String dataText9;
    private final int dataV01;
    private final int dataV02;
    private final int dataV03;
    private final int dataV04;
    private final int dataV05;
    private final int dataV06;
    private final int dataV07;
    private final int dataV08;
    private final int dataV09;
    private final int dataV10;
    private final int dataV11;
    private final int dataV12;
    private final int index;
    private final int size;
    private final int x;
    private final int y;

    /**
     * The argument order differs from the setButton call below. buttonType and the leading ints
     * are reordered there, so match each by name, not position.
     */
    SetButtonTask(String dbgMes, int buttonType, int dataInt02, boolean dataBool, int index, int dataInt01, int dataInt03, int x, int y, String dataText1, String dataText2, String dataText3, String dataText4, String dataText5, String dataText6, String dataText7, String dataText8, String dataText9, int dataV01, int dataV02, int dataV03, int dataV04, int dataV05, int dataV06, int dataV07, int dataV08, int dataV09, int dataV10, int dataV11, int dataV12, int dataInt04, int dataInt05, int size) {
        super(dbgMes);

        this.buttonType = buttonType;
        this.dataInt02 = dataInt02;
        this.bool = dataBool;
        this.index = index;
        this.dataInt01 = dataInt01;
        this.dataInt03 = dataInt03;
        this.x = x;
        this.y = y;
        this.dataText1 = dataText1;
        this.dataText2 = dataText2;
        this.dataText3 = dataText3;
        this.dataText4 = dataText4;
        this.dataText5 = dataText5;
        this.dataText6 = dataText6;
        this.dataText7 = dataText7;
        this.dataText8 = dataText8;
        this.dataText9 = dataText9;
        this.dataV01 = dataV01;
        this.dataV02 = dataV02;
        this.dataV03 = dataV03;
        this.dataV04 = dataV04;
        this.dataV05 = dataV05;
        this.dataV06 = dataV06;
        this.dataV07 = dataV07;
        this.dataV08 = dataV08;
        this.dataV09 = dataV09;
        this.dataV10 = dataV10;
        this.dataV11 = dataV11;
        this.dataV12 = dataV12;
        this.dataInt04 = dataInt04;
        this.dataInt05 = dataInt05;
        this.size = size;
    }

    /**
     * For an on/off button, the starting state of an even dataInt02 is saved in toggleStates
     * first.
     */
    @Override
    public void run() {
        if (this.buttonType == dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_ONOFF.ordinal()) {
            // Odd ids are ignored, and each even id maps to half its value, e.g. 6 goes to slot 3
            // and 7 is skipped.
            if (this.dataInt02 % 2 == 0) {
                if (this.bool) {
                    // true is stored as 1 and false as 0.
                    dialogCenter.toggleStates[this.dataInt02 / 2] = 1;
                } else {
                    dialogCenter.toggleStates[this.dataInt02 / 2] = 0;
                }
            }
        }
        // A negative type is only logged and builds no button, though the toggle update above may
        // already have run.
        if (this.buttonType >= 0) {
            mvLogUtil.d("D CENTER", "------------- SET BUTTON[" + this.index + "] type:" + this.buttonType);
            dialogCenter.dialogs[this.index].setButton(this.dataInt02, this.dataInt01, this.dataInt03, this.x, this.y, this.bool, this.dataText1, this.dataText2, this.dataText3, this.dataText4, this.dataText5, this.dataText6, this.dataText7, this.dataText8, this.dataText9, this.dataV01, this.dataV02, this.dataV03, this.dataV04, this.dataV05, this.dataV06, this.dataV07, this.dataV08, this.dataV09, this.dataV10, this.dataV11, this.dataV12, this.buttonType, this.dataInt04, this.dataInt05, this.size, dialogCenter.rootContext);
            return;
        }
        mvLogUtil.d("D CENTER", "error! ------------- SET BUTTON[" + this.index + "] type:" + this.buttonType);
    }
}
