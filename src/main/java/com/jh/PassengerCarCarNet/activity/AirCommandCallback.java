/*
 * Handles the security password entered for an air-control operation. An empty entry only shows a
 * prompt; otherwise the purifier dialog closes and the activity's pendingOperation picks the
 * command that is sent with the password. Cases 4, 5 and 6 each set waitingResult and show a
 * progress message, and any other pendingOperation value sends nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import app.common.StringUtils;
import app.util.InputCallback;
import app.util.Logger;

/**
 * 安防密码输入回调
 */
class AirCommandCallback implements InputCallback {
    final AirActivity activity;

    AirCommandCallback(AirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String input) {
        if (StringUtils.isEmpty(input)) {
            activity.showToast("请输入安防密码");
        } else {
            // The dialog is dismissed only for non-empty input, so an empty entry leaves it open
            // for another try.
            activity.purifierDialog.dismiss();
            Logger.debug("zhangsan", "下发指令：" + activity.pendingOperation);
            switch (activity.pendingOperation) {
                case 4:
                    activity.waitingResult = true;
                    activity.sendArrayCommand(10, "15", "9999", input);
                    activity.showProgress("指令已下发，请稍候…");
                    break;

                case 5:
                    activity.waitingResult = true;
                    activity.showProgress("指令已下发，请稍候…");
                    activity.sendCommand(11, 5, input);
                    break;

                case 6:
                    activity.waitingResult = true;
                    activity.showProgress("指令已下发，请稍候…");
                    // Operation 6 sends the current fanSpeed as text, e.g. fanSpeed 3 becomes "3",
                    // where operation 4 sends the fixed "9999".
                    activity.sendArrayCommand(10, "15", String.valueOf(activity.fanSpeed), input);
                    break;
            }
        }
    }
}
