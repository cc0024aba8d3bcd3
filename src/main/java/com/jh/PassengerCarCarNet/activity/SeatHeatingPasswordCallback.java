/*
 * Receives the security password typed into the prompt and sends the seat-heating command built
 * from the positions of both wheels.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.InputCallback;

import app.common.StringUtils;

class SeatHeatingPasswordCallback implements InputCallback {

    final SeatHeatingActivity activity;

    SeatHeatingPasswordCallback(final SeatHeatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String password) {
        // An empty password leaves the prompt open and asks for the password in a message dialog.
        if (StringUtils.isEmpty(password)) {
            activity.showMessageDialog("请输入安防密码");
        } else {
            activity.promptDialog.dismiss();

            // Wheel positions count down from 4: position 0 sends 4, and position 3 sends 1.
            int leftTemp = 4 - activity.leftLevelWheel.getCurrentItem();
            int rightTemp = 4 - activity.rightLevelWheel.getCurrentItem();

            // keys and values pair by index, so key "16" carries the right seat value and "17"
            // carries the left.
            String[] keys = {"16", "17"};
            String[] values = {String.valueOf(rightTemp), String.valueOf(leftTemp)};

            activity.sendCommand(17, keys, values, password);
            activity.showProgress("指令已下发，请稍候…");
        }
    }
}
