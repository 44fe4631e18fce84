/*
 * Shows or hides the text of every dialog slot tagged TAG_TEXTVIEW, which SetTextOnlyTask sets.
 * One alpha value decides the visibility for all of them.
 */
package com.vellafen.rider_bj;

import android.view.View;

class SetAllTextVisibleTask extends baseRunnable {
    private final float alpha;

    SetAllTextVisibleTask(String dbgMes, float alpha) {
        super(dbgMes);
        this.alpha = alpha;
    }

    @Override
    public void run() {
        for (int i = 0; i < dialogCenter.MAX_DIALOGS; i++) {
            try {
                if (dialogCenter.dialogs[i] != null && dialogCenter.dialogs[i].getTag().equals("TAG_TEXTVIEW")) {
                    // Only an alpha of exactly 0 hides; 1, 0.5 or any other value shows.
                    if (this.alpha != 1.0f && this.alpha == 0.0f) {
                        dialogCenter.dialogs[i].setVisbleText(View.INVISIBLE);
                    } else {
                        dialogCenter.dialogs[i].setVisbleText(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                mvLogUtil.e("D CENTER", "No Index ma_Dialog. All Clean Dialog:" + e);
                // Any exception, such as one from a slot with a null tag, ends the whole loop and
                // leaves later slots unchanged.
                return;
            }
        }
    }
}
