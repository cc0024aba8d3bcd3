/*
 * Runs the login screen. onCreate reads the stored token, user id, account history and logout
 * state, then either forwards straight to gesture-password validation or inflates the form and
 * wires it up in initViews. Text watchers keep the clear icon and the login button background in
 * step with the fields. attemptLogin validates the input and then either sends the typed image
 * code for checking or wipes the stored session and calls the login API; results come back on two
 * Handlers. Four key buttons form a hidden sequence that switches the API host and stores the
 * choice as a QA flag in preferences.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ImageItem;
import com.jh.PassengerCarCarNet.view.AccountPopupWindow;

import app.response.CarApi;
import app.response.GetAvatarResponseHandler;
import app.response.LoginResponseHandler;
import app.response.VerifyResultHandler;
import app.util.ApiUrls;
import app.util.AppPrefs;
import app.util.CachePaths;
import app.util.Logger;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		View.OnLongClickListener {

	EditText accountEdit;
	ImageView accountClear;
	EditText passwordEdit;
	private ImageView passwordToggle;
	private Button loginButton;

	private Button key1Button;
	private Button key2Button;
	private Button key3Button;
	private Button key4Button;

	/**
	 * Part before the first ", " of the first history entry. It is prefilled into the account
	 * field and used in onCreate to look up a gesture password.
	 */
	private String savedAccount;

	/**
	 * Read from the "isLoginFail" extra; while true, onCreate never skips to gesture validation.
	 */
	private boolean loginFailed = false;
	/**
	 * Starts from the stored logout flag, can be overridden by the "logout" extra, and is written
	 * back to preferences in onCreate.
	 */
	private boolean logoutFlag = false;
	boolean loginInProgress = false;
	int resumeCount = 0;
	/**
	 * Time of the latest key-1 press; "1234" only counts if it is completed within 5000 ms of
	 * this.
	 */
	private long firstKeyTime;

	AccountPopupWindow accountPopup;
	View verifyLayout;
	ImageView captchaView;
	EditText captchaEdit;
	/**
	 * Image-code data from the server; its label is sent with the typed code. While it is null,
	 * attemptLogin skips the code check even if the code row is visible.
	 */
	ImageItem verifyInfo;
	List<String> accountList;
	AppPrefs userPrefs;

	/**
	 * Digits pressed so far in the hidden sequence; it is restarted at each key-1 press and
	 * emptied once it reaches four digits.
	 */
	private StringBuilder keySequence = new StringBuilder();

	Pattern invalidCharPattern;
	/**
	 * Receives image-code fetches and code-verification results.
	 */
	Handler verifyHandler = new Handler(new LoginCaptchaHandler(this));
	/**
	 * Receives the login API result.
	 */
	Handler loginHandler = new Handler(new LoginResultHandler(this));
	Bitmap headerBitmap;
	/**
	 * When true, the next key press is dropped without being recorded.
	 */
	private boolean skipNextKey = false;

	/**
	 * Example: key 1 at t=0 gives "1", then 2, 3, 4 by t=4000 give "1234", and 4000 <= 5000, so QA
	 * mode turns on. Pressing 2, 1, 3, 4 instead gives "2", then "1" because the 1 restarts it,
	 * then "13" and "134", so there is no match yet.
	 */
	private void handleKeyPress(int key) {
		// skip first key
		if (skipNextKey) {
			// The swallowed press is not appended, so it cannot start or extend a sequence.
			skipNextKey = false;
			return;
		}

		// set first key press time
		if (key == 1) {
			// A 1 restarts both the sequence and the timer, even in the middle of a sequence.
			firstKeyTime = System.currentTimeMillis();
			// reset sequence
			keySequence = new StringBuilder();
		}

		// append key number
		keySequence.append(key);
		Logger.logError("TAG", keySequence.toString());
		// detect key sequence
		int size = keySequence.length();

		// The sequence is cleared here whenever it reaches four digits, matching or not, so it
		// never grows past four.
		if (keySequence.length() >= 4) {
			// if key sequence is "1234" and the key is pressed within 5 seconds
			// after first key
			if ("1234".equals(keySequence.toString())
					&& System.currentTimeMillis() - firstKeyTime <= 5000) {
				// The pattern {0, 300} with repeat -1 vibrates once for 300 ms with no delay.
				key1Button.setText("X");
				((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(
						new long[] { 0, 300 }, -1);
				// Points requests at the default host. The QA flag saved below makes onCreate and
				// initViews restore this mode on the next launch.
				ApiUrls.useDefaultHost();
				// Long press on key 1 becomes the way back; keys 2 to 4 stop responding while the
				// mode is on.
				key1Button.setLongClickable(true);
				key1Button.setOnLongClickListener(this);
				key2Button.setClickable(false);
				key3Button.setClickable(false);
				key4Button.setClickable(false);
				AppPrefs.getInstance(LoginActivity.this).setQa(true);
				// A visible code row gets a new image, fetched after the host change.
				if (verifyLayout.getVisibility() == View.VISIBLE) {
					CarApi.getInstance().getImageCode(this,
							new GetAvatarResponseHandler(verifyHandler));
				}
			}
			keySequence.delete(0, size);
			Logger.logError("TAG2", keySequence.toString());
		}
	}

	/**
	 * Split accounts.
	 * 
	 * @param rawAccount
	 *            account separated by ", ".
	 */
	private String[] splitAccounts(String rawAccount) {
		// String.split takes a regex, but ", " has no special characters, so it splits literally.
		// Example: "user01, abc" gives ["user01", "abc"]; trailing empty parts are dropped.
		return rawAccount.split(", ");
	}

	/**
	 * Must run after setContentView. The account field gets both watchers and the character
	 * filter, the password field gets the filter with long click disabled, and the hidden-key mode
	 * is restored from the stored QA flag.
	 */
	private void initViews() {
		// If inserted text matches any character in this class, inputFilter rejects the whole
		// insertion.
		invalidCharPattern = Pattern
				.compile("[\" \"`~!@#$%^&*()-+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");

		TextView titleText = (TextView) findViewById(R.id.title_bar_title);
		titleText.setText(R.string.app_name);
		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(this);
		accountEdit = (EditText) findViewById(R.id.login_account_text);
		accountEdit.addTextChangedListener(accountTextWatcher);
		accountEdit.setFilters(new InputFilter[] { inputFilter });
		accountEdit.addTextChangedListener(accountValidityWatcher);
		accountClear = (ImageView) findViewById(R.id.account_clear);
		accountClear.setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.login_password_text);
		passwordEdit.addTextChangedListener(passwordTextWatcher);
		passwordEdit.setFilters(new InputFilter[] { inputFilter });
		passwordEdit.setLongClickable(false);
		passwordToggle = (ImageView) findViewById(R.id.password_toggle);
		passwordToggle.setOnClickListener(this);

		findViewById(R.id.register_link).setOnClickListener(this);
		findViewById(R.id.retrieve_password_link).setOnClickListener(this);

		verifyLayout = findViewById(R.id.verify_layout);
		captchaView = (ImageView) findViewById(R.id.captcha_image);
		captchaView.setOnClickListener(this);
		captchaEdit = (EditText) findViewById(R.id.captcha_edit);

		// This comes after verifyLayout and captchaEdit are looked up, because setText fires
		// accountValidityWatcher, which uses both.
		if (!TextUtils.isEmpty(savedAccount)) {
			accountEdit.setText(savedAccount);
			accountClear.setVisibility(View.VISIBLE);
		}

		key1Button = (Button) findViewById(R.id.key_1);
		key2Button = (Button) findViewById(R.id.key_2);

		key3Button = (Button) findViewById(R.id.key_3);
		key4Button = (Button) findViewById(R.id.key_4);
		key1Button.setOnClickListener(this);
		key2Button.setOnClickListener(this);
		key3Button.setOnClickListener(this);
		key4Button.setOnClickListener(this);
		// QA mode: key 1 shows "X" and only listens for the long press that turns it off.
		if (AppPrefs.getInstance(this).isQa()) {
			key1Button.setText("X");
			key1Button.setOnLongClickListener(this);
			key2Button.setClickable(false);
			key3Button.setClickable(false);
			key4Button.setClickable(false);
		} else {
			key1Button.setOnLongClickListener(null);
			key1Button.setText("");
			// Normal mode: the first key press after setup is ignored.
			skipNextKey = true;
			key2Button.setClickable(true);
			key3Button.setClickable(true);
			key4Button.setClickable(true);
		}
	}

	/**
	 * Checks run in order: account non-empty and 6 to 15 characters, password non-empty and 6 to
	 * 15 characters, then an exactly 4-character code if one is pending. Only the first failure is
	 * shown. Example: a 5-character account shows the length toast and sends nothing. On the code
	 * branch only verifyCheckCode is sent from here.
	 */
	private void attemptLogin() {
		String account = accountEdit.getText().toString();
		if (TextUtils.isEmpty(account)) {
			Toast.makeText(this, R.string.login_account_empty,
					Toast.LENGTH_SHORT).show();
		} else if (account.length() < 6 || account.length() > 15) {
			Toast.makeText(this, R.string.login_account_length_error,
					Toast.LENGTH_SHORT).show();
		} else {
			String password = passwordEdit.getText().toString();
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, R.string.login_password_empty,
						Toast.LENGTH_SHORT).show();
			} else if (password.length() < 6 || password.length() > 15) {
				Toast.makeText(this, R.string.login_password_length_error,
						Toast.LENGTH_SHORT).show();
			} else {
				if (verifyInfo != null
						&& verifyLayout.getVisibility() == View.VISIBLE) {
					String code = captchaEdit.getText().toString();
					if (TextUtils.isEmpty(code)) {
						Toast.makeText(this,
								R.string.login_verification_code_empty,
								Toast.LENGTH_SHORT).show();
					} else if (code.length() != 4) {
						Toast.makeText(this,
								R.string.login_verification_code_length_error,
								Toast.LENGTH_SHORT).show();
					} else {
						// Any earlier loading dialog is closed before a new one replaces it; this
						// one cannot be dismissed by back or an outside touch.
						dismissLoading();
						loadingDialog = DialogHelper.createLoadingDialog(this);
						loadingDialog.setCancelable(false);
						loadingDialog.setCanceledOnTouchOutside(false);
						MisarelViewHelper.show(loadingDialog);
						CarApi.getInstance().verifyCheckCode(this, code,
								verifyInfo.label,
								new VerifyResultHandler(verifyHandler));
					}
				} else {
					dismissLoading();
					loadingDialog = DialogHelper.createLoadingDialog(this);
					loadingDialog.setCancelable(false);
					loadingDialog.setCanceledOnTouchOutside(false);
					MisarelViewHelper.show(loadingDialog);
					// The token, ids, user and car list are wiped before the login request is
					// sent.
					clearSession();
					CarApi.getInstance().login(this, account, password,
							new LoginResponseHandler(this, loginHandler));
				}
			}
		}
	}

	/**
	 * Empties the token in the API client; the stored token, refresh token, client id and user id;
	 * and the application's user and car list.
	 */
	final void clearSession() {
		// first clear session
		CarApi.getInstance().setToken("");
		AppPrefs prefs = new AppPrefs(this);
		prefs.setToken("");
		prefs.setRefreshToken("");
		prefs.setClientId("");
		prefs.setUserId("");
		// clear car infos and user
		PassengerCarApplication.getInstance().setUser(null);
		PassengerCarApplication.getInstance().setCarInfos(null);
	}

	/**
	 * Position 0 is the first history entry. If it has a non-empty gesture password, the screen
	 * moves to gesture validation, passes on the "type" and "url" extras and finishes. Any other
	 * pick clears the password field.
	 */
	class AccountListListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			// fill in selected account
			String account = (String) parent.getAdapter().getItem(position);
			accountEdit.setText(account);
			accountEdit.setSelection(accountEdit.getText().length());

			// choose the last account
			if (position == 0
					&& userPrefs.getGesturePassword(account.toString()) != null
					&& !"".equals(userPrefs.getGesturePassword(account
							.toString()))) {
				// skip to gesture password
				if (PassengerCarApplication.patternLockPage == null) {
					Intent intentGesturePassword = new Intent(
							LoginActivity.this,
							ValidationGesturePasswordActivity.class);
					intentGesturePassword.putExtra("type", getIntent()
							.getIntExtra("type", 0));
					intentGesturePassword.putExtra("url", getIntent()
							.getStringExtra("url"));
					startActivity(intentGesturePassword);
					finish();
				} else {
					// An existing pattern-lock page is closed first; otherwise both branches
					// launch the same way.
					PassengerCarApplication.patternLockPage.finish();
					Intent intentGesturePassword = new Intent(
							LoginActivity.this,
							ValidationGesturePasswordActivity.class);
					intentGesturePassword.putExtra("type", getIntent()
							.getIntExtra("type", 0));
					intentGesturePassword.putExtra("url", getIntent()
							.getStringExtra("url"));
					startActivity(intentGesturePassword);
					finish();
				}

			} else {
				// No login password is kept for saved accounts.
				passwordEdit.setText("");
				updateLoginButton();
			}

			// hide popup window
			accountPopup.dismiss();
			// showAccountPopup builds a new popup on each open, so the old one is dropped.
			accountPopup = null;
		}
	}

	/**
	 * Restores the expand icon however the popup is closed.
	 */
	class PopupDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			accountClear.setImageResource(R.drawable.account_expand);
		}
	}

	/** Hides the image-code row once the code is no longer asked for. */
	final void hideVerifyLayout() {
		verifyLayout.setVisibility(View.GONE);
	}

	/**
	 * The popup takes the account row's width and appears 2 pixels below it.
	 */
	private void showAccountPopup() {
		// show account list popup
		accountPopup = new AccountPopupWindow(this);
		accountPopup.setListener(new AccountListListener());
		accountPopup.setAccounts(accountList);
		View targetView = findViewById(R.id.account_layout);
		accountPopup.setWidth(targetView.getWidth());
		accountPopup.showAsDropDown(targetView, 0, 2);
		accountPopup.setOnDismissListener(new PopupDismissListener());
	}

	private void openRegister() {
		startActivity(new Intent(this, RegisterActivity.class));
	}

	/**
	 * An empty history leaves savedAccount null, so no account is prefilled and onCreate cannot
	 * skip ahead.
	 */
	private void loadSavedAccount() {
		if (accountList.size() > 0) {
			String[] result = splitAccounts((String) accountList.get(0));
			if (result != null && result.length > 0) {
				savedAccount = result[0];
			}
		}
	}

	/**
	 * Returning "" discards the whole inserted chunk; returning null keeps it unchanged. Example:
	 * pasting "ab#" inserts nothing.
	 */
	private InputFilter inputFilter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			Matcher m = invalidCharPattern.matcher(source);
			if (m.find()) {
				return "";
			} else {
				return null;
			}
		}
	};

	/**
	 * Forwards the caller's "type" (default 0) and "url" extras, then finishes this screen.
	 */
	final void openGesturePassword() {
		Intent intentGesturePassword = new Intent(this,
				ValidationGesturePasswordActivity.class);
		intentGesturePassword.putExtra("type", getIntent().getIntExtra("type",
				0));
		intentGesturePassword.putExtra("url",
				getIntent().getStringExtra("url"));
		startActivity(intentGesturePassword);
		finish();
	}

	final void openHome() {
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}

	/**
	 * The skip to gesture validation needs all of these: no logout, no failed login, a stored user
	 * id and token, and a saved account that has a gesture password. In that case the API client
	 * gets the token and session id and the layout is never inflated.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userPrefs = new AppPrefs(this);
		String token = userPrefs.getToken();
		String sessionId = userPrefs.getUserId();
		accountList = userPrefs.getHistoryUsers();
		logoutFlag = userPrefs.isLogout();
		// if the page is invoked with a intent
		Intent intent = getIntent();
		if (intent != null) {
			loginFailed = intent.getBooleanExtra("isLoginFail", false);
			logoutFlag = intent.getBooleanExtra("logout", logoutFlag);
		}
		// An absent "logout" extra keeps the stored value, which is then saved back.
		userPrefs.setLogout(logoutFlag);
		loadSavedAccount();
		// Logs only whether a token exists, never its value.
		Logger.debug("devtester", TextUtils.isEmpty(token) ? "" : "***");
		Logger.debug("devtester", sessionId);
		// The host is chosen before any request can be made from this screen.
		if (AppPrefs.getInstance(LoginActivity.this).isQa()) {
			ApiUrls.useDefaultHost();
		} else {
			ApiUrls.useProductionHost();
		}
		if (!logoutFlag && !loginFailed && !TextUtils.isEmpty(sessionId)
				&& !TextUtils.isEmpty(token)
				&& (!TextUtils.isEmpty(userPrefs.getGesturePassword(savedAccount)))&&!TextUtils.isEmpty(savedAccount)) {
			// skip to gesture password
			CarApi.getInstance().setToken(token);
			CarApi.getInstance().setSessionId(sessionId);
			((PassengerCarApplication) getApplication())
					.setToken(savedAccount);

			openGesturePassword();
		} else {
			setContentView(R.layout.activity_login);
			accountList = userPrefs.getHistoryUsers();
			initViews();
		}

	}

	public void openRetrievePassword() {
		startActivity(new Intent(this, RetrievePasswordActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.key_1:
			handleKeyPress(1);
			break;
		case R.id.key_2:
			handleKeyPress(2);
			break;
		case R.id.key_3:
			handleKeyPress(3);
			break;
		case R.id.key_4:
			handleKeyPress(4);
			break;

		case R.id.login_button:
			attemptLogin();
			break;
		case R.id.register_link:
			openRegister();
			break;
		case R.id.password_toggle:
			// An input type of exactly plain text means the password is showing, so it is masked;
			// any other type is switched back to plain text.
			if (passwordEdit.getInputType() == InputType.TYPE_CLASS_TEXT) {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordToggle.setImageResource(R.drawable.password_eye_close);
			} else {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
				passwordToggle.setImageResource(R.drawable.password_eye_open);
			}
			break;
		case R.id.captcha_image:
			// Tapping the image asks for a new code, and the old code data is dropped first.
			verifyInfo = null;
			CarApi.getInstance().getImageCode(this,
					new GetAvatarResponseHandler(verifyHandler));
			break;
		case R.id.retrieve_password_link:
			openRetrievePassword();
			break;
		case R.id.account_clear:
			showAccountPopup();
			break;
		}
	}

	/**
	 * Reads the field directly; the icon that opens the account popup is shown only while the
	 * field has text.
	 */
	private TextWatcher accountTextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String content = accountEdit.getText().toString();
			if (!TextUtils.isEmpty(content)) {
				accountClear.setVisibility(View.VISIBLE);
			} else {
				accountClear.setVisibility(View.GONE);
			}
			updateLoginButton();
		}
	};

	/**
	 * Only changes the background: grey while either field is empty, coloured when both have text.
	 * attemptLogin still does its own checks.
	 */
	final void updateLoginButton() {
		if (TextUtils.isEmpty(accountEdit.getText())
				|| TextUtils.isEmpty(passwordEdit.getText())) {
			loginButton.setBackgroundResource(R.drawable.button_login_grey);
		} else {
			loginButton.setBackgroundResource(R.drawable.button_login_color);
		}
	}

	private TextWatcher passwordTextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			updateLoginButton();
		}
	};

	TextWatcher accountValidityWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String account = AppPrefs.getInstance(LoginActivity.this)
					.getUserId();
			// Example: stored id "user01". Typing "user0" shows the code row, clears the typed
			// code and fetches a new image, and every further edit that leaves a mismatch fetches
			// again. hideVerifyLayout is the only shown way to hide the row.
			if (!TextUtils.isEmpty(account) && !account.equals(s.toString())) {
				verifyLayout.setVisibility(View.VISIBLE);
				captchaEdit.setText(null);
				verifyInfo = null;
				CarApi.getInstance().getImageCode(LoginActivity.this,
						new GetAvatarResponseHandler(verifyHandler));
			}
		}
	};

	/**
	 * Turns QA mode off: production host, QA flag cleared, keys 2 to 4 enabled again and the next
	 * key press skipped.
	 */
	@Override
	public boolean onLongClick(View view) {
		key1Button.setLongClickable(false);
		key1Button.setText("");
		Logger.logError("TAG", "onLongClick" + keySequence.toString());
		skipNextKey = true;
		key2Button.setClickable(true);
		key3Button.setClickable(true);
		key4Button.setClickable(true);
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(new long[] { 0,
				300 }, -1);
		ApiUrls.useProductionHost();
		AppPrefs.getInstance(LoginActivity.this).setQa(false);
		if (verifyLayout.getVisibility() == View.VISIBLE) {
			CarApi.getInstance().getImageCode(this,
					new GetAvatarResponseHandler(verifyHandler));
		}
		// Returning false leaves the press unconsumed, so a click on key 1 can follow when it is
		// released; skipNextKey makes handleKeyPress drop that click.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (headerBitmap != null) {
			((ImageView) findViewById(R.id.accont_image))
					.setImageDrawable(null);
			// The image view is detached first so it never draws a recycled bitmap. onResume
			// decodes the image again because headerBitmap is now null.
			headerBitmap.recycle();
			headerBitmap = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeCount = 0;
		ImageView imageView = (ImageView) findViewById(R.id.accont_image);
		if (!TextUtils.isEmpty(accountEdit.getText().toString())) {
			try {
				if (headerBitmap == null) {
					// Example: account "user01" gives the external cache dir path followed by
					// "user01header_img.jpg". If the file is missing, the default head image is
					// used; decoding errors are only logged.
					String headerPath = CachePaths.externalCacheDirPath
							+ accountEdit.getText().toString()
							+ "header_img.jpg";
					File headerFile = new File(headerPath);
					if (headerFile.exists()) {
						headerBitmap = BitmapFactory.decodeFile(headerPath);
						imageView.setImageBitmap(headerBitmap);
					} else {
						imageView.setImageResource(R.drawable.default_head);
					}
				}
			} catch (Exception e) {
				Logger.logError("TAG", "login_onResume " + e.toString());
			}

		}
	}
}
