/*
 * Creates the animated image of dialog slot index only if it is missing, and sets up its frame
 * animation. Running it again leaves an existing image untouched.
 */
package com.vellafen.rider_bj;

class CreateImageViewTask extends baseRunnable {
    private final int index;

    CreateImageViewTask(String dbgMes, int index) {
        super(dbgMes);
        this.index = index;
    }

    @Override
    public void run() {
        if (dialogCenter.dialogs[this.index].animImage == null) {
            dialogCenter.dialogs[this.index].animImage = new baseImageView(dialogCenter.rootContext);
            dialogCenter.dialogs[this.index].animImage.createFrameAnim(false);
        }
    }
}
