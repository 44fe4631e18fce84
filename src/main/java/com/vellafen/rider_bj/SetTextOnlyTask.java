/*
 * Puts plain text on dialog slot index and makes its background fully transparent. It then retags
 * the slot TAG_TEXTVIEW, so SetAllTextVisibleTask includes it.
 */
package com.vellafen.rider_bj;

import android.graphics.Color;

class SetTextOnlyTask extends baseRunnable {
    private final String text;
    private final int h;
    private final int alpha;
    private final int r;
    private final int g;
    private final int b;
    private final int textsize;
    private final int pos;
    private final int index;
    private final int w;
    private final int x;
    private final int y;

    SetTextOnlyTask(String dbgMes, int index, String text, int x, int y, int w, int h, int alpha, int r, int g, int b, int textsize, int pos) {
        super(dbgMes);
        this.index = index;
        this.text = text;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.alpha = alpha;
        this.r = r;
        this.g = g;
        this.b = b;
        this.textsize = textsize;
        this.pos = pos;
    }

    @Override
    public void run() {
        // When this check fires it only logs, and the text is still set below.
        if (dialogCenter.dialogs[this.index].getTag() != "TAG_NEED_TEXTVIEW") {
            mvLogUtil.e("D CENTER", "TEXT ONRY VIEW not ARRAY IS NULL[" + this.index + "]:" + dialogCenter.dialogs[this.index].getTag());
        }
        // Position, size, color and text size are passed unscaled, with the root context last.
        dialogCenter.dialogs[this.index].setTextOnry(this.text, this.x, this.y, this.w, this.h, this.alpha, this.r, this.g, this.b, this.textsize, this.pos, dialogCenter.rootContext);
        // The retag comes after setTextOnry, because bulk visibility changes find text slots by
        // this tag.
        dialogCenter.dialogs[this.index].setTag("TAG_TEXTVIEW");
        dialogCenter.dialogs[this.index].setBackgroundColor(Color.argb(0, 255, 0, 0));
    }
}
