/*
 * Configures one button on dialog slot index from a long set of captured values. For on/off
 * buttons it first records the starting state of even-numbered buttons in the shared toggleStates
 * array. Then, for a non-negative button type, it hands every value and the root context to the
 * slot's setButton. For a negative type it only logs an error.
 */
package com.vellafen.rider_bj;

class SetButtonTask extends baseRunnable {
    private final boolean enabled;
    private final int buttonType;
    private final int x;
    private final int btnNo;
    private final int y;
    private final int batchNum;
    private final int numberX;
    private final String mapPath;
    private final String onBmpPath;
    private final String offBmpPath;
    private final String tmplPath;
    private final String tmplPath2;
    private final String tmplPath3;
    private final String layerPath;
    private final String layerPath2;
    private final String layerPath3;
    private final int rectX;
    private final int rectY;
    private final int rectW;
    private final int rectH;
    private final int rectX2;
    private final int rectY2;
    private final int rectW2;
    private final int rectH2;
    private final int rectX3;
    private final int rectY3;
    private final int rectW3;
    private final int rectH3;
    private final int index;
    private final int numberY;
    private final int w;
    private final int h;

    /**
     * The order here differs from the setButton call. Here buttonType, btnNo, enabled and index
     * come first; in that call btnNo leads and buttonType, batchNum, numberX and numberY come
     * last. A new value has to be placed correctly in both lists.
     */
    SetButtonTask(String dbgMes, int buttonType, int btnNo, boolean enabled, int index, int x, int y, int w, int h, String mapPath, String onBmpPath, String offBmpPath, String tmplPath, String tmplPath2, String tmplPath3, String layerPath, String layerPath2, String layerPath3, int rectX, int rectY, int rectW, int rectH, int rectX2, int rectY2, int rectW2, int rectH2, int rectX3, int rectY3, int rectW3, int rectH3, int batchNum, int numberX, int numberY) {
        super(dbgMes);

        this.buttonType = buttonType;
        this.btnNo = btnNo;
        this.enabled = enabled;
        this.index = index;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.mapPath = mapPath;
        this.onBmpPath = onBmpPath;
        this.offBmpPath = offBmpPath;
        this.tmplPath = tmplPath;
        this.tmplPath2 = tmplPath2;
        this.tmplPath3 = tmplPath3;
        this.layerPath = layerPath;
        this.layerPath2 = layerPath2;
        this.layerPath3 = layerPath3;
        this.rectX = rectX;
        this.rectY = rectY;
        this.rectW = rectW;
        this.rectH = rectH;
        this.rectX2 = rectX2;
        this.rectY2 = rectY2;
        this.rectW2 = rectW2;
        this.rectH2 = rectH2;
        this.rectX3 = rectX3;
        this.rectY3 = rectY3;
        this.rectW3 = rectW3;
        this.rectH3 = rectH3;
        this.batchNum = batchNum;
        this.numberX = numberX;
        this.numberY = numberY;
    }

    /**
     * For an on/off button, the starting state of an even btnNo is saved in toggleStates
     * first.
     */
    @Override
    public void run() {
        if (this.buttonType == dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_ONOFF.ordinal()) {
            // Only even numbers are stored. Integer division maps btnNo 4 and 5 both to
            // toggleStates[2], but only 4 writes it.
            if (this.btnNo % 2 == 0) {
                if (this.enabled) {
                    // Enabled is stored as 1 and disabled as 0.
                    dialogCenter.toggleStates[this.btnNo / 2] = 1;
                } else {
                    dialogCenter.toggleStates[this.btnNo / 2] = 0;
                }
            }
        }
        // A negative type skips setButton entirely and only logs, so the slot is left unchanged.
        if (this.buttonType >= 0) {
            mvLogUtil.d("D CENTER", "------------- SET BUTTON[" + this.index + "] type:" + this.buttonType);
            // The slot must be filled here, and position and size are passed unscaled.
            dialogCenter.dialogs[this.index].setButton(this.btnNo, this.x, this.y, this.w, this.h, this.enabled, this.mapPath, this.onBmpPath, this.offBmpPath, this.tmplPath, this.tmplPath2, this.tmplPath3, this.layerPath, this.layerPath2, this.layerPath3, this.rectX, this.rectY, this.rectW, this.rectH, this.rectX2, this.rectY2, this.rectW2, this.rectH2, this.rectX3, this.rectY3, this.rectW3, this.rectH3, this.buttonType, this.batchNum, this.numberX, this.numberY, dialogCenter.rootContext);
            return;
        }
        mvLogUtil.d("D CENTER", "error! ------------- SET BUTTON[" + this.index + "] type:" + this.buttonType);
    }
}
