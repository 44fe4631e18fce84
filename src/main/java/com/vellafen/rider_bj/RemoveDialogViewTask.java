package com.vellafen.rider_bj;

import android.view.ViewGroup;

class RemoveDialogViewTask extends baseRunnable {
    private final int index;
    private final baseFrameLayout view;

    RemoveDialogViewTask(String dbgMes, int index, baseFrameLayout view) {
        super(dbgMes);
        this.index = index;
        this.view = view;
    }

    /**
     * Tears down one dialog view. The order matters: touch is restored first, then the view leaves
     * the root, is dismissed and detached, and only then is the slot cleared.
     */
    @Override
    public void run() {
        try {
            mvLogUtil.i("D CENTER", "clear DIALOG[" + this.index + "] : " + this.view.getTag());
            // Only a view tagged TAG_NOMALVIEW gives touch input back. A null tag throws here.
            if (this.view.getTag().equals("TAG_NOMALVIEW")) {
                mvLogUtil.i("D CENTER", "ReStart AGS Touche");
                dialogCenter.setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal());
            }
            dialogCenter.closeKeyBoard();
            int rc = dialogCenter.rootDialog.removeLayout(this.view);
            this.view.dismiss();
            // The view may still hang on a parent after removeLayout, so it is detached
            // explicitly.
            ViewGroup parent = (ViewGroup) this.view.getParent();
            if (parent != null) {
                mvLogUtil.d("D CENTER", "late view parent");
                parent.removeView(this.view);
            }
            dialogCenter.rootDialog.updateFocus();
            // The slot is cleared only after the root has updated, so updateFocus still sees the
            // old entry.
            dialogCenter.dialogs[this.index] = null;
            // rc only decides whether to log.
            if (rc == 0) {
                mvLogUtil.d("D CENTER", "[ DELETE ] m_RootDialog");
            }
        } catch (Exception e) {
            mvLogUtil.e("D CENTER", "No Index ma_Dialog. All Clean Dialog:" + e);
        }
    }
}
