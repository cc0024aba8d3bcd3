/*
 * Applies a province, city and county choice. It builds the area to search, clears the picked
 * station, the station list and the time slot, and starts a station search whose reply goes to
 * cityStationHandler.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.view.ThreeValueSelectListener;

import app.response.CarApi;
import app.response.RepairsStationResponseHandler;
import com.jh.PassengerCarCarNet.entity.AreaItem;
import app.common.StringUtils;

class StationPickListener implements ThreeValueSelectListener {
   final MaintenanceAppointmentActivity2 activity;

  StationPickListener(final MaintenanceAppointmentActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onSelected(String province, String city, String county) {
    AreaItem areaItem = null;
    // The city is used when present; otherwise the province takes its place. For example, an empty
    // city with province P and county C gives AreaItem(P, C).
    if (!StringUtils.isEmpty(city)) {
      areaItem = new AreaItem(city, county);
    } else {
      areaItem = new AreaItem(province, county);
    }
    activity.cityStation = areaItem;
    activity.stationSelected = false;
    // The city label gets the raw city value, even when it is empty.
    activity.cityText.setText(city);
    activity.selectedStation = null;
    activity.stations = null;
    activity.stationText.setText("请选择维修站");
    activity.timeSelectionMode = false;
    activity.hasServiceItem = false;
    activity.serviceItemText.setText("请选择预约时间");

    if (activity.cityStation == null) {
      return;
    }
    // 查询当前城市的服务站
    activity.stations = null;
    // The search uses the area's city code and an empty keyword, and stations stays null until the
    // reply arrives.
    CarApi.getInstance()
        .searchPoi(activity.cityStation.getCityCode(), "", new RepairsStationResponseHandler(activity.cityStationHandler));

  }
}
