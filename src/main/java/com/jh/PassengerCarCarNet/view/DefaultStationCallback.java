/*
 * Handles the set-default-station result for the detail popup and always closes the progress
 * dialog first. Code 200 marks the station default, hides the set-default area and toasts success.
 * Codes 400 and 500 toast failure, and any other code only closes the dialog.
 */
package com.jh.PassengerCarCarNet.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

class DefaultStationCallback implements Handler.Callback {
    final StationDetailPopup owner;

    DefaultStationCallback(StationDetailPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        owner.progressDialog.dismiss();
        switch (msg.what) {
            case 200:
                owner.isDefault = true;
                // The app's serving station is replaced only when the popup's userId equals the
                // current car plate.
                if (owner.userId != null && owner.userId.equals(PassengerCarApplication.getInstance().getCurrentCarPlate())) {
                    PassengerCarApplication.getInstance().setServingStation(owner.station);
                }
                owner.contentView.setVisibility(View.GONE);
                Toast.makeText(owner.context, "默认维修站设置成功！", Toast.LENGTH_SHORT).show();
                break;
            case 400:
            case 500:
                Toast.makeText(owner.context, "默认维修站设置失败！", Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }
}
