/*
 * Appends one frame to the animated image of dialog slot index. That image must already exist, as
 * CreateImageViewTask makes it.
 */
package com.vellafen.rider_bj;

class SetImageTextTask extends baseRunnable {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final float duration;
    private final int index;
    private final String name;

    SetImageTextTask(String dbgMes, int index, String name, int x, int y, int width, int height, float duration) {
        super(dbgMes);
        this.index = index;
        this.name = name;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Only width and height are scaled and x and y go through as given; for example, width 64
        // at scaleX 1.5 gives 96.
        dialogCenter.dialogs[this.index].animImage.addFrame(this.name, this.x, this.y, (int) (this.width * dialogCenter.scaleX), (int) (this.height * dialogCenter.scaleY), this.duration);
    }
}
