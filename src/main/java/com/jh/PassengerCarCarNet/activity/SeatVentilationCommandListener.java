/*
 * Receives the security password typed for a seat-ventilation command: an empty entry shows a
 * prompt, otherwise the dialog closes and command 18 goes out with both wheel positions and the
 * password.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.InputCallback;
import app.common.StringUtils;

/**
 * 通风控制监听器
 **/
class SeatVentilationCommandListener implements InputCallback {
    final SeatVentilationActivity activity;

    SeatVentilationCommandListener(SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(final String text) {
        if (StringUtils.isEmpty(text)) {
            this.activity.showAlert("请输入安防密码");
        } else {
            this.activity.tipDialog.dismiss();
            // Each wheel item is inverted into a level, so item 1 sends 3 and item 4 sends 0;
            // fields 18 and 19 carry the driver and passenger values.
            final int driverOrientation = 4 - this.activity.leftWheel.getCurrentItem();
            final int passengerOrientation = 4 - this.activity.rightWheel.getCurrentItem();
            String[] names = {"18", "19"};
            String[] values = {driverOrientation + "", passengerOrientation + ""};
            this.activity.sendControlCommand(18, names, values, text);
            this.activity.showWaitDialog("指令已下发，请稍候…");
        }
    }
}
