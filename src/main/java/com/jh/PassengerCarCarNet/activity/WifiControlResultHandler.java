/*
 * Handles the result of a WiFi settings command. For code 200 with a deviceId and a RemoteCommand,
 * result "0" shows a success toast and result "1" shows a failure dialog. Both results close the
 * waiting dialog, call resetTimeout, query the WiFi status again and cancel timeoutRunnable. Any
 * other result, a null obj or another code changes nothing, and false is returned.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.RemoteCommand;

/**
 * The handler is used to parse response messages from the vehicle control results for WiFi.
 */
class WifiControlResultHandler implements Handler.Callback {

    final WifiActivity wifiActivity;

    WifiControlResultHandler (final WifiActivity activity) {

        wifiActivity = activity;
    }

    /**
     * Handling of the WiFi control prompt message.
     */
    @Override
    public boolean handleMessage (final Message msg) {
        switch (msg.what) {
            case 200: {
                if (wifiActivity.deviceId != null && null != wifiActivity) {
                    if (null != msg.obj) {
                        RemoteCommand remoteCommand = (RemoteCommand) msg.obj;
                        // "0".equals keeps a null result from throwing; a null result matches
                        // neither branch.
                        if ("0".equals(remoteCommand.getResult())) {
                            Toast.makeText(wifiActivity, R.string.wifi_state_change, Toast.LENGTH_SHORT).show();
                            wifiActivity.dismissWaitingDialog();
                            wifiActivity.resetTimeout();
                            wifiActivity.queryWifiStatus(wifiActivity.deviceId);
                            // Removing timeoutRunnable from timeoutHandler stops it from running
                            // later for a command that already has a result.
                            wifiActivity.timeoutHandler.removeCallbacks(wifiActivity.timeoutRunnable);
                        } else if ("1".equals(remoteCommand.getResult())){
                            wifiActivity.dismissWaitingDialog();
                            wifiActivity.resetTimeout();
                            wifiActivity.queryWifiStatus(wifiActivity.deviceId);
                            wifiActivity.showMessageDialog(wifiActivity.getString(R.string.wifi_settings_failed));
                            wifiActivity.timeoutHandler.removeCallbacks(wifiActivity.timeoutRunnable);
                        }
                    }
                }
                break;
            }
            default: {
                break;
            }
        }

        return false;
    }
}
