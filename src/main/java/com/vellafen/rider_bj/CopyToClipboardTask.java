/*
 * Copies a fixed string to the system clipboard through the activity's clipboard service. It uses
 * the older text-only ClipboardManager API, so the deprecation warning is suppressed.
 */
package com.vellafen.rider_bj;

import android.content.Context;
import android.text.ClipboardManager;

class CopyToClipboardTask extends baseRunnable {
    final Raider21Activity activity;
    private final String value;

    CopyToClipboardTask(Raider21Activity raider21Activity, String dbgMes, String text) {
        super(dbgMes);
        this.activity = raider21Activity;
        this.value = text;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void run() {
        ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.value);
    }
}
