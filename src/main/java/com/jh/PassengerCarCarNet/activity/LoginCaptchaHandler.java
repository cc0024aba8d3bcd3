/*
 * Handles both kinds of captcha response, told apart by arg1: 1 means the result of submitting a
 * captcha, and any other value means a new captcha image. A verified captcha starts the actual
 * login, while a failure either hides the captcha row or shows a placeholder image.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.response.CarApi;
import app.response.LoginResponseHandler;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ImageItem;

class LoginCaptchaHandler implements Handler.Callback {
    final LoginActivity activity ;
    
    LoginCaptchaHandler(LoginActivity target) {
        this.activity = target;
    }
    
    public boolean handleMessage(Message msg) {
        if(this.activity != null)
        {
            switch (msg.what) 
            {
                case 200 : 
                    // verifyInfo is reset on every 200, so a new image replaces it, and a 200
                    // without obj leaves no captcha stored.
                    this.activity.verifyInfo = null;
                    if(msg.arg1 == 1)
                    {
                        // The session is cleared before login is called; login uses the current
                        // account and password field text and reports to loginHandler.
                        this.activity.clearSession();
                        CarApi.getInstance().login(this.activity,
                                this.activity.accountEdit.getText().toString(),
                                this.activity.passwordEdit.getText()
                                        .toString(),
                                new LoginResponseHandler(this.activity,
                                        this.activity.loginHandler));
                        
                    }
                    else
                    {
                        if (msg.obj != null) 
                        {
                            // obj must be an ImageItem; its image bitmap is shown in captchaView.
                            this.activity.verifyInfo = (ImageItem) msg.obj;
                            this.activity.captchaView.setImageBitmap(this.activity.verifyInfo.image);
                        }
                    }
                    break;

                default : 
                    // Any code other than 200 counts as a failure here.
                    if(msg.arg1 == 1)
                    {
                        this.activity.hideVerifyLayout();
                        Toast.makeText(this.activity, "验证失败！", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        this.activity.captchaView.setImageResource(R.drawable.get_captcha_fail);
                        Toast.makeText(this.activity, "验证码获取失败，请重新获取 ", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    
            }
            
        }
        
        return false;
    }

}
