/*
 * Drives the resend countdown on the forgotten-security-password screen. Message -9 is one tick:
 * while canResend is true it shows the remaining seconds and posts itself again after 1000 ms
 * until countdown reaches 0. At 0 the send button comes back. Code 200 does nothing. Any other
 * code resets the countdown to 59, blocks further ticks, restores the button and toasts a failure.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

/**
 * 验证码倒计时及发送结果回调
 */
class ForgetSecurityCodeHandler implements Handler.Callback {
    final ForgetSecurityActivity activity;

    ForgetSecurityCodeHandler(ForgetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(activity!=null){
            switch (msg.what) {
                case -9:
                    // With canResend false a tick does nothing and posts no further tick, so the
                    // countdown stops.
                    if(activity.canResend){
                        if (activity.countdown == 0) {
                            activity.countdownText.setVisibility(View.INVISIBLE);
                            activity.sendCodeButton.setVisibility(View.VISIBLE);
                            activity.sendCodeButton.setText(R.string.btn_send_code);
                        }
                        // Example with countdown 2: the first tick shows 2 and leaves 1, and the
                        // second shows 1 and leaves 0. The third tick sees 0, shows the send
                        // button and posts nothing more.
                        if (activity.countdown > 0) {
                            activity.countdownText.setText(String.format(
                                    activity.getString(R.string.hint_countdown), activity.countdown--));
                            activity.smsHandler.sendEmptyMessageDelayed(-9, 1000);
                        }
                    }

                    break;
                case 200:
                    break;
                default:
                    // Resetting to 59 and clearing canResend leaves any tick still queued inert.
                    activity.countdown=59;
                    activity.canResend=false;
                    activity.countdownText.setVisibility(View.INVISIBLE);
                    activity.sendCodeButton.setVisibility(View.VISIBLE);
                    activity.sendCodeButton.setText(R.string.btn_send_code);
                    Toast.makeText(activity,
                            "获取验证码失败！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return false;
    }
}
