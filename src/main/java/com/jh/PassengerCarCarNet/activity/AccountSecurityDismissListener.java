/*
 * Click handler that dismisses the account security activity's dialog and then sets the activity's
 * dialog field to null, dropping its reference.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class AccountSecurityDismissListener implements View.OnClickListener
{

    final AccountSecurityActivity activity;

    AccountSecurityDismissListener(AccountSecurityActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.dialog.dismiss();
        activity.dialog = null;
    }
}
