/*
 * Refreshes AreaPickerPopup's second wheel each time the first wheel stops scrolling. It rebuilds
 * the owner's areas array and adapter from the selected group and writes them straight into the
 * owner's package-private fields.
 */
package com.jh.PassengerCarCarNet.view;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CityItem;
import wheel.ArrayWheelAdapter;
import com.jh.PassengerCarCarNet.wheelview.WheelScrollListener;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

class AreaWheelListener implements WheelScrollListener {
    final AreaPickerPopup owner;

    AreaWheelListener(AreaPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Guards against an index past the group list; a stop out of range leaves the second wheel
        // as it was.
        if (wheel.getCurrentItem() < this.owner.cities.size()) {
            ((CityItem) this.owner.cities.get(wheel.getCurrentItem())).getName();
            this.owner.areas = this.owner.loadAreas((CityItem) this.owner.cities.get(wheel.getCurrentItem()));
            this.owner.areaAdapter = new ArrayWheelAdapter(this.owner.context, this.owner.areas);
            this.owner.areaAdapter.setItemResource(R.layout.layout_wheelview_text);
            this.owner.areaAdapter.setItemTextResource(R.id.wheel_item_text);
            this.owner.areaWheel.setViewAdapter(this.owner.areaAdapter);
            this.owner.areaWheel.requestLayout();
            this.owner.areaWheel.postInvalidate();
            // Returns to the first area, so the old position cannot exceed a shorter new list.
            this.owner.areaWheel.setCurrentItem(0);
        }
    }
}
