/*
 * Lists the user's cars and offers to delete the one that was tapped. initViews puts the
 * application's cached car list into a VehicleAdapter, which also gets the current plate. onResume
 * requests the car list again every time the screen comes to the front, and the reply goes to
 * listHandler, handled by VehicleManagementHandler. Tapping an item opens a confirm dialog whose
 * listener receives this activity and the item position.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

import app.adapter.VehicleAdapter;
import app.response.CarApi;
import app.response.GetPassengerCarsResponseHandler;
import app.util.AppPrefs;

import java.util.ArrayList;

public class VehicleManagementActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Messages on uiHandler go to VehicleManagementEditHandler, separate from the list replies on
	 * listHandler.
	 */
	Handler uiHandler = new Handler(new VehicleManagementEditHandler(this));

	ArrayList vehicles;
	VehicleAdapter vehicleAdapter;
	Dialog dialog;
	
	private AppPrefs storage;

	private Handler listHandler = new Handler(new VehicleManagementHandler(this));

	private void initViews() {
		findViewById(R.id.actionbar_back).setOnClickListener(this);
		((TextView) findViewById(R.id.actionbar_title)).setText(R.string.vehicle_management_title);

		ListView listView = (ListView) findViewById(R.id.activity_vehicle_management_list_view);
		vehicles = new ArrayList();
		
		storage = new AppPrefs(this);
		
		vehicles = PassengerCarApplication.getInstance().getCarList();
		
		vehicleAdapter = new VehicleAdapter(this, PassengerCarApplication.getInstance().getCurrentCarPlate() , vehicles);
		vehicleAdapter.setOnItemClickListener(this);
		listView.setAdapter(vehicleAdapter);
	}

	private void showDeleteDialog(final int position) {
		dialog=DialogHelper.createDialogFromRes(this,  R.string.dialog_delete_car,R.string.dialog_delete_car_sure, R.string.confirm, new VehiclePlateInputListener(this,position));
		MisarelViewHelper.show(dialog);
	}

	/**
	 * matches() needs the whole string to fit: one character from U+4E00 to U+9FA5, then one
	 * upper-case letter, then exactly five characters that are upper-case letters, digits or
	 * underscores. A Han character followed by "A1B2C3" passes. "AB12345" fails because its first
	 * character is not Han, and any input with lower case or more than seven characters also
	 * fails.
	 */
	public static boolean isValidPlateNumber(String carPlate) {
		if (TextUtils.isEmpty(carPlate))
			return false;
		String regex = "[\u4E00-\u9FA5]{1}[A-Z]{1}[A-Z_0-9]{5}";
		return carPlate.matches(regex);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehile_management);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first, so the list is reloaded each time the screen
		// returns to the front.
		CarApi.getInstance().getMyCars(this, new GetPassengerCarsResponseHandler(listHandler));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every tap on a list item, whatever its position, opens the delete confirmation for that
		// position.
		showDeleteDialog(position);
	}
}
