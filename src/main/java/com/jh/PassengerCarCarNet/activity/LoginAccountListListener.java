package com.jh.PassengerCarCarNet.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import app.adapter.CommandActionListener;
import app.response.CarApi;
import app.response.GetAvatarResponseHandler;
import app.util.CachePaths;
import com.jh.PassengerCarCarNet.R;

/**
 * Reacts to the saved-account popup on the login screen: choosing a row fills in that account, and
 * deleting a row removes it from the stored history. Both actions close activity.accountPopup.
 */
class LoginAccountListListener implements CommandActionListener {
    final LoginActivity activity;
    
    LoginAccountListListener(LoginActivity target) {
        this.activity = target;
    }
    
    public void onItemView(int position) {
        
        String account = this.activity.accountList.get(position);
        // Rows may carry extra text after a comma and space, and only the part before it is the
        // account, so "abc, x" fills in "abc"; split always returns at least one element, so
        // values[0] exists.
        String[] values = account.split(", ");
        if (values != null && values.length > 0) 
        {
            this.activity.accountEdit.setText(values[0]);
            // Password and captcha fields are emptied, and while the captcha row is visible a new
            // image code is requested and delivered to verifyHandler.
            this.activity.passwordEdit.setText("");
            this.activity.captchaEdit.setText("");
            if(this.activity.verifyLayout.getVisibility()==View.VISIBLE)
            {
                CarApi.getInstance().getImageCode(
                        this.activity,
                        new GetAvatarResponseHandler(
                                this.activity.verifyHandler));
            }            
        }
        // The avatar path is built from the account just written into accountEdit; a missing file
        // gives a null bitmap and the default account_header image, and decode exceptions are
        // swallowed.
        ImageView img = (ImageView) this.activity.findViewById(R.id.account_header_img);
        try {
            Bitmap bitmap = BitmapFactory
                    .decodeFile(CachePaths.externalCacheDirPath + this.activity.accountEdit.getText().toString() + "header_img.jpg"); 
            if(bitmap ==null)
                img.setImageResource(R.drawable.account_header);
            else
                img.setImageBitmap(bitmap);
        } catch (Exception e) {
         
        }
        this.activity.accountPopup.dismiss();

    }

    public void onItemDelete(int position) {
        this.activity.accountList.remove(position);
        this.activity.accountPopup.dismiss();
        // The list is saved after the removal so the stored history matches it; once the list is
        // empty, the accountClear button is hidden.
        this.activity.userPrefs.saveHistoryUsers(this.activity.accountList);
        if (this.activity.accountList.size() == 0) {
            this.activity.accountClear.setVisibility(View.INVISIBLE);
        }

    }

}
