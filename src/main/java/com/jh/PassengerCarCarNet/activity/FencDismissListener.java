/*
 * Dismisses the fence screen's loadingDialog on click and sets the field to null, so later code
 * finds no dialog there.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class FencDismissListener implements View.OnClickListener {
	private final FencSettingDetailActivity activity;

	FencDismissListener(final FencSettingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingDialog.dismiss();
		activity.loadingDialog = null;
	}
}
