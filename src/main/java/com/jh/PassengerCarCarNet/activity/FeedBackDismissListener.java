/*
 * Dismisses the feedback screen's loadingDialog on click, and the field keeps its reference.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class FeedBackDismissListener implements View.OnClickListener {
	private final FeedBackActivity activity;

	FeedBackDismissListener(final FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingDialog.dismiss();
	}
}
