/*
 * Handles every message for the phone number change screen: countdown ticks from CountdownTask and
 * the replies to the code request and the change request. In a reply, arg1 of 1 marks the
 * verification code request, and any other value marks the number change. A number change ends in
 * jumpToResult, with 0 for success and 1 for failure. Each message, countdown ticks included,
 * first hides the loading view.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

class PhoneNumberHandler implements Handler.Callback {
       final ModifyPhoneNumberActivity activity;

  PhoneNumberHandler(ModifyPhoneNumberActivity activity) {this.activity = activity;}

  @Override
  public boolean handleMessage(Message msg) {
    if (activity.isFinishing()) {
      return false;
    }
    activity.dismissLoading();
    switch (msg.what) {
      case CountdownTask.COUNDOWN_ID:
        // Each tick shows the remaining seconds. At 0 the countdown text hides and the button
        // reappears so a new code can be requested.
        activity.countdownText.setText(String.format(activity.getString(R.string.countdown), msg.arg1));
        if (msg.arg1 == 0) {
          activity.countdownText.setVisibility(View.INVISIBLE);
          activity.getCodeButton.setVisibility(View.VISIBLE);
          activity.getCodeButton.setText(R.string.retrieve_verify_code);
        }
        break;
      case 200:
        if (msg.arg1 == 1) {
          // For a code request, the server text in obj is shown as it is.
          Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_SHORT).show();
        } else {
          if (msg.obj != null) {
            String phoneNumber = (String) msg.obj;
            // On success, the new number is stored in the user's name field and saved to the
            // application before the result screen opens.
            activity.user.name = phoneNumber;
            PassengerCarApplication application = (PassengerCarApplication) activity.getApplication();
            application.setUser(activity.user);
            activity.jumpToResult(0);
          } else {
            Toast.makeText(activity, R.string.modify_failed, Toast.LENGTH_SHORT).show();
            activity.jumpToResult(1);
          }
        }
        break;
      case 400:
        String error = msg.obj.toString();
        // An empty error text gets a default that depends on the request kind. A non-empty one is
        // shown without moving to the result screen.
        if (TextUtils.isEmpty(error)) {
          if (msg.arg1 == 1) {
            error = activity.getString(R.string.reset_password_retrieve_verify_failed);
          } else {
            error = activity.getString(R.string.modify_failed);
            activity.jumpToResult(1);
          }
        }
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        break;
      case 500:
        if (msg.arg1 == 1) {
          Toast.makeText(activity, R.string.reset_password_retrieve_verify_failed, Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(activity, R.string.modify_failed, Toast.LENGTH_SHORT).show();
          activity.jumpToResult(1);

        }
        break;
    }
    return false;
  }
}
