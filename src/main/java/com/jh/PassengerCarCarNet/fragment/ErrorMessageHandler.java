/*
 * Handler callback that turns failed request results into messages on the fleet fragment, and
 * ignores them once the fragment is detached or not added.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class ErrorMessageHandler implements Handler.Callback {
    final FleetStateFragment owner;

    ErrorMessageHandler(FleetStateFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (owner == null || owner.isDetached() || !owner.isAdded())
            return false;
        switch (msg.what) {
            // Code 200 means success and needs no message.
            case 200:
                break;
            default:
                if (msg.obj != null) {
                    // A specific security-password error text reopens the confirm dialog with the
                    // last action, so the user can retry it; any other text, or none, shows a
                    // generic network error.
                    if (TextUtils.equals("安防密码错误", (String) msg.obj)) {
                        owner.showConfirmDialog("安防密码输入错误，请重新输入", owner.lastAction);
                    } else
                        owner.showMessage("网络服务异常，请重试！ ");
                } else
                    owner.showMessage("网络服务异常，请重试！ ");
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
