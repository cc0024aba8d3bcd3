/*
 * Reacts to the security-password check made before a rescue call. Messages are dropped while
 * YMKJRescueActivity.isForeground is false. Success dials the rescue hotline. A 400 or 500 whose
 * text is exactly the password-error phrase shows an error instead: a support dialog for 400, or
 * the password prompt again for 500. Any other failure, including a null obj, still dials the
 * hotline. Codes other than 200, 400 and 500 are ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

/**
 * The handler is used to parse response messages from the security password used for rescue services.
 */
class RescuePasswordHandler extends Handler {

    final YMKJRescueActivity rescueActivity;

    RescuePasswordHandler(final YMKJRescueActivity activity) {

        rescueActivity = activity;
    }

    /**
     * The message handler processes messages sent by security password validation for rescue.
     */
    @Override
    public void handleMessage (Message msg) {

        // isForeground is a static field, so this checks the class-wide flag, not state held by
        // rescueActivity.
        if (!YMKJRescueActivity.isForeground) {
            return;
        }


        switch (msg.what) {
            case 200:
                Logger.logError("JACRescueActivity", "mSecurityPasswordhandler  SUCCESS");
                rescueActivity.callRescueHotline();
                break;
            case 400:
                Logger.info("JACRescueActivity", "mSecurityPasswordhandler  FAIL");
                if (null != msg.obj) {
                    // The cast requires obj to be a String; any other type throws
                    // ClassCastException.
                    String message = (String) msg.obj;
                    if ("安防密码错误".equals(message)) {
                        rescueActivity.showSupportDialog("安防密码错误!");
                    } else {
                        rescueActivity.callRescueHotline();
                    }
                } else {
                    rescueActivity.callRescueHotline();
                }
                break;
            case 500:
                Logger.logError("JACRescueActivity", "mSecurityPasswordhandler  EXCEPTION " + msg.obj);
                if (null != msg.obj) {
                    // This is the same String cast as in the 400 case, but a match here reopens
                    // the password dialog with a retry message.
                    String message = (String) msg.obj;
                    if ("安防密码错误".equals(message)) {
                        rescueActivity.showRescueDialog("安防密码输入错误，请重新输入");
                    } else {
                        rescueActivity.callRescueHotline();
                    }
                } else {


                    rescueActivity.callRescueHotline();
                }
                break;
        }
    }
}
