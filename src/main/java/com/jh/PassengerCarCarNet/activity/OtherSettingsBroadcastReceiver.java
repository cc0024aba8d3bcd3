/*
 * Receiver that OtherSettingsActivity creates with a reference to itself and registers for the
 * com.jh.PassengerCarCarNet.modifyparams action between its onCreate and onDestroy.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OtherSettingsBroadcastReceiver extends BroadcastReceiver {
    final OtherSettingsActivity activity;

    public OtherSettingsBroadcastReceiver(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
