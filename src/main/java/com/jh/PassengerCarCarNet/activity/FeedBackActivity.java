package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.misarel.uihijacksdk.MisarelViewHelper;

import app.response.CarApi;
import app.response.FeedbackResponseHandler;
import app.util.DialogHelper;

/**
 * Sends the user's feedback (at most 200 characters, the count shown beside the field); the answer
 * goes to FeedBackHandler, which closes the screen on success.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	EditText feedbackInput;
	TextView titleView;
	/**
	 * The handler is created on the main thread, so FeedBackHandler handles the answer there.
	 */
	private final Handler handler = new Handler(new FeedBackHandler(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.feedback_count);
		feedbackInput = (EditText) findViewById(R.id.feedback_input);
		// FeedBackTextWatcher keeps the character count in titleView up to date.
		feedbackInput.addTextChangedListener(new FeedBackTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.submit) {
			// Trimming means whitespace-only input counts as empty and is never sent.
			String content = feedbackInput.getText().toString().trim();
			if (content.length() == 0) {
				// Named loadingDialog by its dismiss listener; it holds the "empty" notice.
				loadingDialog = DialogHelper.createMessageDialog(this, getString(R.string.feedback_empty),
						getString(R.string.btn_ok), new FeedBackDismissListener(this));
				MisarelViewHelper.show(loadingDialog);
				return;
			}
			// The loading dialog is shown before the request goes out.
			progressDialog = DialogHelper.createLoadingDialog(this, getString(R.string.feedback_sending));
			MisarelViewHelper.show(progressDialog);
			CarApi.getInstance().sendFeedback(this, content, new FeedbackResponseHandler(handler));
		}
	}
}
