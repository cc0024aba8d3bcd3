/*
 * Shows one vehicle passed as a Parcelable under the "vechicle" extra, and sends taps to related
 * screens. initViews reads vehicle fields, so the extra must be present or filling the views
 * fails. The VIN, seat count, address and remark rows show fixed text. onClick opens the location,
 * condition, abnormal-reminder and running-track screens, or places a call to vehicle.phone.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VechicleInfo;

public class VehicleDetailActivity extends BaseActivity implements View.OnClickListener {

	private VechicleInfo vehicle;
	private TextView seatCountText;
	private TextView addressText;
	private TextView remarkText;

	private void initViews() {
		findViewById(R.id.actionbar_back).setOnClickListener(this);
		((TextView) findViewById(R.id.actionbar_title)).setText(vehicle.name);

		((TextView) findViewById(R.id.activity_vehicle_detail_runtime)).setText(vehicle.runtime);
		((TextView) findViewById(R.id.activity_vehicle_detail_avg_fuel)).setText(vehicle.avgFuel);
		((TextView) findViewById(R.id.activity_vehicle_detail_range)).setText(vehicle.phone);

		findViewById(R.id.activity_vehicle_detail_vin).setOnClickListener(this);
		((TextView) findViewById(R.id.activity_vehicle_detail_vin_text)).setText("CA5310XXYP21K2L11T4");

		((ImageView) findViewById(R.id.activity_vehicle_detail_phone_text)).setOnClickListener(this);

		findViewById(R.id.activity_vehicle_detail_track).setOnClickListener(this);
		seatCountText = (TextView) findViewById(R.id.activity_vehicle_detail_seat_count_text);
		seatCountText.setText("2");

		findViewById(R.id.activity_vehicle_detail_address).setOnClickListener(this);
		addressText = (TextView) findViewById(R.id.activity_vehicle_detail_address_text);
		addressText.setText("成都市高新区天府四街");

		findViewById(R.id.activity_vehicle_detail_remark).setOnClickListener(this);
		remarkText = (TextView) findViewById(R.id.activity_vehicle_detail_remark_text);
		remarkText.setText("无");
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		case R.id.activity_vehicle_detail_address:
			startActivity(new Intent(this, VehicleLocationActivity.class));
			break;
		case R.id.activity_vehicle_detail_remark:
			intent = new Intent(this, AbnormalReminderActivity.class);
			intent.putExtra("vechicle", vehicle);
			startActivity(intent);
			break;
		case R.id.activity_vehicle_detail_phone_text:
			// ACTION_CALL dials straight away, with a URI built as "tel:" plus the phone field.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + vehicle.phone)));
			break;
		case R.id.activity_vehicle_detail_track:
			startActivity(new Intent(this, RunningTrackActivity.class));
			break;
		case R.id.activity_vehicle_detail_vin:
			// The VIN row and the remark row both pass the same Parcelable on under the "vechicle"
			// key.
			intent = new Intent(this, CarConditionActivity.class);
			intent.putExtra("vechicle", vehicle);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_detail);

		Intent intent = getIntent();
		if (intent != null) {
			vehicle = intent.getParcelableExtra("vechicle");
		}

		initViews();
	}
}
