package com.jh.PassengerCarCarNet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ContactInfo;
import com.misarel.uihijacksdk.MisarelViewHelper;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TextRowAdapter;
import app.util.DialogHelper;

/**
 * CAA road rescue: a table of its services (the caa_rescue_service_* arrays, first row the header)
 * and a call button that asks for the security password first; CaaRescueHandler places the call
 * or asks again.
 */
public class CAARescueActivity extends BaseActivity implements View.OnClickListener {

	/** True while the screen is in front; the handler ignores answers otherwise. */
	static boolean active;

	Dialog confirmDialog;
	Dialog hintDialog;
	Handler handler = new CaaRescueHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caa_rescue);
		((TextView) findViewById(R.id.title)).setText(R.string.caa_rescue_title);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.call).setOnClickListener(this);

		String[] names = getResources().getStringArray(R.array.caa_rescue_service_name);
		String[] describes = getResources().getStringArray(R.array.caa_rescue_service_describe);
		String[] prices = getResources().getStringArray(R.array.caa_rescue_service_price);
		List<ContactInfo> rows = new ArrayList<ContactInfo>();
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
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.call) {
			showHintDialog("");
		}
	}

	/** Password entry; a non-empty message is shown above the field. */
	final void showHintDialog(String message) {
		hintDialog = DialogHelper.createPasswordDialog(this, R.string.lbl_prompt, R.string.btn_cancel,
				R.string.btn_ok, message, new CaaRescuePasswordCallback(this), "不显示");
		MisarelViewHelper.show(hintDialog);
	}

	/** A message with cancel and "enter again". */
	final void showConfirmDialog(String message) {
		confirmDialog = dialogFactory.createResTwoButtonDialog(this, R.string.lbl_prompt, R.string.lbl_prompt,
				R.string.btn_cancel, R.string.btn_input_again, new CaaRescueDismissClick(this),
				new CaaRescueConfirmClick(this));
		((TextView) confirmDialog.findViewById(R.id.message)).setText(message);
		MisarelViewHelper.show(confirmDialog);
	}

	final void makeCall() {
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.rescue_hotline))));
	}

	@Override
	protected void onResume() {
		super.onResume();
		active = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		active = false;
	}
}
