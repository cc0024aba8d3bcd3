/*
 * Reloads CityPickerPopup's second wheel when the first wheel stops. loadDistricts refreshes the
 * owner's districts for the selected string; a new adapter is then built from that list and
 * installed, with the position reset to 0. The index and list size are logged on each stop.
 */
package com.jh.PassengerCarCarNet.view;

import app.util.Logger;
import wheel.ArrayWheelAdapter;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.wheelview.WheelScrollListener;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

class CityWheelListener implements WheelScrollListener {
    final CityPickerPopup owner;

    CityWheelListener(CityPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        int idx = wheel.getCurrentItem();
        Logger.logError("zhuyuchen", "index=" + idx);
        if (idx < this.owner.cities.size()) {
            // If the query cursor is null, districts keeps its previous contents and the old
            // entries are shown again.
            this.owner.loadDistricts((String) this.owner.cities.get(wheel.getCurrentItem()));
            Logger.logError("zhuyuchen", "citysize=" + this.owner.districts.size());
            this.owner.districtAdapter = new ArrayWheelAdapter(this.owner.context, (String[]) this.owner.districts.toArray(new String[this.owner.districts.size()]));
            this.owner.districtAdapter.setItemResource(R.layout.layout_wheelview_text);
            this.owner.districtAdapter.setItemTextResource(R.id.wheel_item_text);
            this.owner.districtWheel.setViewAdapter(this.owner.districtAdapter);
            this.owner.districtWheel.setCurrentItem(0);
            this.owner.districtWheel.requestLayout();
            this.owner.districtWheel.postInvalidate();
        }
    }
}
