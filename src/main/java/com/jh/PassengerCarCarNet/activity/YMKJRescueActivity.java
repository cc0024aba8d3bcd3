/*
 * Shows a rescue and assistance page with an image, a rescue button and a program icon. The image
 * and the icon both open PreviewImageActivity on the same drawable, and the rescue button opens a
 * security-password dialog whose callback is RescuePasswordCallback. The static isForeground flag
 * is true from onResume until onDestroy and can be read by other classes in the package.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;

public class YMKJRescueActivity extends BaseActivity implements OnClickListener {

	ImageView imageView;
	static boolean isForeground = false;

	Handler handler = new RescuePasswordHandler(this);

	Dialog rescueDialog;

	/**
	 * Builds the password dialog with an empty message and replaces the stored reference on each
	 * call.
	 */
	final void showRescueDialog(String message) {
		rescueDialog = DialogHelper.createPasswordDialog(this, R.string.lbl_prompt, R.string.btn_cancel, R.string.btn_ok, "", new RescuePasswordCallback(this), "不显示");
		MisarelViewHelper.show(rescueDialog);
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.rescue_and_assistance);
		findViewById(R.id.back).setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.image);
		imageView.setOnClickListener(this);
		findViewById(R.id.rescue).setOnClickListener(this);
		findViewById(R.id.prog_icon).setOnClickListener(this);
	}

	Dialog supportDialog;

	/**
	 * Any support dialog still open is dismissed first, so only one is referenced at a time.
	 */
	final void showSupportDialog(String message) {
		if (supportDialog != null) {
			if (supportDialog.isShowing()) {
				supportDialog.dismiss();
			}
			supportDialog = null;
		}
		supportDialog = DialogHelper.createTwoButtonDialog(this, R.string.btn_get_start, R.string.lbl_support_desc, R.string.header_support, new RescueDismissDialogListener(this),
				new RescueCancelListener(this));
		MisarelViewHelper.show(supportDialog);
	}

	final void callRescueHotline() {
		// ACTION_CALL dials at once instead of opening the dialer, which Android allows only with
		// the call-phone permission granted.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:010-12345678"));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.image) {
			Intent intent = new Intent(this, PreviewImageActivity.class);
			intent.putExtra("IMAGE_ID_INTENT", R.drawable.community_cyjr);
			startActivity(intent);
		} else if (v.getId() == R.id.rescue) {
			showRescueDialog("");
		} else if (v.getId() == R.id.prog_icon) {
			Intent intent = new Intent(this, PreviewImageActivity.class);
			intent.putExtra("IMAGE_ID_INTENT", R.drawable.community_cyjr);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rescue);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag is cleared only here, not in onPause, so it stays true while the activity is
		// paused or stopped.
		isForeground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
	}
}
