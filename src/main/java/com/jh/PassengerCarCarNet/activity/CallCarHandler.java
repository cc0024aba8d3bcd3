/*
 * Drives the call-car flow of CallCarActivity from status replies, posting follow-up requests and
 * retries to checkHandler. Code 104 waits for endpoint verification "1", then shows the ready
 * state and asks for status as 101. Code 101 passes the location to handleCallResult once
 * firstLoad is set. Codes 102 and 103 branch on working model "2", and 400 or 500 post message 0
 * after 10 seconds.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarLocationInfo;

import app.util.Logger;

class CallCarHandler extends Handler {

    final CallCarActivity activity;

    CallCarHandler(CallCarActivity callCarActivity) {
        super();
        activity = callCarActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!CallCarActivity.active)
            return;
        Logger.logError("CallCarActivity", (new StringBuilder("mHandler   what  ")).append(msg.what).toString());
        switch (msg.what) {
            // Code 2 returns the left tab label and icon to their deselected look.
            case 2:
                activity.leftLabel.setTextColor(activity.getResources().getColor(R.color.main_tab_item_label_deselect));
                activity.leftIcon.setImageResource(R.drawable.main_tab_item_left_icon_normal);
                break;

            case 101:
                activity.loadingDialog.dismiss();
                if (activity.firstLoad)
                {
                    // Codes 101, 102 and 103 cast msg.obj to CarLocationInfo without a check, so
                    // they need that payload; only 104 tests for it.
                    CarLocationInfo info = (CarLocationInfo) msg.obj;
                    activity.handleCallResult(info);
                }
                break;

            case 102:
                activity.loadingDialog.dismiss();
                // Working model "2" shows an error dialog. Any other model re-shows loading, calls
                // updateCallButton(true) and posts a 105 message with arg1 101 to checkHandler
                // after 10000 ms, so the 105 case later re-requests status as 101.
                if ("2".equals(((CarLocationInfo) msg.obj).getWorkingModel()))
                {
                    activity.showErrorDialog("");
                } else
                {
                    activity.loadingDialog.show();
                    activity.updateCallButton(true);
                    Message message = Message.obtain();
                    message.what = 105;
                    message.arg1 = 101;
                    activity.checkHandler.sendMessageDelayed(message, 10000L);
                }
                break;

            case 103:
                activity.loadingDialog.dismiss();
                // Code 103 answers the request sent by CallCarOverScrollListener.onStart. Clearing
                // cancelled and setting scrollReady is what lets a later onStart send a new
                // request.
                activity.cancelled = false;
                activity.scrollReady = true;
                activity.running = true;

                if (((CarLocationInfo) msg.obj).getWorkingModel().equals("2"))
                {
                    // For working model "2", the call button text comes back and the progress
                    // views are hidden.
                    activity.updateCallButton(false);
                    activity.startText.setText(R.string.car_call_call_button);
                    activity.progressLayout.setVisibility(View.GONE);
                    activity.startText.setVisibility(View.VISIBLE);
                    activity.progressBar.setVisibility(View.GONE);
                }
                break;

            case 104:
                activity.loadingDialog.dismiss();
                // A missing or wrongly typed payload sends the 104 status request again at once,
                // with no delay.
                if (msg.obj == null || !(msg.obj instanceof CarLocationInfo))
                {
                    activity.sendCarStatusRequest(activity.checkHandler, 104);
                    Logger.logError("CallCarActivity", "getEndpointVerification ");
                } else
                {
                    // Endpoint verification "1" shows the ready state, sets firstLoad so a later
                    // 101 reply reaches handleCallResult, and requests status as 101. Any other
                    // value posts 104 to checkHandler after 10000 ms.
                    if ("1".equals(((CarLocationInfo) msg.obj).getEndpointVerification()))
                    {
                        activity.showReady();
                        activity.firstLoad = true;
                        activity.sendCarStatusRequest(activity.checkHandler, 101);
                    } else
                    {
                        activity.checkHandler.sendEmptyMessageDelayed(104, 10000L);
                    }
                }
                break;

            case 105: // arg1 为要重新请求的消息类型
                activity.sendCarStatusRequest(activity.checkHandler, msg.arg1);
                break;

            // Codes 400 and 500 both post empty message 0 to checkHandler after 10000 ms. If a
            // swipe request is pending (cancelled true), they also restore scrollReady and running
            // so the swipe can be retried; only the order of steps differs.
            case 400:
                activity.loadingDialog.dismiss();
                activity.checkHandler.sendEmptyMessageDelayed(0, 10000L);
                if (activity.cancelled)
                {
                    activity.cancelled = false;
                    activity.scrollReady = true;
                    activity.running = true;
                }
                break;

            case 500:
                activity.loadingDialog.dismiss();
                if (activity.cancelled)
                {
                    activity.cancelled = false;
                    activity.scrollReady = true;
                    activity.running = true;
                }
                activity.checkHandler.sendEmptyMessageDelayed(0, 10000L);
                break;
        }
    }
}
