/*
 * Reacts to a temperature chosen for a FleetStateFragment's air conditioning. "关闭" switches the AC
 * display off; any other choice switches it on and stores the parsed temperature as the front
 * display value.
 */
package com.jh.PassengerCarCarNet.fragment;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.view.TemperatureListener;

import app.util.CommonUtils;

class AcTemperatureListener implements TemperatureListener {
    final FleetStateFragment fragment;

    AcTemperatureListener(FleetStateFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onTemperatureSelected(String str) {
        if ("关闭".equals(str)) {
            fragment.controlView.setAcState(false);
            fragment.controlView.resetAnimation();
            fragment.showToast(R.string.state_close_string);
        } else {
            // str must have at least two characters here or the substring call throws; example:
            // "24°C" keeps "24", which is parsed and stored as "24".
            fragment.controlView.setAcState(true);
            fragment.controlView.resetAnimation();
            // 去掉末尾两个字符后得到温度值. A state without AC data has none to keep.
            if (fragment.carState.getAcState() != null)
                fragment.carState.getAcState().lfrontTempDisplay = String.valueOf(
                    CommonUtils.parseIntSafe(str.substring(0,
                            str.length() - 2)));
            fragment.showToast(R.string.state_open_string);
        }
    }
}
