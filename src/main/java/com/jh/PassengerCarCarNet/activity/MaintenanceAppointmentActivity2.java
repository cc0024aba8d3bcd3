/*
 * Runs the appointment form: the user picks a car, maintenance type, city, station, date and
 * service item, then submits a reservation. Each onResume calls refreshForm, which refills the
 * form from the application's user, current car and stored station. It resets the date to today
 * and starts async requests whose answers come back through Handler fields. Pickers pass choices
 * back through listener objects built with this activity. Service items take two taps: the first
 * queries availability, later taps show the returned list. Submitting validates, sends the
 * request, arms a 60-second timeout on submitHandler and shows a progress dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.AppointmentRequest;
import com.jh.PassengerCarCarNet.entity.CarCardInfo;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.jh.PassengerCarCarNet.entity.NameValuePair;
import com.jh.PassengerCarCarNet.entity.ServingStation;
import com.jh.PassengerCarCarNet.view.CarTypePicker;
import com.jh.PassengerCarCarNet.view.CarTypeSelectListener;
import com.jh.PassengerCarCarNet.view.DatePickerPopup;
import com.jh.PassengerCarCarNet.view.DateSelectListener;
import com.jh.PassengerCarCarNet.view.AreaPickerPopup;
import com.jh.PassengerCarCarNet.view.ThreeValueSelectListener;
import com.jh.PassengerCarCarNet.view.TypePopup;
import com.jh.PassengerCarCarNet.view.TypePopupListener;

import app.response.CarApi;
import app.response.GetAvailableTimeResponseHandler;
import app.response.GetCarStatusResponseHandler;
import app.response.RepairsStationResponseHandler;
import app.response.SendReservationResponseHandler;
import app.util.AreaDatabase;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.PhoneNumberValidator;
import com.jh.PassengerCarCarNet.entity.AreaItem;
import app.common.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * define the process of maintenance appointment
 */
public class MaintenanceAppointmentActivity2 extends BaseActivity implements
        View.OnClickListener {

    // car type spinner
    TextView carText;

    // class car
    CarInfo car;
    // maintenance date picker
    Date appointmentDate;
    // city button
    TextView cityText;
    // services station spinner
    TextView stationText;
    // date spinner
    TextView dateText;
    // time spinner
    TextView serviceItemText;
    // maintenance type
    TextView maintenanceTypeText;
    // User name
    private EditText nameEdit;
    // User phone
    private EditText phoneEdit;
    // User clear name button
    private ImageView clearNameButton;
    // User clear phone button
    private ImageView clearPhoneButton;
    // User clear mileage button
    private ImageView clearMileageButton;
    // mileage
    EditText mileageEdit;

    // the view used by popup
    private View contentView;

    // selected city
    AreaItem cityStation;

    /**
     * Read by validateForm together with selectedStation. The station only counts as chosen when
     * this flag is set.
     */
    boolean stationSelected;

    // servicing stations
    ArrayList<ServingStation> stations;

    // all service times
    ArrayList<NameValuePair> serviceItems;

    // selected station
    ServingStation selectedStation;
    // selected service time
    NameValuePair selectedServiceItem;

    /**
     * At most one confirm dialog is kept; showConfirmDialog dismisses the old one before building
     * a new one.
     */
    Dialog confirmDialog;

    boolean submitting;

    /**
     * Decides what a tap on the service item field does: true shows the loaded serviceItems, false
     * queries availability for the chosen car, station and date.
     */
    boolean timeSelectionMode;

    /**
     * validateForm requires this flag and a non-null selectedServiceItem before the service item
     * field counts as filled.
     */
    boolean hasServiceItem;

    /**
     * Each Handler wraps a callback object holding this activity, so async response handlers can
     * post results back here. Each listener field routes one picker's selection back the same way.
     */
    private Handler stationsHandler = new Handler(
            new CarInfoMessageHandler(this));
    private DateSelectListener popupListener = new DateSelectedListener(this);
    private Handler availabilityHandler = new Handler(new AppointmentTimeHandler(this));
    private TypePopupListener typePopupListener = new ContentTextListener(this);

    private CarTypeSelectListener carPickListener = new CarSelectListener(this);
    private ThreeValueSelectListener timePopupListener = new StationPickListener(this);
    Handler cityStationHandler = new Handler(new ServingStationHandler(this));

    private CarTypeSelectListener stationListListener = new StationSelectListener(this);

    private CarTypeSelectListener serviceTimeListener = new TimeSelectListener(this);

    Handler submitHandler = new Handler(new AddAppointmentHandler(this));

    /**
     * initialize UI
     */
    private void initViews() {
        // The ll_content view is the anchor for every bottom popup opened by this activity.
        contentView = this.findViewById(R.id.ll_content);
        nameEdit = (EditText) this.findViewById(R.id.et_name);
        phoneEdit = (EditText) this.findViewById(R.id.et_phone);
        carText = (TextView) this.findViewById(R.id.tv_car);
        mileageEdit = (EditText) this.findViewById(R.id.et_mileage);
        cityText = (TextView) this.findViewById(R.id.tv_select_city);
        stationText = (TextView) this.findViewById(R.id.tv_station);
        dateText = (TextView) this.findViewById(R.id.tv_date);
        serviceItemText = (TextView) this.findViewById(R.id.tv_item);
        maintenanceTypeText = (TextView) this.findViewById(R.id.tv_maintenance);

        this.findViewById(R.id.tv_add).setOnClickListener(this);
        this.findViewById(R.id.ibtn_case).setOnClickListener(this);
        this.findViewById(R.id.ibtn_back).setOnClickListener(this);

        carText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        stationText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        serviceItemText.setOnClickListener(this);
        maintenanceTypeText.setOnClickListener(this);

        // User clear name button
        clearNameButton = (ImageView) this.findViewById(R.id.iv_clearname);
        // User clear phone button
        clearPhoneButton = (ImageView) this.findViewById(R.id.iv_clearphone);
        clearMileageButton = (ImageView) this
                .findViewById(R.id.iv_clearmileage);
        // Each clear icon empties its own EditText through onClick.
        clearNameButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        clearMileageButton.setOnClickListener(this);

        this.findViewById(R.id.btn_delete).setOnClickListener(this);
    }

    /**
     * request the status of the car with the given vin
     */
    final void loadStations(String vin) {
        // Requests statuses for the car id passed as vin; the answer goes to stationsHandler with
        // the extra argument 1.
        CarApi.getInstance().getStatuses(vin,
                new GetCarStatusResponseHandler(stationsHandler, 1));
    }

    /**
     * show the confirm dialog
     */
    private void showConfirmDialog(String message, int titleResId) {
        // Any existing dialog is dismissed and replaced, so repeated taps never stack dialogs; the
        // single button uses the "确认" label.
        if (confirmDialog != null) {
            if(confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        confirmDialog = DialogHelper.createDialog(this, message,
                titleResId,
                "确认",
                new DismissCarDialogClickListener(this));
        MisarelViewHelper.show(confirmDialog);
    }

    /**
     * gather user info, car info, cityStation info, date info, all other info,
     * and prepare for popup window
     */
    private void refreshForm() {
        // reset user name
        CarCardInfo user = PassengerCarApplication.getInstance().getLoginUser();
        // The user's brand fills the name box and the user's name fills the phone box. A null
        // value or the literal text "null" leaves the box empty.
        if (user != null) {

            if (user.brand != null && !user.brand.equals("null"))
                nameEdit.setText(user.brand);
            else {
                nameEdit.setText("");
            }

            if (user.name != null && !user.name.equals("null"))
                phoneEdit.setText(user.name);
            else {
                phoneEdit.setText("");
            }
        }

        // reset car
        CarInfo c = PassengerCarApplication.getInstance()
                .getCurrentCarInfo();
        // With a current car, its plate number is shown and its statuses are requested; with none,
        // the previous car field is kept.
        if (c != null) {
            car = c;
            carText.setText(car.getPlateNumber());
            loadStations(car.getCarId());
        }
        // reset cityStation
        ServingStation s = PassengerCarApplication
                .getInstance().getServingStation();
        // The stored station's businessHours text is shown as the city and looked up in
        // AreaDatabase for an area id. The station name fills the station field.
        if (s != null) {
            selectedStation = s;
            cityText.setText(s.businessHours);
            String str = s.businessHours;
            AreaDatabase.openDatabase(this);
            String cityStationId = AreaDatabase.queryAreaId(str);

            cityStation = new AreaItem(str, cityStationId);
            stationText
                    .setText(selectedStation.getStationName());

            // update the stations
            if (cityStation != null) {
                // The station list is cleared before the new search, so the station field shows
                // its "no data" toast until the response arrives.
                stations = null;

                CarApi.getInstance().searchPoi(cityStation.getAreaId(),
                        "", new RepairsStationResponseHandler(cityStationHandler));
            }
        }
        // reset date
        appointmentDate = new Date();
        String dayStr = "";
        switch (appointmentDate.getDay()) {
        case 1:
            dayStr = "一";
            break;
        case 2:
            dayStr = "二";
            break;
        case 3:
            dayStr = "三";
            break;
        case 4:
            dayStr = "四";
            break;
        case 5:
            dayStr = "五";
            break;
        case 6:
            dayStr = "六";
            break;
        case 0:
            dayStr = "日";
            break;
        }
        // Example: getMonth 2, getDate 5 and getDay 3 produce "3月5日 星期三".
        String dateStr = (appointmentDate.getMonth() + 1) + "月"
                + appointmentDate.getDate() + "日 " + "星期" + dayStr;
        dateText.setText(dateStr);
        // Once car, station and date are all set, the cached service items are dropped, so they
        // have to be loaded again for the current selection.
        if (car != null && selectedStation != null && appointmentDate != null) {
            serviceItems = null;
        }

    }

    /**
     * show the progress when upload the data
     */
    private void showProgress(String message) {
        // The progress dialog cannot be dismissed by the user; it blocks input until code closes
        // it.
        progressDialog = DialogHelper.createLoadingDialog(
                this, message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        MisarelViewHelper.show(progressDialog);
    }

    /**
     * show the date to select the appointment date
     */
    private void showDatePopup() {
        DatePickerPopup popup = new DatePickerPopup(this);
        popup.setListener(popupListener);
        popup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * check all service times of a car in service station
     */
    final void checkAvailability() {
        // The date goes out as yyyy-MM-dd. The station's distance field is passed as the station
        // argument, and the same value appears as stationid in the debug log.
        String timeStr = CommonUtils.formatDate(appointmentDate, "yyyy-MM-dd");
        Logger.debug("maint_debug", "vin=" + car.getCarId()
                + ",stationid=" + selectedStation.distance + ",date="
                + timeStr);
        // Requires car and selectedStation to be non-null; onClick checks both, and the date,
        // before calling this.
        CarApi.getInstance().queryReservationTime(car.getCarId(),
                selectedStation.distance, timeStr,
                new GetAvailableTimeResponseHandler(availabilityHandler));
    }

    /**
     * show the popup to choose the maintenance type
     */
    private void showTypePopup() {
        TypePopup popup = new TypePopup(this);
        popup.setListener(typePopupListener);
        popup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * show the popup to tell car license number
     */
    private void showCarPopup() {
        CarTypePicker popup = new CarTypePicker(this);

        // Lists plate numbers in the same order as the application's car list; the selection goes
        // to carPickListener.
        ArrayList source = PassengerCarApplication.getInstance()
                .getCarList();
        List<String> list = new ArrayList<String>();
        for (CarInfo item : (ArrayList<CarInfo>) source) {
            list.add(item.getPlateNumber());
        }
        popup.setItems(list);
        popup.setListener(carPickListener);
        popup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showCityPopup() {
        AreaPickerPopup popup = new AreaPickerPopup(this);
        // The area picker reports its three-value choice through timePopupListener.
        popup.setListener(timePopupListener);
        popup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * display the service stations
     */
    private void showStationPopup() {
        CarTypePicker popup = new CarTypePicker(this);
        List<String> list = new ArrayList<String>();
        // Requires stations to be non-null; onClick shows a toast instead when the list is null or
        // empty.
        for (ServingStation s : (ArrayList<ServingStation>) stations) {
            list.add(s.getStationName());
        }
        popup.setItems(list);
        popup.setListener(stationListListener);
        popup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * show the service items at the selected time for the selected car and
     * station
     */
    final void showServiceItemPopup() {
        CarTypePicker popup = new CarTypePicker(this);
        // Shows only the name of each NameValuePair. Requires serviceItems to be non-null, which
        // the tv_item branch of onClick checks.
        String[] items = new String[serviceItems.size()];
        for (int i = 0; i < serviceItems.size(); i++) {
            items[i] = ((NameValuePair) serviceItems.get(i)).name;
        }
        popup.setItems(items);
        popup.setListener(serviceTimeListener);
        popup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void submitAppointment() {
        AppointmentRequest req = new AppointmentRequest();
        // Depends on validateForm having passed, which ensures car, selectedStation and
        // selectedServiceItem are non-null.
        req.address = selectedStation.getAddress();
        req.distance = selectedStation.distance;
        req.stationName = selectedStation.getStationName();
        req.plateNumber = car.getPlateNumber();
        // Drops the " KM" suffix from the display text, so "12000 KM" is sent as "12000".
        req.mileage = mileageEdit.getText().toString().replace(" KM", "");
        req.date = CommonUtils.formatDate(appointmentDate, "yyyy-MM-dd");
        req.serviceItemId = selectedServiceItem.value;
        req.serviceItemName = selectedServiceItem.name;
        req.stationId = selectedStation.stationId;
        String maintenType = maintenanceTypeText.getText().toString();
        // Maps the type label to a code: "保养" becomes "1", "维修" becomes "2", and any other text
        // becomes "0".
        if (maintenType.equals("保养")) {
            req.type = "1";
        } else if (maintenType.equals("维修")) {
            req.type = "2";
        } else {
            req.type = "0";
        }
        req.phone = phoneEdit.getText().toString();
        req.name = nameEdit.getText().toString();
        // The reservation result goes to submitHandler, the same handler that carries the timeout
        // runnable.
        CarApi.getInstance().addCarReservation(this, req, car.getCarId(),
                new SendReservationResponseHandler(submitHandler));
    }

    /**
     * set up the related forms to indicate user the field needs to be
     * reinput
     */
    private boolean validateForm() {
        // A blank name or a phone number rejected by the validator stops validation at once with a
        // toast. Later checks keep going, so every remaining faulty field turns red together.
        if (StringUtils.isBlank(nameEdit.getText().toString())) {
            Toast.makeText(this,
                    "请输入姓名",
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        boolean valid = true;

        String phone = phoneEdit.getText().toString();
        if (!PhoneNumberValidator.getInstance().isValidPhoneNumber(
                phone)) {
            Toast.makeText(this,
                    "请检查电话格式",
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (phone.length() <= 8) {
            phoneEdit.setTextColor(getResources().getColor(
                    R.color.text_color_red));
            valid = false;
        } else {
            phoneEdit.setTextColor(getResources().getColor(
                    R.color.normal_text_color));
        }

        if (car == null) {
            carText.setTextColor(getResources().getColor(
                    R.color.text_color_red));
            valid = false;
        } else {
            carText.setTextColor(getResources().getColor(
                    R.color.normal_text_color));
        }

        // The " KM" suffix is stripped before the blank check, so a field holding only " KM"
        // counts as empty.
        if (StringUtils.isBlank(mileageEdit.getText().toString()
                .replace(" KM", ""))) {
            Toast.makeText(this,
                    "里程数不能为空",
                    Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (cityStation == null) {
            cityText.setTextColor(getResources().getColor(
                    R.color.text_color_red));
            valid = false;
        } else {
            cityText.setTextColor(getResources().getColor(
                    R.color.normal_text_color));
        }
        // Both a station object and the stationSelected flag are required, so a station filled in
        // by refreshForm alone does not pass.
        if (selectedStation == null || !stationSelected) {
            stationText.setTextColor(getResources().getColor(
                    R.color.text_color_red));
            valid = false;
        } else {
            stationText.setTextColor(getResources().getColor(
                    R.color.normal_text_color));
        }
        if (appointmentDate == null) {
            dateText.setTextColor(getResources().getColor(
                    R.color.text_color_red));
            valid = false;
        } else {
            dateText.setTextColor(getResources().getColor(
                    R.color.normal_text_color));
        }

        if (!hasServiceItem || selectedServiceItem == null) {
            serviceItemText.setTextColor(getResources().getColor(
                    R.color.text_color_red));
            valid = false;
        } else {
            serviceItemText.setTextColor(getResources().getColor(
                    R.color.normal_text_color));
        }

        // The type field turns red unless its text is exactly two characters long, like both
        // labels that submitAppointment maps.
        if (maintenanceTypeText.getText().toString().length() != 2) {
            maintenanceTypeText.setTextColor(getResources().getColor(
                    R.color.text_color_red));
        } else {
            maintenanceTypeText.setTextColor(getResources().getColor(
                    R.color.normal_text_color));
        }
        return valid;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ibtn_case:
            ServingRecordActivity.start(this);
            break;
        case R.id.ibtn_back:
            finish();
            break;
        case R.id.iv_clearname:
            nameEdit.setText("");
            break;
        case R.id.iv_clearphone:
            phoneEdit.setText("");
            break;
        case R.id.iv_clearmileage:
            mileageEdit.setText("");
            break;
        case R.id.tv_car:
            showCarPopup();
            break;
        case R.id.tv_maintenance:
            showTypePopup();
            break;
        case R.id.tv_select_city:
            showCityPopup();
            break;
        case R.id.tv_date:
            showDatePopup();
            break;
        case R.id.tv_station:
            if (stations == null || stations.size() <= 0) {
                Toast.makeText(
                        this,
                        "未读取到当前城市的维修站数据，请重新选择城市",
                        Toast.LENGTH_SHORT).show();
            } else {
                showStationPopup();
            }
            break;
        case R.id.tv_item:
            // Two-step service item selection: before timeSelectionMode is set, a tap asks the
            // server for availability. After that, a tap shows the loaded items or a toast if
            // there are none.
            if (timeSelectionMode) {
                if (serviceItems == null || serviceItems.size() <= 0) {
                    Toast.makeText(this, "未读取到维修时间",
                            Toast.LENGTH_SHORT).show();
                } else {
                    showServiceItemPopup();
                }
            } else {
                if (selectedStation != null && appointmentDate != null
                        && car != null) {
                    checkAvailability();
                } else {
                    Toast.makeText(this, "请选择车辆，日期和维修站",
                            Toast.LENGTH_SHORT).show();
                }
            }
            break;
        case R.id.tv_add:
            // After a valid form, the request is sent, a timeout is posted for 60 × 1000 = 60000
            // ms on submitHandler, and a non-cancelable progress dialog is shown.
            if (validateForm()) {
                submitAppointment();
                submitHandler.postDelayed(submitTimeoutRunnable, 60 * 1000);
                showProgress("数据上传中");
            }
            break;
        case R.id.btn_delete:
            // "提示" is passed as the message and the confirm-delete string resource as the title.
            showConfirmDialog("提示",
                    R.string.confirm_delete_appointment);
            break;
        }
    }

    /**
     * The runnable posted on submitHandler when a submission starts; it runs 60 seconds later
     * unless it is removed from the handler first.
     */
    Runnable submitTimeoutRunnable = new UploadTimeoutTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_appointment2);

        // Only the views are wired here; data is filled in onResume.
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so data changed elsewhere shows up, but the date,
        // station list and service items are reset each time.
        refreshForm();
    }
}
