/*
 * Lists the application's cars so the user can switch, opened through start with
 * startActivityForResult. The car passed as the "car" extra is highlighted when the list holds an
 * equal CarInfo. Item taps go to CarSwitchItemClickListener and back taps to
 * CarSwitchClickListener, both built with this activity.
 */
package com.jh.PassengerCarCarNet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import app.adapter.CarInfoAdapter;

import java.util.ArrayList;

public class CarSwitchActivity extends BaseActivity {

	private View.OnClickListener backListener = new CarSwitchClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new CarSwitchItemClickListener(
			this);
	CarInfoAdapter carListAdapter;
	ArrayList<CarInfo> carList;

	/**
	 * With no cars loaded, the list holds one empty CarInfo only.
	 */
	private void addDefaultCar() {
		CarInfo defalutCarID = new CarInfo();
		carList.add(defalutCarID);
	}

	/**
	 * car is sent as the "car" extra, which selectCurrentCar reads back. The caller receives the
	 * result under requestCode.
	 */
	public static void start(Activity activity, int requestCode, CarInfo car) {
		Intent intent = new Intent(activity, CarSwitchActivity.class);
		intent.putExtra("car", car);
		activity.startActivityForResult(intent, requestCode);
	}

	private void initViews() {
		ListView carListView = (ListView) findViewById(R.id.list_car);
		carListView.setOnItemClickListener(itemClickListener);
		carListAdapter = new CarInfoAdapter(this, carList);
		carListView.setAdapter(carListAdapter);
		findViewById(R.id.image_back).setOnClickListener(backListener);
		TextView titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText(R.string.text_car_change_title);
		selectCurrentCar();
	}

	private void selectCurrentCar() {
		Intent intent = getIntent();
		CarInfo currentCar = intent.getParcelableExtra("car");
		// indexOf relies on CarInfo.equals. With no match or no extra, it returns -1 and no row is
		// selected.
		int position = carList.indexOf(currentCar);
		if (position != -1) {
			carListAdapter.setSelectedIndex(position);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_switch);
		// 0 is RESULT_CANCELED, so leaving without a choice reports cancellation unless a listener
		// sets another result.
		setResult(0);
		carList = PassengerCarApplication.getInstance().getCarList();
		// The placeholder must be added before initViews, because the adapter and the selection
		// lookup are built on carList.
		if (carList.isEmpty()) {
			addDefaultCar();
		}
		initViews();
	}



}
