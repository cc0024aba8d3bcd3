package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ContactInfo;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TextRowAdapter;
import app.util.InputCallback;

/**
 * CAA road rescue: a table of its services (the caa_rescue_service_* arrays, first row the header)
 * and a call button that asks for the security password first; CaaRescueHandler places the call
 * or asks again.
 */
public class CAARescueActivity extends RescueCallActivity {

	/** True while the screen is in front; the handler ignores answers otherwise. */
	static boolean active;

	/**
	 * A handler created with the screen, so its answers are checked against the static active.
	 */
	Handler handler = new CaaRescueHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews(R.layout.activity_caa_rescue, R.string.caa_rescue_title);

		String[] names = getResources().getStringArray(R.array.caa_rescue_service_name);
		String[] describes = getResources().getStringArray(R.array.caa_rescue_service_describe);
		String[] prices = getResources().getStringArray(R.array.caa_rescue_service_price);
		List<ContactInfo> rows = new ArrayList<ContactInfo>();
		// The describe and price arrays must be at least as long as names, or this throws
		// ArrayIndexOutOfBoundsException. Row 0 is the header.
		for (int i = 0; i < names.length; i++) {
			// TextRowAdapter shows name as the title, phone as the content, address as the subtitle.
			ContactInfo row = new ContactInfo();
			row.setName(names[i]);
			row.setPhone(describes[i]);
			row.setAddress(prices[i]);
			rows.add(row);
		}
		((ListView) findViewById(R.id.service_list)).setAdapter(new TextRowAdapter(rows, this));
	}

	@Override
	InputCallback passwordListener() {
		// Each override gives RescueCallActivity a listener bound to this screen.
		return new CaaRescuePasswordCallback(this);
	}

	@Override
	View.OnClickListener dismissListener() {
		return new CaaRescueDismissClick(this);
	}

	@Override
	View.OnClickListener retryListener() {
		return new CaaRescueConfirmClick(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because active is static, it reflects only the rescue screen resumed or paused last.
		active = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		active = false;
	}
}
