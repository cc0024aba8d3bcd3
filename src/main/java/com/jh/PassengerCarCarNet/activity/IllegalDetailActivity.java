package com.jh.PassengerCarCarNet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.IllegalInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One traffic violation: plate, VIN, place, fine, points and its photo.
 */
public class IllegalDetailActivity extends BaseActivity {

	/**
	 * Puts the violation under the key "illegalInfo", the same key onCreate reads back.
	 */
	public static void start(Activity activity, IllegalInfo illegalInfo) {
		Intent intent = new Intent(activity, IllegalDetailActivity.class);
		intent.putExtra("illegalInfo", illegalInfo);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_illegal_detail);
		findViewById(R.id.back).setOnClickListener(new IllegalDetailClickListener(this));
		IllegalInfo info = getIntent().getParcelableExtra("illegalInfo");
		// Without the extra there is nothing to show, so the screen closes at once.
		if (info == null) {
			finish();
			return;
		}
		((TextView) findViewById(R.id.plate_number)).setText(getString(R.string.illegal_plate, info.getPlateNumber()));
		((TextView) findViewById(R.id.vin)).setText(getString(R.string.illegal_vin, info.getVin()));
		((TextView) findViewById(R.id.location)).setText(getString(R.string.illegal_location, info.getLocation()));
		((TextView) findViewById(R.id.fine)).setText(getString(R.string.illegal_fine, info.getFine()));
		((TextView) findViewById(R.id.fine_score)).setText(getString(R.string.illegal_score, info.getFineScore()));
		// With no photo URL, nothing is loaded and the image view keeps what the layout gives it.
		if (!TextUtils.isEmpty(info.getImageUrl())) {
			ImageLoader.getInstance().displayImage(info.getImageUrl(), (ImageView) findViewById(R.id.image));
		}
	}
}
