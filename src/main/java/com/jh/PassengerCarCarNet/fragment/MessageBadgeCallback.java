/*
 * Switches the bell icon in the profile header according to the reminder status that the pushTips
 * request, sent by ProfileDataCallback, returns through badgeHandler.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.StatusCodes;

class MessageBadgeCallback implements Handler.Callback {
    final ProfileFragment fragment;

    MessageBadgeCallback(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (this.fragment != null) {
            if (!this.fragment.isDetached()) {
                switch (message.what) {
                    case 200:
                        StatusCodes statusCodes = (StatusCodes) message.obj;
                        // A positive sum shows the alert bell and anything else the plain bell.
                        // For example, type 0, count 1 and level 0 give 0+0+1+1+0 = 2, so the
                        // alert bell is shown.
                        if (0 + statusCodes.getTypeCode() + statusCodes.getCount() + statusCodes.getCount() + statusCodes.getLevel() > 0) {
                            this.fragment.badgeImage.setImageResource(R.drawable.bell_alert);
                            break;
                        }
                        this.fragment.badgeImage.setImageResource(R.drawable.bell);
                        break;
                }
            }
        }
        return false;
    }
}
