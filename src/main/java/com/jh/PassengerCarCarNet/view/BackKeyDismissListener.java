/*
 * Dismisses the held StationDetailPopup on every back key event, down and up alike, and returns
 * false so the key is not consumed.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.KeyEvent;
import android.view.View;

class BackKeyDismissListener implements View.OnKeyListener {
    final StationDetailPopup dialog;

    BackKeyDismissListener(StationDetailPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 4 is the back key
        if (keyCode == 4)
            this.dialog.dismiss();
        return false;
    }
}
