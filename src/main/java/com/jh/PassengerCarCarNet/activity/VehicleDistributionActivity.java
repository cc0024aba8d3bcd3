/*
 * Hosts two fragments in one container and switches between them, with CarMapFragment in
 * vehicleListFragment as tab 0 and SelectorFragment in vehicleMapFragment as every other tab. Each
 * fragment is created and added the first time its tab is chosen. After that it is only shown or
 * hidden, so it keeps its state. initViews opens tab 0, and activity results are passed only to
 * vehicleListFragment while it is visible.
 */
package com.jh.PassengerCarCarNet.activity;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.fragment.CarMapFragment;
import com.jh.PassengerCarCarNet.fragment.SelectorFragment;

public class VehicleDistributionActivity extends BaseActivity implements View.OnClickListener {

	private CarMapFragment vehicleListFragment;
	private SelectorFragment vehicleMapFragment;
	Dialog dialog;

	private int currentTab = 0;
	Context context;
	/**
	 * 初始化控件
	 */
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.actionbar_title);
		title.setText(R.string.distribution_title);
		
		ImageView search = (ImageView) findViewById(R.id.actionbar_msg_img);
		search.setOnClickListener(new VehicleDistributionClickListener(this));
		
		findViewById(R.id.actionbar_back).setOnClickListener(this);

		switchTab(currentTab);
	}

	/**
	 * index 0 selects vehicleListFragment, and any other value selects vehicleMapFragment. Only
	 * the fragment for the chosen tab is ever created, and the other one is hidden if it exists.
	 * All changes are made in one transaction, committed at the end.
	 */
	private void switchTab(int index) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		if (index == 0) {
			if (vehicleListFragment == null) {
				vehicleListFragment = new CarMapFragment();
				transaction.add(R.id.fragment_container, vehicleListFragment);
			} else {
				transaction.show(vehicleListFragment);
			}
			if (vehicleMapFragment != null) {
				transaction.hide(vehicleMapFragment);
			}

		} else {
			if (vehicleMapFragment == null) {
				vehicleMapFragment = new SelectorFragment();
				transaction.add(R.id.fragment_container, vehicleMapFragment);

			} else {
				transaction.show(vehicleMapFragment);
			}
			if (vehicleListFragment != null) {
				transaction.hide(vehicleListFragment);
			}
		}
		transaction.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Results reach vehicleListFragment only while it is visible. They are dropped while the other
	 * tab is showing or before it has been created.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (vehicleListFragment != null && vehicleListFragment.isVisible()) {
			vehicleListFragment.onActivityResult(requestCode, resultCode, data);
		}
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
		setContentView(R.layout.activity_vehicle_distribution);
		context = this;
		initViews();
	}
}
