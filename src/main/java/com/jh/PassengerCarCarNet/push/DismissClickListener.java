/*
 * Closes the receiver's current dialog on click and sets its field to null so the next showDialog
 * starts fresh.
 */
package com.jh.PassengerCarCarNet.push;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final MyPushMessageReceiver receiver;

	DismissClickListener(MyPushMessageReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(View v) {
		receiver.dialog.dismiss();
		receiver.dialog = null;

	}
}
