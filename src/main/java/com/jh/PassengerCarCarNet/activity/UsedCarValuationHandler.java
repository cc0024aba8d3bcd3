/*
 * Handles replies to the used-car valuation request. Type 200 stores the UseCarValDetailInfo from
 * message.obj in carValuation and then calls refreshValuation. Type 400 shows the reply text, or
 * the default request-failed string when that text is empty.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.UseCarValDetailInfo;

class UsedCarValuationHandler implements android.os.Handler.Callback {
    final UsedCarValuationActivity activity;

    UsedCarValuationHandler(final UsedCarValuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(final Message message) {
        if (this.activity != null) {
            switch (message.what) {
                case 200: {
                    this.activity.carValuation = (UseCarValDetailInfo)message.obj;
                    this.activity.refreshValuation();
                    return false;
                }
                case 400: {
                    // Case 400 has no break and falls into default, which returns false like every
                    // other path.
                    String defaultMessage = message.obj.toString();
                    if (TextUtils.isEmpty(defaultMessage)) {
                        defaultMessage = this.activity.getString(R.string.request_failed_default);
                    }
                    Toast.makeText(this.activity, defaultMessage, Toast.LENGTH_SHORT).show();
                }
                default: {
                    return false;
                }
            }
        }
        return false;
    }
}
