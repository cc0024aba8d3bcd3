/*
 * Reacts to the home screen's function grid. Rearranging or removing tiles saves the selected and
 * unselected function indices to carInfoStore as space-separated strings, and tapping a tile opens
 * the matching screen or web page. Taps on features tied to a car first check hasCarInfos and
 * otherwise show the validate message dialog. Removal also moves the tile into allFunctions,
 * reloads the car list and pushes the new selection back to the grid.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.content.Intent;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.CarCheckActivity;
import com.jh.PassengerCarCarNet.activity.DriveRoadActivity;
import com.jh.PassengerCarCarNet.activity.FenceSettingActivity;
import com.jh.PassengerCarCarNet.activity.FuelConsumptionStaisticsActivity;
import com.jh.PassengerCarCarNet.activity.GoodDriveActivity;
import com.jh.PassengerCarCarNet.activity.GoodOwnerActivity;
import com.jh.PassengerCarCarNet.activity.MaintenanceAppointmentActivity2;
import com.jh.PassengerCarCarNet.activity.MoreServerActivity;
import com.jh.PassengerCarCarNet.activity.RoadRescueActivity;
import com.jh.PassengerCarCarNet.activity.ServingStationActivity;
import com.jh.PassengerCarCarNet.activity.TrackHistoryActivity;
import com.jh.PassengerCarCarNet.activity.VehicleDistributionActivity;
import com.jh.PassengerCarCarNet.activity.VehicleTrackingActivity;
import com.jh.PassengerCarCarNet.activity.WebViewActivity;
import com.jh.PassengerCarCarNet.entity.MapMarkerIcon;
import com.jh.PassengerCarCarNet.utils.zxing.CaptureActivity;
import com.jh.PassengerCarCarNet.view.FunctionChangeListener;

import java.util.List;

import app.util.Logger;

class FunctionItemListener implements FunctionChangeListener {

    final HomeFragment fragment;

    FunctionItemListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsRearranged() {
        // Takes the grid's current order as the new selection, so the saved string follows the
        // display order.
        fragment.selectedFunctions = fragment.homeView.getFunctions();
        // Each index is followed by a space: tiles with indices 3, 0 and 12 give "3 0 12 ", with a
        // trailing space.
        StringBuffer FunctionNameStrings = new StringBuffer();
        // Every element must be a MapMarkerIcon; any other element makes the cast in the loop fail
        // at runtime.
        for (MapMarkerIcon mapMarkerIcon : (List<MapMarkerIcon>) fragment.selectedFunctions) {
            FunctionNameStrings.append(mapMarkerIcon.index).append(" ");
        }
        fragment.carInfoStore.setFunctionIds(FunctionNameStrings.toString());
    }

    @Override
    public void onItemClick(int postion) {
        Logger.info("JacServiceFragment", "click item postion: " + postion);
        // This shared Intent serves the cases that only set a target class; cases that need extras
        // build their own.
        Intent intent = new Intent();
        // A code with no case below, such as 23 or a negative value, does nothing beyond the log
        // line.
        switch (postion) {
            // Codes 19 and 20 open fixed web pages in WebViewActivity; code 18 takes its address
            // from a string resource.
            case 19:
                WebViewActivity.startWebView(fragment.getActivity(),
                        "http://wap.carmaker.example/inservice.jspx?channelpath=online&jacmodel=&jacbrand=");
                break;
            case 20:
                WebViewActivity.startWebView(fragment.getActivity(),
                        "http://wap.carmaker.example/inservice.jspx?channelpath=preservice&jacmodel=&jacbrand=");
                break;
            case 18:
                WebViewActivity.startWebView(fragment.getActivity(),
                        fragment.getActivity().getString(R.string.str_jac_h5_http));
                break;
            case 0:
                // Screens tied to a car start only when the application holds car infos; otherwise
                // the validate string is shown in a message dialog. Codes 1, 4, 5, 6, 7, 15, 16
                // and 17 follow the same pattern.
                if (PassengerCarApplication.getInstance().hasCarInfos()) {
                    intent.setClass(fragment.getActivity(), VehicleDistributionActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.showMessageDialog(fragment.getActivity().getString(R.string.validate));
                }
                break;
            case 1:
                if (PassengerCarApplication.getInstance().hasCarInfos()) {
                    intent.setClass(fragment.getActivity(), FuelConsumptionStaisticsActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.showMessageDialog(fragment.getActivity().getString(R.string.validate));
                }
                break;
            case 2:
                //region 二维码扫描活动
                CaptureActivity.start(fragment.getActivity());
                break;
            case 3: {
                //region 服务站
                Intent i = new Intent(fragment.getActivity(), ServingStationActivity.class);
                i.putExtra("city", fragment.cityText.getText().toString());
                i.putExtra("start", true);
                fragment.startActivity(i);
            }
            break;
            case 4:
                //region 预约保养
                if (PassengerCarApplication.getInstance().hasCarInfos()) {
                    // The maintenance appointment also passes the shown city, but unlike the
                    // service station it requires a car.
                    Intent i = new Intent(fragment.getActivity(), MaintenanceAppointmentActivity2.class);
                    i.putExtra("city", fragment.cityText.getText().toString());
                    fragment.startActivity(i);
                } else {
                    fragment.showMessageDialog(fragment.getActivity().getString(R.string.validate));
                }
                break;
            case 5:
                //region 车辆检测
                if (PassengerCarApplication.getInstance().hasCarInfos()) {
                    intent.setClass(fragment.getActivity(), CarCheckActivity.class);
                    // Vehicle check gets the current car plate under the key vin, plus the current
                    // car's demio and model code. getCurrentCarInfo is read only after hasCarInfos
                    // has returned true.
                    intent.putExtra("vin", PassengerCarApplication.getInstance().getCurrentCarPlate());
                    intent.putExtra("carType", PassengerCarApplication.getInstance().getCurrentCarInfo().getDemio());
                    intent.putExtra("modelCode", PassengerCarApplication.getInstance().getCurrentCarInfo().getModelCode());
                    fragment.startActivity(intent);
                } else {
                    fragment.showMessageDialog(fragment.getActivity().getString(R.string.validate));
                }
                break;
            case 6:
                //region 电子围栏
                if (PassengerCarApplication.getInstance().hasCarInfos()) {
                    intent.setClass(fragment.getActivity(), FenceSettingActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.showMessageDialog(fragment.getActivity().getString(R.string.validate));
                }
                break;
            case 7:
                //region 车辆跟踪
                if (PassengerCarApplication.getInstance().hasCarInfos()) {
                    intent.setClass(fragment.getActivity(), VehicleTrackingActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.showMessageDialog(fragment.getActivity().getString(R.string.validate));
                }
                break;
            case 8:
                // Codes 8, 10 and 11 only show a toast and open nothing.
                fragment.showToast("开发中，敬请期待！");
                break;
            case 9:
                //region 道路救援
                Intent roadRescueIntent = new Intent(fragment.getActivity(), RoadRescueActivity.class);
                fragment.startActivity(roadRescueIntent);
                break;
            case 10:
                fragment.showToast("开发中，敬请期待！");
                break;
            case 11:
                fragment.showToast("开发中，敬请期待！");
                break;
            case 12: {
                // Track history opens with no hasCarInfos check and passes getCurrentCarPlate
                // under the key carinfo.
                Intent i = new Intent(fragment.getActivity(), TrackHistoryActivity.class);
                i.putExtra("carinfo", PassengerCarApplication.getInstance().getCurrentCarPlate());
                fragment.startActivity(i);
                break;
            }
            case 13:
                // Traffic management is delegated to the fragment.
                fragment.openTrafficManagement();
                break;
            case 14:
                // Code 14 opens an external query page in WebViewActivity.
                WebViewActivity.startWebView(fragment.getActivity(), "https://banli.cx580.com/QuickQuery/Default.aspx?userType=YOUR_PARTNER_ID");
                break;
            case 15:
                if (PassengerCarApplication.getInstance().hasCarInfos()) {
                    intent.setClass(fragment.getActivity(), DriveRoadActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.showMessageDialog(fragment.getActivity().getString(R.string.validate));
                }
                break;
            case 16:

                if (PassengerCarApplication.getInstance().hasCarInfos()) {
                    intent.setClass(fragment.getActivity(), GoodOwnerActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.showMessageDialog(fragment.getActivity().getString(R.string.validate));
                }
                break;
            case 17: {
                if (PassengerCarApplication.getInstance().hasCarInfos()) {
                    intent.setClass(fragment.getActivity(), GoodDriveActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.showMessageDialog(fragment.getActivity().getString(R.string.validate));
                }
                break;
            }
            case 21: {
                //云社区
                WebViewActivity.startWebView(fragment.getActivity(), "http://club.carmaker.example/bbs/mobile/interactiveRiders.html#!//bbs/plugin.php?id=mobileapp:mobileapp");
                break;
            }
            case 22: {
                Intent i = new Intent(fragment.getActivity(), MoreServerActivity.class);
                // Started for a result with request code 0, so the outcome is delivered to the
                // fragment's onActivityResult.
                fragment.startActivityForResult(i, 0);
                break;
            }
        }
    }

    @Override
    public void onItemRemoved(MapMarkerIcon mapMarkerIcon) {
        // The tile is added to allFunctions and dropped from the selection, so both strings saved
        // below reflect the removal. remove drops only the first element equal to the tile.
        fragment.allFunctions.add(mapMarkerIcon);
        fragment.selectedFunctions.remove(mapMarkerIcon);
        // Same format as in onItemsRearranged: each index followed by a space.
        StringBuffer FunctionNameStrings = new StringBuffer();
        for (MapMarkerIcon mapMarker : (List<MapMarkerIcon>) fragment.selectedFunctions) {
            FunctionNameStrings.append(mapMarker.index).append(" ");
        }
        fragment.carInfoStore.setFunctionIds(FunctionNameStrings.toString());

        // allFunctions is saved as the unselected list in the same space-separated form.
        StringBuffer allFunctionNameStrings = new StringBuffer();
        for (MapMarkerIcon mapMarker1 : (List<MapMarkerIcon>) fragment.allFunctions) {
            allFunctionNameStrings.append(mapMarker1.index).append(" ");
        }
        fragment.carInfoStore.setUnselectedFunctionIds(allFunctionNameStrings.toString());
        // The car list is reloaded first, and then the updated selection is pushed back so the
        // grid no longer shows the removed tile.
        fragment.loadCarLists();
        fragment.homeView.setFuctions(fragment.selectedFunctions);
    }
}
