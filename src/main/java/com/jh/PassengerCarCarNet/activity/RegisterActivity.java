/*
 * Collects registration details, fills four photo slots and submits an account registration
 * request. Tapping a slot records its index in photoIndex and opens a source picker. A gallery or
 * camera image goes to the system crop action, which writes card_photo.jpg in the external cache
 * directory. When cropping returns, the decoded bitmap fills that slot and is uploaded with a
 * callback that carries the index. The get-code button checks the phone number, starts a countdown
 * thread and requests an SMS code. The register button checks phone, code, agreement and
 * credentials before calling registerUser, and results come back through Handler callbacks that
 * hold this activity.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.view.ActionSheetPopup;

import app.response.CarApi;
import app.response.CheckCodeResponseHandler;
import app.response.PhotoUploadCallback;
import app.response.StatusResponseHandler;
import app.util.AppPrefs;
import app.util.CachePaths;
import app.util.DialogFactory;
import app.util.PhoneNumberValidator;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout inputContainer;
	private ImageView photoView1;
	private ImageView photoView2;
	private ImageView photoView3;
	private ImageView photoView4;
	private TextView photoHint1;
	private TextView photoHint2;
	private TextView photoHint3;
	private TextView photoHint4;
	private LinearLayout extraLayout;
	private EditText nameInput;
	private EditText phoneInput;
	private EditText codeInput;
	EditText passwordInput;
	private EditText confirmPasswordInput;
	TextView getCodeButton;
	TextView countdownText;
	EditText usernameInput;
	CheckBox agreementCheckBox;
	CheckBox showPasswordCheckBox;
	/**
	 * The last cropped image; each crop result replaces it, and it is the bitmap handed to the
	 * upload call.
	 */
	private Bitmap photoBitmap;
	/**
	 * The file the crop pipeline works on; the camera branch of onActivityResult crops from it, so
	 * it must already name the capture file when that result arrives.
	 */
	File photoFile;
	/**
	 * The one dialog this class keeps track of, whether showLoading or showProgressDialog made it;
	 * dismissDialog closes it and clears the reference.
	 */
	private Dialog loadingDialog;
	private List dataList;
	String frontPhotoUrl;
	String backPhotoUrl;
	String licenseUrl;
	String avatarUrl;
	private View.OnClickListener pickerClickListener = new PhotoSourceClickListener(this);
	ActionSheetPopup photoPickerPopup;
	/**
	 * Which slot (0–3) the current pick is for; it is set when a photo view is tapped, read when
	 * the crop result arrives, and passed to the upload callback.
	 */
	int photoIndex;
	/**
	 * Compiled in initViews; it matches spaces, quotes, ASCII punctuation and full-width
	 * punctuation.
	 */
	Pattern illegalCharPattern;
	/**
	 * Both the SMS code response and the registration response are wrapped around this handler, so
	 * its callback receives both results.
	 */
	Handler sendCodeHandler = new Handler(new RegisterResultCallback(this));
	/**
	 * Static, so every instance of this activity shares the value, which starts at 59.
	 */
	static int countdownSeconds = 59;
	Handler imageHandler = new Handler(new RegisterResultHandler(this));
	/**
	 * Receives the upload results; the slot index travels inside the PhotoUploadCallback.
	 */
	private Handler photoUploadHandler = new Handler(new RegisterUploadHandler(this));
	/**
	 * Set on the phone, username, password and confirm-password fields in initViews.
	 */
	private InputFilter illegalCharFilter = new RegisterInputFilter(this);

	/**
	 * Asks the system crop action for a 1:1, 300x300 JPEG, and the result comes back under request
	 * code 4099.
	 */
	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		// The 4099 branch of onActivityResult reads the image back from this same path, so the two
		// must stay in step.
		intent.putExtra("output", Uri.parse("file:///" + CachePaths.externalCacheDirPath + "card_photo.jpg"));
		startActivityForResult(intent, 4099);
	}

	/**
	 * The dialog can't be closed with back or an outside touch, so it stays until dismissDialog
	 * runs.
	 */
	void showLoading(String message) {
		this.loadingDialog = DialogHelper.createLoadingDialog(this, message);
		this.loadingDialog.setCancelable(false);
		this.loadingDialog.setCanceledOnTouchOutside(false);
		MisarelViewHelper.show(this.loadingDialog);
	}
	
	private void initViews() {
		this.illegalCharPattern = Pattern.compile("[\" \"`~!@#$%^&*()-+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
		findViewById(R.id.header_back).setOnClickListener(this);
		TextView header = (TextView)findViewById(R.id.header_title);
		header.setText(R.string.register_title);
		
		findViewById(R.id.register_button).setOnClickListener(this);
		this.photoView1 = (ImageView)findViewById(R.id.photo_1_id);
		this.photoView1.setOnClickListener(this);
		this.photoHint1 = (TextView)findViewById(R.id.hint_11);
		
		this.photoView2 = (ImageView)findViewById(R.id.photo_2_id);
		this.photoView2.setOnClickListener(this);
		this.photoHint2 = (TextView)findViewById(R.id.hint_22);		
		
		this.photoView3 = (ImageView)findViewById(R.id.photo_3_id);
		this.photoView3.setOnClickListener(this);
		this.photoHint3 = (TextView)findViewById(R.id.hint_33);
		
		this.photoView4 = (ImageView)findViewById(R.id.photo_4_id);
		this.photoView4.setOnClickListener(this);
		this.photoHint4 = (TextView)findViewById(R.id.hint_44);
		
		this.extraLayout = (LinearLayout)findViewById(R.id.id_driving_layout);
		this.nameInput = (EditText)findViewById(R.id.name);
		this.inputContainer = (LinearLayout)findViewById(R.id.input_container);
		
		this.phoneInput = (EditText)findViewById(R.id.phone_number);
		// The phone field gets the same input filter that the username and password fields get
		// below.
		this.phoneInput.setFilters(new InputFilter[]{this.illegalCharFilter});
		
		this.codeInput = (EditText)findViewById(R.id.captcha);		
		
		this.getCodeButton = (TextView)findViewById(R.id.getpasscode_btn);
		this.getCodeButton.setVisibility(View.VISIBLE);
		this.getCodeButton.setOnClickListener(this);
		
		this.countdownText = (TextView)findViewById(R.id.countdown);
		this.countdownText.setVisibility(View.INVISIBLE);
		
		this.usernameInput = (EditText)findViewById(R.id.username);
		this.passwordInput = (EditText)findViewById(R.id.password);
		this.confirmPasswordInput = (EditText)findViewById(R.id.confirm_password);
		this.usernameInput.setFilters(new InputFilter[]{this.illegalCharFilter});
		this.passwordInput.setFilters(new InputFilter[]{this.illegalCharFilter});
		// Long-press is turned off on both password fields, which keeps the text selection and
		// paste menu from opening there.
		this.passwordInput.setLongClickable(false);
		this.confirmPasswordInput.setFilters(new InputFilter[]{this.illegalCharFilter});
		this.confirmPasswordInput.setLongClickable(false);
		
		this.agreementCheckBox = (CheckBox)findViewById(R.id.agree);
		// Tapping the box itself doesn't toggle it, so its checked state has to be set some other
		// way; onClick refuses to register until it is checked.
		this.agreementCheckBox.setClickable(false);
		this.agreementCheckBox.setOnCheckedChangeListener(new RegisterOptionAListener(this));
		
		this.showPasswordCheckBox = (CheckBox)findViewById(R.id.switch_mode);
		// The show-password switch is only wired on API 23 and later; older devices hide it.
		if (Build.VERSION.SDK_INT >= 23) {
			this.showPasswordCheckBox.setOnCheckedChangeListener(new RegisterOptionBListener(this));
		}
		else {
			this.showPasswordCheckBox.setVisibility(View.GONE);
		}
	}

	/**
	 * The popup is anchored at the bottom centre of the root layout, and its button clicks go to
	 * pickerClickListener.
	 */
	private void showPhotoPicker() {
		this.photoPickerPopup = new ActionSheetPopup(this, this.pickerClickListener);
		this.photoPickerPopup.showAtLocation((View) findViewById(R.id.register_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Hiding the get-code button while the countdown thread runs keeps the user from starting a
	 * second countdown.
	 */
	private void startCountdown() {
		this.getCodeButton.setVisibility(View.INVISIBLE);
		this.countdownText.setVisibility(View.VISIBLE);
		new Thread(new RegisterCountdownTask(this)).start();
	}
	
	/**
	 * True only when external storage is mounted with read and write access.
	 */
	final boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Keeps the factory's dialog in loadingDialog so that dismissDialog can close it later.
	 */
	private void showProgressDialog() {
		this.loadingDialog = new DialogFactory().createLoadingDialog(this);
		MisarelViewHelper.show(this.loadingDialog);
	}
	
	/**
	 * Does nothing when no dialog is tracked; clearing the field means a later call won't touch a
	 * dialog that is already gone.
	 */
	final void dismissDialog() {
		if (this.loadingDialog != null) {
			if (this.loadingDialog.isShowing()) {
				this.loadingDialog.dismiss();
			}
			this.loadingDialog = null;
		}
	}

	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// A successful return from request 257 ends registration by closing this screen.
		if ((reqCode == 257) && (resultCode == RESULT_OK)) {
			finish();
		}
		// 4098: picture chosen from the gallery
		else if (reqCode == 4098) {
			// Only null data stops this branch; resultCode isn't checked here.
			if (data != null) {
				Uri localUri = data.getData();
				this.photoFile = new File(new File(CachePaths.externalCacheDirPath), "card_photo.jpg");
				startCrop(localUri);
			}
		}
		// 4097: picture taken with the camera into photoFile
		else if ((reqCode == 4097) && (resultCode == RESULT_OK)) {
			// Cropping needs the capture file on external storage; if it isn't mounted, only a
			// toast is shown.
			if (isSdCardMounted()) {
				startCrop(Uri.fromFile(this.photoFile));
				return;
			}
			Toast.makeText(this, "手机没有SDCard!", Toast.LENGTH_SHORT).show();
		}
		// 4099: cropped picture is ready
		else if ((reqCode == 4099) && (resultCode == RESULT_OK)) {
			try {
				// Decodes from the path that startCrop told the crop action to write, not from the
				// returned intent.
				this.photoBitmap = BitmapFactory.decodeFile(Uri.parse("file:///" + CachePaths.externalCacheDirPath + "card_photo.jpg").getPath());
				// Any dialog already tracked is closed first, so the progress dialog is the one
				// being tracked during the upload.
				dismissDialog();
				showProgressDialog();
				// For example, tapping photo_3_id set photoIndex to 2, so the third view shows the
				// bitmap and its hint is hidden.
				switch (this.photoIndex) {
				case 0:
					this.photoView1.setImageBitmap(this.photoBitmap);
					this.photoHint1.setVisibility(View.GONE);
					break;
				case 1:
					this.photoView2.setImageBitmap(this.photoBitmap);
					this.photoHint2.setVisibility(View.GONE);
					break;
				case 2:
					this.photoView3.setImageBitmap(this.photoBitmap);
					this.photoHint3.setVisibility(View.GONE);
					break;
				case 3:
					this.photoView4.setImageBitmap(this.photoBitmap);
					this.photoHint4.setVisibility(View.GONE);
					break;
				}
				this.photoFile = new File(CachePaths.externalCacheDirPath, "card_photo.jpg");
				// Every slot uploads under the same file name, so the slot index in the callback
				// is what tells the upload handler which photo a result belongs to.
				CarApi.getInstance().uploadImageAsync(this.photoBitmap, "IDPhoto1.jpg", new PhotoUploadCallback(this.photoUploadHandler, this.photoIndex));
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.getpasscode_btn:
			// Resets the box to its normal look first, so an error highlight left by an earlier
			// attempt clears.
			this.inputContainer.setBackgroundResource(R.drawable.bg_inputbox_normal_focus);
			String phoneNumber = this.phoneInput.getText().toString();
			if (!TextUtils.isEmpty(phoneNumber)) {
				// An invalid number turns the box to its error look and sends no request.
				if (!PhoneNumberValidator.getInstance().isValidPhoneNumber(phoneNumber)) {
					Toast.makeText(this, R.string.toast_invalid_mobile, Toast.LENGTH_SHORT).show();
					this.inputContainer.setBackgroundResource(R.drawable.bg_inputbox_edit_error);
					break;
				}
				// The countdown starts before the request is sent, so the button is hidden even if
				// the request then fails.
				startCountdown();
				CarApi.getInstance().sendSmsCode(this, phoneNumber, new CheckCodeResponseHandler(this.sendCodeHandler));
				break;
			}
			
			Toast.makeText(this, R.string.toast_invalid_mobile_empty, Toast.LENGTH_SHORT).show();
			
			break;
		case R.id.register_button:
			// The checks run in order and stop at the first failure, each with its own toast:
			// phone present and valid, code of 4 characters, agreement checked, username and
			// password of 6 to 15 characters, confirmation present and equal.
			String mobileNumber = this.phoneInput.getText().toString();
			String code = this.codeInput.getText().toString();
			if (TextUtils.isEmpty(mobileNumber)) {
				Toast.makeText(this, R.string.toast_invalid_mobile_empty, Toast.LENGTH_SHORT).show();
				break;
			}
			if (!PhoneNumberValidator.getInstance().isValidPhoneNumber(mobileNumber)) {
				Toast.makeText(this, R.string.toast_invalid_mobile, Toast.LENGTH_SHORT).show();
				this.inputContainer.setBackgroundResource(R.drawable.bg_inputbox_edit_error);
				break;
			}
			
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(this, R.string.toast_invalid_code_empty, Toast.LENGTH_SHORT).show();
				break;
			}
			// Only the length is checked; for example "abcd" passes this test.
			if (code.length() != 4) {
				Toast.makeText(this, R.string.toast_invalid_code, Toast.LENGTH_SHORT).show();
				break;
			}
			if (!this.agreementCheckBox.isChecked()) {
				Toast.makeText(this, R.string.toast_agreement, Toast.LENGTH_SHORT).show();
				break;
			}
			
			String password = this.passwordInput.getText().toString();
			String confirmPassword = this.confirmPasswordInput.getText().toString();
			String username = this.usernameInput.getText().toString();

			if (TextUtils.isEmpty(username)) {
				Toast.makeText(this, R.string.toast_invalid_udid_empty, Toast.LENGTH_SHORT).show();
				break;
			} else if (username.length() < 6 || username.length() > 15) {
				Toast.makeText(this, R.string.toast_invalid_udid, Toast.LENGTH_SHORT).show();
				break;
			}
			
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, R.string.toast_invalid_psw_empty, Toast.LENGTH_SHORT).show();
				break;
			} else if (password.length() < 6 || password.length() > 15) {
				Toast.makeText(this, R.string.toast_invalid_psw, Toast.LENGTH_SHORT).show();
				break;
			}
			
			if (TextUtils.isEmpty(confirmPassword)) {
				Toast.makeText(this, R.string.toast_invalid_confirm_pass_empty, Toast.LENGTH_SHORT).show();
				break;
			}
			
			// The result of the registration request arrives on sendCodeHandler, the same handler
			// that gets the SMS code response.
			if (password.equals(confirmPassword)) {
				showLoading("上传数据中");
				CarApi.getInstance().registerUser(this, username, mobileNumber, password, code, new StatusResponseHandler(this.sendCodeHandler));
				break;
			}
			Toast.makeText(this, R.string.toast_invalid_psw_diff, Toast.LENGTH_SHORT).show();
			
			break;
		// Each photo view stores its slot index before the picker opens, so the later crop result
		// lands in that slot.
		case R.id.photo_1_id:
			this.photoIndex = 0;
			showPhotoPicker();
			break;
		case R.id.photo_2_id:
			this.photoIndex = 1;
			showPhotoPicker();
			
			break;
		case R.id.photo_3_id:
			this.photoIndex = 2;
			showPhotoPicker();
			
			break;
		case R.id.photo_4_id:
			this.photoIndex = 3;
			showPhotoPicker();
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_register);
		initViews();
		AppPrefs prefs = AppPrefs.getInstance(this);
		// The saved history users are read into dataList once the views are set up.
		this.dataList = prefs.getHistoryUsers();
	}

	protected void onResume() {
		super.onResume();
	}
}
