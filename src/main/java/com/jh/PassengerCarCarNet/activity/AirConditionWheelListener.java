/*
 * Reacts to the horizontal wheel in AirConditionActivity. Each selection copies the wheel's
 * selected position into selectedIndex, sets refreshPending and redraws through updateAcView.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.jh.PassengerCarCarNet.horizontalwheelview.OnItemSelectedListener;
import com.jh.PassengerCarCarNet.horizontalwheelview.TosAdapterView;

/**
 * 描述：空调集包的滚轮响应式逻辑
 * 类名称：AirConditionWheelListener
 */
class AirConditionWheelListener implements OnItemSelectedListener {
    final AirConditionActivity activity;

    AirConditionWheelListener(AirConditionActivity aircondition2) {
        activity = aircondition2;
    }

    /**
     * Clearing the selection does nothing, so selectedIndex keeps its last value.
     */
    @Override
    public void onNothingSelected(TosAdapterView tosadapterview) {
    }

    @Override
    public void onItemSelected(TosAdapterView tosadapterview, View view, int i, long l) {
        // selectedIndex is read back from wheelView.getSelectedItemPosition() instead of the i
        // parameter; the view and the long id are ignored.
        AirConditionActivity airconditionactivity = activity;
        airconditionactivity.selectedIndex =
                airconditionactivity.wheelView.getSelectedItemPosition();
        activity.refreshPending = true;
        activity.updateAcView();
    }
}
