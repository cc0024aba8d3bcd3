package com.jh.PassengerCarCarNet.fragment;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.view.TemperatureListener;

import app.util.CommonUtils;

/**
 * Applies the temperature picker's choice to the AC indicator and the stored AC state.
 */
class AcTemperatureListener implements TemperatureListener {
    final FleetStateFragment fragment;

    AcTemperatureListener(FleetStateFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onTemperatureSelected(String str) {
        // The close label turns the AC off without changing the stored temperature.
        if ("关闭".equals(str)) {
            fragment.carStateView.setAcState(false);
            fragment.carStateView.refreshState();
            fragment.showAcStateText(R.string.state_close_string);
        } else {
            fragment.carStateView.setAcState(true);
            fragment.carStateView.refreshState();
            // 去掉末尾两个字符后得到温度值
            fragment.carStatus.getAirConditioner().setTemperature(
                    CommonUtils.parseIntSafe(str.substring(0,
                            str.length() - 2)));
            fragment.showAcStateText(R.string.state_open_string);
        }
    }
}
