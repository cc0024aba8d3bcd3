/*
 * Shows the VechicleInfo passed as the "vechicle" Parcelable extra, with links to the track,
 * location and abnormal-reminder screens and a direct phone call. Name, VIN, model and phone
 * number come from the extra. Speed, mileage, fuel, seats, address and note are fixed text.
 * initViews reads vehicle, so onCreate must read the extra first; without the extra, vehicle stays
 * null.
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

public class CarDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView seatCountText;
	private TextView addressText;
	private TextView noteText;
	private TextView speedText;
	private TextView mileageText;
	private TextView fuelText;
	private VechicleInfo vehicle;

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText(vehicle.name);
		((TextView) findViewById(R.id.textVin)).setText(vehicle.vin);
		speedText = (TextView) findViewById(R.id.textSpeed);
		// Speed, mileage and fuel are fixed strings, not values from vehicle.
		speedText.setText("90");
		mileageText = (TextView) findViewById(R.id.textMileage);
		mileageText.setText("120000");
		fuelText = (TextView) findViewById(R.id.textFuel);
		fuelText.setText("12.5");
		((TextView) findViewById(R.id.text_car_model)).setText(vehicle.model);
		((TextView) findViewById(R.id.textPhoneNum)).setText(vehicle.phoneNumber);
		((ImageView) findViewById(R.id.btn_dial)).setOnClickListener(this);
		seatCountText = (TextView) findViewById(R.id.text_seat_count);
		seatCountText.setText("2");
		findViewById(R.id.layout_track).setOnClickListener(this);
		addressText = (TextView) findViewById(R.id.textAddress);
		addressText.setText("示例市示例区示例街");
		findViewById(R.id.layout_location).setOnClickListener(this);
		noteText = (TextView) findViewById(R.id.text_note);
		noteText.setText("无");
		findViewById(R.id.layout_note).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.layout_track:
			Intent trackIntent = new Intent(this, RunningTrackActivity.class);
			startActivity(trackIntent);
			break;
		case R.id.layout_location:
			Intent locationDisplayIntent = new Intent(this,
					VehicleLocationActivity.class);
			startActivity(locationDisplayIntent);
			break;
		case R.id.layout_note:
			Intent intent = new Intent(this, AbnormalReminderActivity.class);
			// Passes the same vehicle on under the same "vechicle" key that this screen reads.
			intent.putExtra("vechicle", vehicle);
			startActivity(intent);
			break;
		case R.id.btn_dial:
			// ACTION_CALL places the call directly instead of opening the dialer, so Android
			// requires the CALL_PHONE permission.
			Intent dialIntent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + vehicle.phoneNumber));
			startActivity(dialIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_detail);
		Intent intent = getIntent();
		if (intent != null) {
			vehicle = intent.getParcelableExtra("vechicle");
		}
		initViews();
	}

}
