/*
 * Closes the activity's alertDialog when the view it is attached to is clicked; the field must
 * already hold a dialog at that point.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class RetrievePasswordDismissListener implements View.OnClickListener {

    final RetrievePasswordActivity activity;

    RetrievePasswordDismissListener(final RetrievePasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
    }
}
