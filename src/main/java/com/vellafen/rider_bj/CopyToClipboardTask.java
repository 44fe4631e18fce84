package com.vellafen.rider_bj;

import android.text.ClipboardManager;

class CopyToClipboardTask extends baseRunnable {
    final Raider21Activity activity;
    private final String value;

    CopyToClipboardTask(Raider21Activity raider21Activity, String playerName, String dataText1) {
        super(playerName);
        this.activity = raider21Activity;
        this.value = dataText1;
    }

    /**
     * Uses the older android.text.ClipboardManager and replaces the clipboard content with value.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void run() {
        ((ClipboardManager) this.activity.getSystemService("clipboard")).setText(this.value);
    }
}
