/*
 * Resizes dialog slot index to width and height scaled by the global factors; for example, 320 at
 * scaleX 2.0 becomes 640. The slot must be filled.
 */
package com.vellafen.rider_bj;

class SetDialogSizeTask extends baseRunnable {
    private final int height;
    private final int index;
    private final int width;

    SetDialogSizeTask(String dbgMes, int width, int height, int index) {
        super(dbgMes);
        this.width = width;
        this.height = height;
        this.index = index;
    }

    @Override
    public void run() {
        int newWidth = (int) (this.width * dialogCenter.scaleX);
        int newHeight = (int) (this.height * dialogCenter.scaleY);
        dialogCenter.dialogs[this.index].setWH(newWidth, newHeight);
    }
}
