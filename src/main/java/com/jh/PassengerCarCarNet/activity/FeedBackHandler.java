/*
 * Shows the outcome of a feedback submission after dismissing progress. A what of 200 toasts
 * success and closes the screen. 400 and 500 toast the failure text, 600 toasts a general error,
 * and other codes only dismiss progress.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

class FeedBackHandler implements Handler.Callback {
	private final FeedBackActivity activity;

	FeedBackHandler(final FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message message) {
		// A finishing activity is left alone, so no dismiss or toast runs against a closing
		// screen.
		if(activity.isFinishing()){
			return false;
		}
		activity.dismissProgress();

		switch(message.what){
			case 200:
				Toast.makeText(activity, R.string.messages_feedback_success, Toast.LENGTH_SHORT).show();
				activity.finish();
				break;

			case 400:
				String msg = activity.getString(R.string.messages_feedback_fail);
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				break;

			case 500:
				Toast.makeText(activity, R.string.messages_feedback_fail, Toast.LENGTH_SHORT).show();
				break;

			case 600:
				Toast.makeText(activity, R.string.messages_error, Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
		}
		return false;
	}
}
