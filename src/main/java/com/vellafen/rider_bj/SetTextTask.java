/*
 * Captures the full set of text settings for dialog slot index and applies them in one setText
 * call with the root context when run. It neither checks nor changes the slot's tag, unlike
 * SetTextOnlyTask.
 */
package com.vellafen.rider_bj;

class SetTextTask extends baseRunnable {
    private final String text;
    private final String typefacename;
    private final int h;
    private final int alpha;
    private final int r;
    private final int g;
    private final int b;
    private final int textsize;
    private final int lap;
    private final int edit;
    private final int tx;
    private final int ty;
    private final int style;
    private final int color;
    private final int nochapt;
    private final int index;
    private final int w;
    private final int x;
    private final int y;

    /**
     * Parameters follow the order of the setText call. A new setting means changing the
     * constructor, the fields and that call together.
     */
    SetTextTask(String dbgMes, int index, String text, int x, int y, int w, int h, int alpha, int r, int g, int b, int textsize, int lap, String typefacename, int edit, int tx, int ty, int style, int color, int nochapt) {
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
        this.lap = lap;
        this.typefacename = typefacename;
        this.edit = edit;
        this.tx = tx;
        this.ty = ty;
        this.style = style;
        this.color = color;
        this.nochapt = nochapt;
    }

    /**
     * Forwards every value in constructor order. The coordinates are not scaled here. The slot
     * must be filled, and typefacename sits between lap and edit.
     */
    @Override
    public void run() {
        dialogCenter.dialogs[this.index].setText(this.text, this.x, this.y, this.w, this.h, this.alpha, this.r, this.g, this.b, this.textsize, this.lap, this.typefacename, this.edit, this.tx, this.ty, this.style, this.color, this.nochapt, dialogCenter.rootContext);
    }
}
