/*
 * Receives the polled result of a state refresh for the fleet fragment. With code 200, a state
 * object triggers an in-app car-state broadcast that carries only its backup VIN, while a missing
 * object goes to the fragment's handleRefreshFailure. Other codes are ignored.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.VehicleState;
import app.util.Logger;

class RefreshResultHandler implements Handler.Callback {
    final FleetStateFragment owner;

    RefreshResultHandler(FleetStateFragment fleetStateFragment) {
        this.owner = fleetStateFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Logger.debug("lixiaoming", "刷新收到轮询结果");
        if (owner == null || owner.isDetached() || !owner.isAdded())
            return false;
        switch (msg.what) {
            case 200:
                // Unlike the control poll broadcast, this one has no type, action or result
                // extras, only vin.
                if (msg.obj != null) {
                    Logger.debug("lixiaoming", "刷新轮询成功");
                    VehicleState mVehicleState = (VehicleState) msg.obj;
                    Intent mIntent = new Intent();
                    mIntent.setAction("com.jh.PassengerCarCarNet.carstate");
                    // Delivery is limited to receivers in this app's package.
                    mIntent.setPackage(owner.getActivity().getPackageName());
                    mIntent.putExtra("vin", mVehicleState.getBackupVin());
                    owner.getActivity().sendBroadcast(mIntent);
                    Logger.debug("lixiaoming", "刷新成功");
                } else
                    owner.handleRefreshFailure();
                break;
        }
        return false;
    }
}
