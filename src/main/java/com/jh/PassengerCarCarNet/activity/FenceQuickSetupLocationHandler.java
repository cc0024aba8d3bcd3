/*
 * Handles the vehicle-position reply on the quick setup screen. A 200 message carrying a
 * VehicleState with non-zero latitude and longitude copies both into fenceConfig and starts
 * reverse geocoding. Every other case falls into the default branch. That branch asks the user to
 * locate the vehicle, hides the wait dialog and toasts a location failure.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleState;

/**
 * 获取车辆位置回调
 */
class FenceQuickSetupLocationHandler implements Handler.Callback {
    final FenceQuickSetupActivity activity;

    FenceQuickSetupLocationHandler(FenceQuickSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity == null) {
            return false;
        }
        switch (msg.what) {
            case 200:
                // A latitude or longitude of exactly 0 is treated as no usable position, the same
                // as a null obj.
                if (msg.obj != null&&((VehicleState)msg.obj).getLatitude()!=0&&((VehicleState)msg.obj).getLongitude()!=0) {
                    VehicleState vi = (VehicleState) msg.obj;
                    activity.fenceConfig.setLat(vi.getLatitude());
                    activity.fenceConfig.setLon(vi.getLongitude());
                    //逆地址编码
                    activity.reverseGeocode();

                    // The wait dialog is not hidden here; that is left to the reverse geocoding
                    // step.
                    return false;
                }
            // Case 200 has no break, so a failed position check drops into this branch.
            default:
                activity.addressView.setText("请定位车辆当前位置 ");
                activity.dismissWaitDialog();
                Toast.makeText(activity, R.string.fence_location_fail, Toast.LENGTH_SHORT).show();
                return false;
        }
    }
}
