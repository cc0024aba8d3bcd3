/*
 * Handles the security password check result of a rescue request. Success always places the call.
 * For 400 and 500, the call is placed unless the message is exactly the server's
 * wrong-security-password text; then 400 shows the confirm dialog and 500 shows the hint dialog.
 * Other codes do nothing, and all messages are dropped while the activity's static visible flag is
 * false.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

class JACRescueHandler extends Handler {
        final JACRescueActivity activity;
        JACRescueHandler(JACRescueActivity _target) {
            activity = _target;
        }
        /**
         * This subclass overrides handleMessage itself instead of acting as a Callback, so it runs
         * on the Looper the Handler was created with.
         */
        public void handleMessage(Message msg) {
            if(JACRescueActivity.visible)
            {
                switch (msg.what) 
                {
                    case 200 : 
                        Logger.logError("JACRescueActivity", "mSecurityPasswordhandler  SUCCESS");
                        activity.makeCall();
                        break;
                        
                    case 400 : 
                        Logger.info("JACRescueActivity", "mSecurityPasswordhandler  FAIL");                        
                        if(msg.obj != null)
                        {
                            // obj is cast to String, so it must be one; any other text, including
                            // a different error, still goes on to makeCall.
                            if("安防密码错误".equals((String)msg.obj))
                                activity.showConfirmDialog("安防密码错误!");
                            else
                                activity.makeCall();
                        }
                        else
                            activity.makeCall();
                        break;
                        
                        
                    case 500 : 
                        Logger.logError("JACRescueActivity", "mSecurityPasswordhandler  EXCEPTION " + msg.obj);                        
                        if(msg.obj != null)
                        {
                            if("安防密码错误".equals((String)msg.obj))
                                activity.showHintDialog("安防密码输入错误，请重新输入");
                            else
                                activity.makeCall();
                        }
                        else
                            activity.makeCall();
                        break;

                }
            }
            
        }


}
