/*
 * Acts on the login result. Success records the user name in several stores, moves it to the front
 * of the saved account history, then opens gesture password setup or the home screen. A
 * wrong-password failure shows the captcha row, fetches a captcha image and counts the attempt. A
 * server error shows the captcha again only once loginInProgress has been raised. verifyHandler
 * receives the captcha results.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.response.CarApi;
import app.response.GetAvatarResponseHandler;
import app.util.LabelConstants;
import app.util.SearchHistoryStore;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

class LoginResultHandler implements Handler.Callback {
    final LoginActivity activity;
    
    LoginResultHandler(LoginActivity _target) {
        activity = _target;
    }
    
    public boolean handleMessage(Message msg) {
        
        if(this.activity != null)
        {
            // The captcha row is hidden for every result first; the 400 and 500 paths show it
            // again when needed.
            this.activity.hideVerifyLayout();
            switch (msg.what) {
        
                case 200 : 
                    String userName=this.activity.accountEdit.getText()
                            .toString();
                     
                    Log.i("LoginActivity-->", "登陆成功---mUserNameEt:"+userName);
                   
                    SearchHistoryStore.saveString(this.activity, "userName", userName);
                    
                    LabelConstants.label=userName;
                    
                    
                    PassengerCarApplication app = ((PassengerCarApplication)this.activity.getApplication());
                    // The token stored here is the account text; the gesture password lookup below
                    // reads the token back through PassengerCarApplication.getInstance().
                    app.setToken(this.activity.accountEdit.getText()
                            .toString());
                    int i = 0;
                    // Removing an equal entry before inserting at 0 keeps each name once with the
                    // latest first, so [b, a, c] becomes [a, b, c] after logging in as a.
                    for (i = 0; i < this.activity.accountList.size(); i++) {
                        if (userName.equals(this.activity.accountList.get(i))) {
                            this.activity.accountList.remove(i);
                            break;
                        }
                    }
                    this.activity.accountList.add(0, userName);
                    this.activity.userPrefs.saveHistoryUsers(this.activity.accountList);
                    
                    // An empty or missing gesture password for this token leads to gesture setup;
                    // otherwise the home screen opens.
                    if(TextUtils.isEmpty(this.activity.userPrefs.getGesturePassword(
                            PassengerCarApplication.getInstance().getToken())))
                        this.activity.openGesturePassword();
                    else
                        this.activity.openHome();
                    break;
        
                case 400 : 
                    // toString is called on msg.obj directly, so it must be non-null for code 400.
                    String error_msg1 = msg.obj.toString();
                    if(TextUtils.isEmpty(error_msg1))
                        error_msg1 = this.activity.getString(R.string.login_failed);
                        
                    // Only errors containing the wrong-password text raise loginInProgress and
                    // resumeCount; other messages just show the toast.
                    if(error_msg1.contains("密码不正确"))
                    {
                        this.activity.loginInProgress = true;
                        this.activity.verifyLayout.setVisibility(View.VISIBLE);
                        CarApi.getInstance().getImageCode(
                                this.activity,
                                new GetAvatarResponseHandler(
                                        this.activity.verifyHandler));
                        this.activity.resumeCount++;                   
                    }

                    Toast.makeText(this.activity, error_msg1, Toast.LENGTH_SHORT).show();
                    // 如果同时登陆错误达10次后
                    if (this.activity.resumeCount== 10) {
                        this.activity.openRetrievePassword();
                    }
                    
                    break;
                
                case 500 : 
                    Toast.makeText(this.activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
                    // loginInProgress is raised in the wrong-password branch above; while it is
                    // set, an error also brings back the captcha row with a new image.
                    if(this.activity.loginInProgress)
                    {
                        this.activity.verifyLayout.setVisibility(View.VISIBLE);
                        CarApi.getInstance().getImageCode(
                                this.activity,
                                new GetAvatarResponseHandler(
                                        this.activity.verifyHandler));
                    }
                    break;
                
                }
            
        }
        
        return false;
    }

}
