package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Stores the URL returned by a photo upload into the slot the upload was made for.
 */
class RegisterUploadHandler implements Handler.Callback {

    final RegisterActivity activity;

    RegisterUploadHandler(final RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (!activity.isFinishing()) {
            activity.dismissDialog();

            switch (message.what) {
                case 200:
                    // arg1 is the slot the upload was made for, which a later pick may have
                    // changed photoIndex from. Slots 0, 1 and 2 map to named fields. Any other
                    // slot, including negative ones, falls through to licenseUrl.
                    if (message.arg1 == 0) {
                        activity.frontPhotoUrl = (String) message.obj;
                    } else if (message.arg1 == 1) {
                        activity.avatarUrl = (String) message.obj;
                    } else if (message.arg1 == 2) {
                        activity.backPhotoUrl = (String) message.obj;
                    } else {
                        activity.licenseUrl = (String) message.obj;
                    }
                    break;

                // Every code other than 200 counts as an upload failure.
                default:
                    Toast.makeText(activity, "上传失败!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return false;
    }
}
