/*
 * Shows the car condition title with fixed text for speed, distance and fuel consumption. The back
 * icon closes the screen.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

public class CarConditionActivity extends BaseActivity implements
		View.OnClickListener {

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText(R.string.text_car_condition);
		TextView speedText = (TextView) findViewById(R.id.text_speed);
		// These values are fixed strings and are not read from any car data.
		speedText.setText("90km/h");
		TextView distanceText = (TextView) findViewById(R.id.text_distance);
		distanceText.setText("120000km");
		TextView oilText = (TextView) findViewById(R.id.text_oil_consume);
		oilText.setText("12.5L/100km");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_condition);
		initViews();
	}

}
