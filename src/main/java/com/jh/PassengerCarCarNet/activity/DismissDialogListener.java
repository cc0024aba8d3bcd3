package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * 关闭对话框的点击监听器
 */
class DismissDialogListener implements View.OnClickListener {
    final OtherSettingsActivity activity;

    DismissDialogListener(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The field is cleared so later code sees that no dialog is showing. dialog must be
        // non-null on click.
        activity.dialog.dismiss();
        activity.dialog = null;
    }
}
