/*
 * Applies a location fix sent as what 1 by onLocationChanged. It stores the fix in userLocation,
 * creates the location marker if none exists, and centres the camera on it at zoom 15.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;

class LocationMessageCallback implements Handler.Callback {
    final CarMapFragment fragment;

    LocationMessageCallback(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages that arrive after the fragment is detached are ignored, and any other what
        // value does nothing.
        if (fragment != null && !fragment.isDetached()) {
            switch (message.what) {
                case 1:
                    fragment.userLocation = (LatLng) message.obj;
                    fragment.showMyLocationMarker(fragment.userLocation);
                    if (fragment.userLocation != null) {
                        fragment.aMap.moveCamera(CameraUpdateFactory.changeLatLng(fragment.userLocation));
                        fragment.aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                    }
                    break;
            }


        }
        return false;
    }

}
