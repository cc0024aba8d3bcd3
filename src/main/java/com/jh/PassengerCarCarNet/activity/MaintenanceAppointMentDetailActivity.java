/*
 * Shows one maintenance reservation passed in the "info" extra and offers to call or navigate to
 * its station. After the text fields are filled, the station details are requested; the reply
 * arrives on a Handler wrapping MaintenanceStationHandler. The call and navigate buttons act only
 * while station is non-null. Both go through a confirm dialog first: one opens the dialer with the
 * station phone, the other builds an intent URI for a map app if its package is installed.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ReservationInfo;
import com.jh.PassengerCarCarNet.entity.ServingStation;
import app.response.SingleRepairStationResponseHandler;

import app.response.CarApi;
import app.util.CommonUtils;
import app.util.Logger;

import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;

/**
 * 维修预约详情
 */
public class MaintenanceAppointMentDetailActivity extends BaseActivity
		implements View.OnClickListener {

	TextView applyTimeText;
	TextView stationNameText;
	TextView addressText;
	TextView reserveTimeText;
	TextView serviceText;
	TextView reserveCarText;
	TextView mileageText;
	TextView ownerNameText;
	TextView phoneText;
	TextView statusText;
	ReservationInfo appointment;
	/**
	 * Shared by both confirm dialogs; each new dialog replaces the reference.
	 */
	Dialog dialog;
	ServingStation station;
	private Handler stationHandler = new Handler(new MaintenanceStationHandler(
			this));

	private void bindDetails() {
		applyTimeText = (TextView) findViewById(R.id.apply_time);
		stationNameText = (TextView) findViewById(R.id.reservation_station_name);
		addressText = (TextView) findViewById(R.id.reservation_address);
		reserveTimeText = (TextView) findViewById(R.id.reservation_time);
		serviceText = (TextView) findViewById(R.id.reservation_service);
		reserveCarText = (TextView) findViewById(R.id.reservation_car);
		mileageText = (TextView) findViewById(R.id.reservation_mileage);
		ownerNameText = (TextView) findViewById(R.id.reservation_name);
		phoneText = (TextView) findViewById(R.id.reservation_phone);
		statusText = (TextView) findViewById(R.id.status);
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.reservation_call).setOnClickListener(this);
		findViewById(R.id.reservation_navi).setOnClickListener(this);
		// getTime is formatted as a date with "yyyy-MM-dd HH:mm".
		String applyTime = CommonUtils.formatDate(
				new Date(appointment.getTime()), "yyyy-MM-dd HH:mm");
		applyTimeText.setText("申请时间：" + applyTime);
		// Server fields may hold the literal text "null", which is treated the same as a missing
		// value.
		if (appointment.getDealerName() != null
				&& !"null".equals(appointment.getDealerName())) {
			stationNameText.setText(appointment.getDealerName());
		}
		// 地址
		if (appointment.getDealerCity() != null
				&& !"null".equals(appointment.getDealerCity())) {
			addressText.setText("地址：" + appointment.getDealerCity());
		} else {
			addressText.setText("地址：");
		}

		String stringTime = "预约时间 ：";

		// Date and time are appended separately, so either one can be missing and the label still
		// shows.
		if (appointment.getReservationDate() != null
				&& !"null".equals(appointment.getReservationDate())) {
			stringTime += appointment.getReservationDate();
		}

		if (appointment.getReservationTime() != null
				&& !"null".equals(appointment.getReservationTime())) {
			stringTime += " " + appointment.getReservationTime();
		}

		reserveTimeText.setText(stringTime);
		reserveCarText.setText("预约车辆：" + appointment.getLicenseNumber());
		mileageText.setText("行驶里程：" + appointment.getMileage() + "KM");

		ownerNameText.setText("您的姓名：" + appointment.getUserName());
		phoneText.setText("您的电话：" + appointment.getUserMobile());
	}

	private void showCallDialog(int msgId) {
		dialog = DialogHelper.createConfirmDialog(
				MaintenanceAppointMentDetailActivity.this, msgId,
				R.string.confirm, R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_DIAL only fills in the number in the dialer; it does not place
						// the call.
						startActivity(new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + station.phone)));
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				});
		MisarelViewHelper.show(dialog);
	}

	/**
	 * Scans every installed package for a case-insensitive name match and stops at the first hit.
	 */
	final boolean isPackageInstalled(Context context, String packageName) {
		List<PackageInfo> packageInfos = context.getPackageManager()
				.getInstalledPackages(0);
		boolean installed = false;
		for (int i = 0; i < packageInfos.size(); i++) {
			if (packageInfos.get(i).packageName.equalsIgnoreCase(packageName)) {
				installed = true;
				break;
			}
		}
		return installed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		appointment = (ReservationInfo) getIntent().getSerializableExtra(
				"info");
		setContentView(R.layout.maintenance_appointment_detail);
		// Without an "info" extra the layout stays blank, no listeners are attached and no station
		// request is sent.
		if (appointment != null) {
			bindDetails();
			requestStationDetail();
		}
	}

	private void requestStationDetail() {
		CarApi.getInstance().getHelpContent(appointment.getStationId(),
				new SingleRepairStationResponseHandler(stationHandler));
	}

	private void showAddressDialog(int msgId) {
		dialog = DialogHelper.createConfirmDialog(
				MaintenanceAppointMentDetailActivity.this, msgId,
				R.string.confirm, R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// If station is null, the dialog just closes.
						if (station != null) {
							String uri = "bdapp://map/geocoder?location="
									+ station.getLatitude()
									+ ","
									+ station.getLongitude()
									+ "&title="
									+ station.getStationName()
									+ "&content="
									+ station.getAddress()
									+ "&src=example|ExampleApp#Intent;scheme=bdapp;action=android.intent.action.VIEW;category=android.intent.category.DEFAULT;end";

							// If the map package is missing, a toast is shown instead of launching
							// anything.
							boolean installed = isPackageInstalled(
									MaintenanceAppointMentDetailActivity.this,
									"com.baidu.BaiduMap");
							// The dialog closes before the launch so it is not left open behind
							// the other app.
							dialog.dismiss();
							if (installed) {
								try {
									Intent intent = Intent
											.getIntent(uri);
									startActivity(intent);
								} catch (URISyntaxException e) {
									Logger.logError("TAG", e.toString());
								}
							} else {
								Toast.makeText(
										MaintenanceAppointMentDetailActivity.this,
										"您尚未安装百度地图", Toast.LENGTH_LONG).show();
							}
						} else {
							dialog.dismiss();
						}

					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				});
		MisarelViewHelper.show(dialog);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.reservation_call:
			// A station with an empty phone number gets the toast, the same as a missing station.
			if (station != null && !TextUtils.isEmpty(station.phone)) {
				showCallDialog(R.string.call_confirm);
			} else {
				Toast.makeText(this, "未获取到运营商电话", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.reservation_navi:
			if (station != null) {
				showAddressDialog(R.string.navigate_confirm);
			} else {
				Toast.makeText(this, "未获取到运营商地址", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
