/*
 * Reacts to the reply of the avatar upload started in ProfileFragment.onActivityResult, chosen by
 * message code. Code 200 saves what the avatar view shows to a token-named cache file, and codes
 * 400, 500 and 600 show a toast. Messages that arrive while the activity is gone or finishing are
 * dropped.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

class AvatarUploadCallback implements Handler.Callback {
    final ProfileFragment fragment;

    AvatarUploadCallback(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Both a null activity and a finishing activity end without touching views, since the
        // toasts and getString need a live activity.
        if (this.fragment.getActivity() != null) {
            if (this.fragment.getActivity().isFinishing()) {
                return false;
            }
            switch (message.what) {
                case 200:
                    // bindViews enables the drawing cache, so getDrawingCache holds what the
                    // avatar view shows. The name is the token followed by header_img.jpg, e.g.
                    // token "abc" gives "abcheader_img.jpg", the same name ProfileDataCallback
                    // writes.
                    this.fragment.saveBitmap(this.fragment.avatarView.getDrawingCache(), new StringBuilder(String.valueOf(PassengerCarApplication.getInstance().getToken())).append("header_img.jpg").toString());
                    break;
                case 400:
                    // An empty message text falls back to the generic avatar failure string.
                    String obj = message.obj.toString();
                    if (TextUtils.isEmpty(obj)) {
                        obj = this.fragment.getString(R.string.prompt_update_avatar_failure);
                    }
                    Toast.makeText(this.fragment.getActivity(), obj, Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    Toast.makeText(this.fragment.getActivity(), R.string.prompt_update_avatar_failure, Toast.LENGTH_SHORT).show();
                    break;
                case 600:
                    Toast.makeText(this.fragment.getActivity(), R.string.error_unauthorized_access, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return false;
    }
}
