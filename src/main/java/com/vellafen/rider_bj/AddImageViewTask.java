/*
 * Puts the animated image of dialog slot index on screen: it starts the frame animation, sizes and
 * places the image, adds it to the slot's view and makes its background fully transparent.
 */
package com.vellafen.rider_bj;

import android.graphics.Color;

class AddImageViewTask extends baseRunnable {
    private final int index;

    AddImageViewTask(String dbgMes, int index) {
        super(dbgMes);
        this.index = index;
    }

    @Override
    public void run() {
        dialogCenter.dialogs[this.index].animImage.startFrameAnim();
        // Only width and height are scaled, and y is passed before x. For example, imageWidth 100
        // at scaleX 1.5 gives 150. The image must already exist, as CreateImageViewTask makes it.
        dialogCenter.dialogs[this.index].animImage.setLayoutParams(dialogCenter.getTopLeftFrameLayoutParam((int) (dialogCenter.dialogs[this.index].animImage.imageWidth * dialogCenter.scaleX), (int) (dialogCenter.dialogs[this.index].animImage.imageHeight * dialogCenter.scaleY), dialogCenter.dialogs[this.index].animImage.y, dialogCenter.dialogs[this.index].animImage.x));
        dialogCenter.dialogs[this.index].addView(dialogCenter.dialogs[this.index].animImage);
        dialogCenter.dialogs[this.index].animImage.setBackgroundColor(Color.argb(0, 200, 0, 200));
    }
}
