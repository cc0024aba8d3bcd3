/*
 * Handles the reply to a remote Wi-Fi setting command. On 200 with power level "5", the wait ends
 * and a call hint is shown. Any other power level stores the command's uuid in pendingMessage and
 * starts polling every 5 seconds. Every other code ends the wait, shows a matching dialog and then
 * the password dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.RemoteCommand;

class WifiSettingHandler implements Handler.Callback {
       final OtherSettingsActivity activity;

  WifiSettingHandler(OtherSettingsActivity activity) {this.activity = activity;}

  @Override
  public boolean handleMessage(Message msg) {
    if (activity != null) {
      switch (msg.what) {
        case 200:
          RemoteCommand remoteCommand = (RemoteCommand) msg.obj;
          if ("5".equals(remoteCommand.getPowerLevel())) {
            activity.resetPollTimer();
            activity.hideWaitDialog();
            activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
            activity.showConfirmDialog(activity.getString(R.string.tbox_call_hint));
          } else {
            activity.cmd = true;
            activity.pendingMessage = ((RemoteCommand) msg.obj).getUuid();
            activity.resetPollTimer();
            // Polling starts at once with delay 0 and then repeats every 5000 ms, after
            // resetPollTimer has run.
            activity.timer.schedule(activity.task, 0, 5000);
          }
          break;
        default:
          activity.resetPollTimer();
          activity.hideWaitDialog();
          activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
          // For "tbox.not.online", arg1 chooses the hint: 5 gives the call hint, while 3 and every
          // other value give the sleep hint.
          if (msg.obj instanceof String && "tbox.not.online".equals(msg.obj)) {
            if (msg.arg1 == 3) {
              activity.showConfirmDialog(activity.getString(R.string.tbox_sleep_hint));
            } else if (msg.arg1 == 5) {
              activity.showConfirmDialog(activity.getString(R.string.tbox_call_hint));
            } else {
              activity.showConfirmDialog(activity.getString(R.string.tbox_sleep_hint));
            }
          } else {
            activity.showConfirmDialog("设置wifi失败");
          }
          // The password dialog for userPhone opens after every non-200 reply, whichever message
          // was shown.
          activity.showPasswordDialog(activity.userPhone);
          break;
      }
    }
    return false;
  }
}
