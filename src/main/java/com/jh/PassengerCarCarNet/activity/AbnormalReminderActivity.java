/*
 * Shows details for one vehicle passed in through the launching intent under the "vechicle" key,
 * and closes at once if no vehicle is present. After filling the header views, it picks a layout
 * by speed. At 80 or below it reveals a prebuilt normal panel. Above 80 it inflates a stack of
 * detail sections, two of which host map views. Each map view that was created receives the
 * activity's lifecycle calls (create, resume, pause, save state, destroy), and every such call is
 * null-guarded because the normal case creates no maps.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VechicleInfo;

public class AbnormalReminderActivity extends BaseActivity implements
		View.OnClickListener {

	private View normalView;
	private LinearLayout container;
	private VechicleInfo vechicle;
	private MapView firstMapView;
	private com.amap.api.maps2d.AMap firstMap;
	private MapView secondMapView;
	private com.amap.api.maps2d.AMap secondMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_abnormal);
		Intent intent = this.getIntent();
		if (intent != null) {
			vechicle = intent.getParcelableExtra("vechicle");
		}
		// initViews reads vechicle, and the return after finish keeps addDetailViews and initMaps
		// from running without a vehicle.
		if (vechicle != null) {
			initViews();
		} else {
			finish();
			return;
		}
		// Must run after initViews, which sets normalView and container used here.
		addDetailViews(savedInstanceState);
		// Runs after addDetailViews because only that method creates the map views; in the normal
		// case both stay null and no map is fetched.
		initMaps();
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(R.string.abnormal_title);
		findViewById(R.id.back).setOnClickListener(this);
		TextView numberText = (TextView) findViewById(R.id.tv_number);
		numberText.setText(vechicle.number);
		TextView phoneText = (TextView) findViewById(R.id.tv_employee);
		phoneText.setText(R.string.vechicle_employ_string);
		TextView addressText = (TextView) findViewById(R.id.tv_address);
		addressText.setText("成都市高新区天府三街");

		findViewById(R.id.tv_phone).setOnClickListener(this);
		normalView = findViewById(R.id.rl_normal);
		container = (LinearLayout) findViewById(R.id.content_container);
	}

	private void addDetailViews(Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Example: speed 80 shows the normal panel, while speed 81 builds the detail sections
		// below.
		if (isNormal()) {
			normalView.setVisibility(View.VISIBLE);
		} else {
			// One params object is reused for every section, making each full width and as tall as
			// its own content.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			View view = inflater.inflate(R.layout.view_map, null);
			container.addView(view, params);
			TextView inertiaSpeed = (TextView) view.findViewById(R.id.tv_speed);
			inertiaSpeed.setText(String.format(
					getResources().getString(R.string.inertia_speed),
					vechicle.speed));
			// Found through the activity's view tree rather than the inflated view, which works
			// because that view was just added to container.
			firstMapView = (MapView) findViewById(R.id.map);
			// The saved state must reach each MapView's onCreate before the resume, pause and save
			// calls forwarded later.
			firstMapView.onCreate(savedInstanceState);
			// A view_split section is placed between each pair of content sections.
			view = inflater.inflate(R.layout.view_split, null);
			container.addView(view, params);
			view = inflater.inflate(R.layout.view_toll_gate, null);
			container.addView(view, params);
			view = inflater.inflate(R.layout.view_split, null);
			container.addView(view, params);
			view = inflater.inflate(R.layout.view_location_map, null);
			container.addView(view, params);
			secondMapView = (MapView) view.findViewById(R.id.map_location);
			secondMapView.onCreate(savedInstanceState);
			TextView locationView = (TextView) view
					.findViewById(R.id.tv_location);
			locationView.setText("高新区天府大道中段");
			view = inflater.inflate(R.layout.view_split, null);
			container.addView(view, params);
			view = inflater.inflate(R.layout.view_item, null);
			container.addView(view, params);
			view = inflater.inflate(R.layout.view_split, null);
			container.addView(view, params);
			view = inflater.inflate(R.layout.view_drive, null);
			container.addView(view, params);
		}

	}

	private void initMaps() {
		if (firstMapView != null) {
			firstMap = firstMapView.getMap();
		}
		if (secondMapView != null) {
			secondMap = secondMapView.getMap();
		}
	}

	/**
	 * The threshold is inclusive, so exactly 80 counts as normal.
	 */
	private boolean isNormal() {
		return vechicle.speed <= 80;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// ACTION_CALL places the call to vehicle.phone directly instead of opening the dialer,
		// which requires the call-phone permission.
		case R.id.tv_phone:
			startActivity(new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + vechicle.phone)));
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both maps exist only when speed was above 80, so each one is checked before its
		// lifecycle call is forwarded.
		if (firstMapView != null) {
			firstMapView.onDestroy();
		}
		if (secondMapView != null) {
			secondMapView.onDestroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (firstMapView != null) {
			firstMapView.onPause();
		}
		if (secondMapView != null) {
			secondMapView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (firstMapView != null) {
			firstMapView.onResume();
		}
		if (secondMapView != null) {
			secondMapView.onResume();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (firstMapView != null) {
			firstMapView.onSaveInstanceState(outState);
		}
		if (secondMapView != null) {
			secondMapView.onSaveInstanceState(outState);
		}
	}

}
