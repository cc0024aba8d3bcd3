/*
 * Collects a phone number, an SMS code and photos to apply for a reset of the security key. Send
 * starts a countdown and requests a code through CarApi, answered on smsHandler. Tapping one of
 * four image slots records photoSlot and opens a photo popup; the gallery or camera picture goes
 * through the system crop intent into photo.jpg in the external cache directory. The cropped
 * picture is shown in its slot and uploaded, with the reply on uploadHandler. Confirm checks phone
 * and code, then needs all four photo tag and setting strings, and sends the reset request
 * answered on resetHandler.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarCardInfo;
import com.jh.PassengerCarCarNet.view.ActionSheetPopup;

import java.io.File;

import app.response.CarApi;
import app.response.CheckCodeResponseHandler;
import app.response.PhotoUploadCallback;
import app.response.ResetSafeKeyResponseHandler;
import app.util.CachePaths;
import app.util.DialogFactory;
import app.util.Logger;

public class ForgetSecurityActivity extends BaseActivity implements View.OnClickListener {

	/** 用户身份证照片 */
	ImageView photoImage1;
	/** 用户身份证照片类别 */
	String photoTagFront;
	/** 用户身份证照片设定 */
	String photoSetFront;
	/** 用户身份证照片 */
	ImageView photoImage2;
	/** 用户身份证照片类别 */
	String photoTagBack;
	/** 用户身份证照片设定 */
	String photoSetBack;
	/** 用户身份证照片 */
	ImageView photoImage3;
	/** 图片上传序号 */
	int photoSlot;
	/** 电话号码 */
	private EditText phoneInput;
	/** 验证码 */
	private EditText codeInput;
	/** 提交对话框 */
	Dialog confirmDialog;
	/** 提示对话框 */
	Dialog alertDialog;
	/** 图片选择框 */
	ActionSheetPopup photoPopup;
	/** 拍照文件 */
	private File photoFile;
	/** 剪裁后的图片 */
	private Bitmap photoBitmap;
	/** 发送验证码按钮 */
	TextView sendCodeButton;
	/** 倒计时显示 */
	TextView countdownText;
	/** 图片1提示 */
	TextView hintText1;
	/** 图片2提示 */
	TextView hintText2;
	/** 图片3提示 */
	TextView hintText3;
	/** 图片4提示 */
	TextView hintText4;
	/** 用户身份证照片 */
	ImageView photoImage4;
	/** 倒计时秒数 */
	private static int COUNTDOWN_SECONDS = 59;
	/** 倒计时计数 */
	int countdown = COUNTDOWN_SECONDS;
	/** 可否重新发送 */
	boolean canResend = true;
	/** 图片选择框点击事件 */
	private android.view.View.OnClickListener popupListener = new ForgetSecurityPhotoClickListener(this);
	/** 发送验证码异步处理 */
	Handler smsHandler = new Handler(new ForgetSecurityCodeHandler(this));
	/** 确定按钮异步处理 */
	private Handler resetHandler = new Handler(new ForgetSecurityMessageHandler(this));
	/** 上传图片 */
	private Handler uploadHandler = new Handler(new ForgetSecurityUploadHandler(this));

	/**
	 * 页面控件初始化
	 */
	private void initViews() {
		findViewById(R.id.iv_customerservice_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_customerservice_title)).setText(R.string.title_forget);

		findViewById(R.id.btn_forget_confirm).setOnClickListener(this);
		findViewById(R.id.btn_forget_cancel).setOnClickListener(this);

		photoImage1 = (ImageView) findViewById(R.id.iv_forget_copy1);
		photoImage1.setOnClickListener(this);
		hintText1 = (TextView)findViewById(R.id.tv_forget_hint1);
		
		photoImage2 = (ImageView) findViewById(R.id.iv_forget_copy2);
		photoImage2.setOnClickListener(this);
		hintText2 = (TextView)findViewById(R.id.tv_forget_hint2);
		
		photoImage3 = (ImageView) findViewById(R.id.iv_forget_copy3);
		hintText3 = (TextView)findViewById(R.id.tv_forget_hint3);
		photoImage3.setOnClickListener(this);
		
		photoImage4 = (ImageView) findViewById(R.id.iv_forget_copy4);
		hintText4 = (TextView)findViewById(R.id.tv_forget_hint4);
		photoImage4.setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.et_forget_phone);
		// The phone field is pre-filled with the logged-in user's name only when both the user and
		// that name are present.
		CarCardInfo user = PassengerCarApplication.getInstance().getLoginUser();
		if(user != null && user.name != null){
			phoneInput.setText(user.name);
		}
		codeInput = (EditText) findViewById(R.id.et_forget_code);

		sendCodeButton = (TextView) findViewById(R.id.tv_forget_cell);
		// At start the send button shows and the countdown text is hidden; startCountdown swaps
		// them.
		sendCodeButton.setVisibility(View.VISIBLE);
		sendCodeButton.setOnClickListener(this);
		countdownText = (TextView) findViewById(R.id.tv_forget_cell2);
		countdownText.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示提交框
	 * 
	 * @param id
	 */
	private void showConfirmDialog(int id) {
		// Confirm and cancel each get their own ForgetSecurityDismissListener.
		confirmDialog = DialogHelper.createTwoButtonDialog(this, id, R.string.str_confirm, R.string.str_cancel, new ForgetSecurityDismissListener(this), new ForgetSecurityDismissListener(this));
		MisarelViewHelper.show(confirmDialog);
	}

	/**
	 * 剪裁图片
	 * 
	 * @param uri
	 */
	private void cropImage(Uri uri) {
		Log.d("liuwei", "cropping");
		// Crops at an 8:5 aspect to a 256 × 160 JPEG (256/160 = 8/5); the result returns with
		// request code 0x1003 and is read back from the EXTRA_OUTPUT file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 8);
		intent.putExtra("aspectY", 5);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 256);
		intent.putExtra("outputY", 160);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("scale", true);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		// The path is joined by plain concatenation, so externalCacheDirPath must end with a
		// separator for photo.jpg to land inside that directory.
		Uri uri1 = Uri.parse("file:///"+ CachePaths.externalCacheDirPath+"photo.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri1);
		Logger.debug("liuwei", "uri1="+uri.getPath());
		Logger.debug("liuwei", "uri2="+uri1.getPath());
		startActivityForResult(intent, 0x1003);
	}

	/**
	 * 提示框
	 * 
	 * @param title
	 * @param text
	 */
	final void showAlertDialog(String title, String text) {
		// Any earlier alert is dismissed and dropped so only one shows; its button is handled by
		// ForgetSecurityCloseListener.
		if (alertDialog != null) {
			if (alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			alertDialog = null;
		}
		alertDialog = DialogHelper.createTitledConfirmDialog(this, title, text, "确认", new ForgetSecurityCloseListener(this));
		MisarelViewHelper.show(alertDialog);
	}

	/**
	 * 显示图片选择框
	 */
	private void showPhotoPopup() {
		photoPopup = new ActionSheetPopup(ForgetSecurityActivity.this, popupListener);
		// The popup sits at the bottom center of rl_forget, and its choices are handled by
		// popupListener.
		photoPopup.showAtLocation((View) findViewById(R.id.rl_forget), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 启动倒计时
	 */
	private void startCountdown() {
		// canResend is set to true, countdown restarts at COUNTDOWN_SECONDS (59), and message -9
		// goes to smsHandler after the views swap.
		canResend = true;
		countdown = COUNTDOWN_SECONDS;
		sendCodeButton.setVisibility(View.INVISIBLE);
		countdownText.setVisibility(View.VISIBLE);
		countdownText.setTextColor(getResources().getColor(R.color.app_text_conter));
		smsHandler.sendEmptyMessage(-9);
	}

	/**
	 * 判断SDCard是否装入
	 * 
	 * @return
	 */
	final boolean isSdCardMounted() {
		// Only MEDIA_MOUNTED counts; a read-only mount returns false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 提示进度对话框
	 */
	private void showWaitDialog() {
		// Back and outside touches can't cancel it; dismissWaitDialog closes it and nulls the
		// field.
		waitDialog = new DialogFactory().createLoadingDialog(this);
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.setCancelable(false);
		MisarelViewHelper.show(waitDialog);
	}

	/**
	 * 关闭提示进度对话框
	 */
	final void dismissWaitDialog() {
		if (waitDialog != null) {
			if (waitDialog.isShowing()) {
				waitDialog.dismiss();
			}
			waitDialog = null;
		}
	}

	/**
	 * 激活另一个子窗口回调方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode -1 is Activity.RESULT_OK; cancelled picks, shots and crops fall through with
		// no action. A gallery pick is cropped from the Uri it returns.
		if (requestCode == 0x1002 && resultCode == -1) {
			//相册选取图片
			if (data != null) {
				cropImage(data.getData());
			}
		} else if (requestCode == 0x1001 && resultCode == -1) {
			//拍照成功
			if (this.isSdCardMounted()) {
				photoFile = new File(CachePaths.externalCacheDirPath, "photo.jpg");
				cropImage(Uri.fromFile(photoFile));
			} else {
				Toast.makeText(this, "手机没有SDCard!", Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 0x1003 && resultCode == -1) {
			//剪切成功
			try {
				Logger.debug("liuwei", "剪切图片完成");
				// The cropped image is read from the file given as EXTRA_OUTPUT, not from the
				// returned intent data.
				Uri uri1 = Uri.parse("file:///"+ CachePaths.externalCacheDirPath+"photo.jpg");
				Logger.debug("liuwei", "uri3="+uri1.getPath());
				photoBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri1));
				// photoSlot, set when a slot was tapped, picks the image to fill and the hint to
				// hide: values 0 to 3 map to slots 1 to 4.
				switch(photoSlot){
				case 0:
					photoImage1.setImageBitmap(photoBitmap);
					hintText1.setVisibility(View.GONE);
					break;
				case 1:
					photoImage2.setImageBitmap(photoBitmap);
					hintText2.setVisibility(View.GONE);
					break;
				case 2:
					photoImage3.setImageBitmap(photoBitmap);
					hintText3.setVisibility(View.GONE);
					break;
				case 3:
					photoImage4.setImageBitmap(photoBitmap);
					hintText4.setVisibility(View.GONE);
					break;
				}
				// The upload passes photoSlot to the callback so the reply can be matched to its
				// slot. If the file is missing, the read throws before this point, the error is
				// only printed, and nothing is uploaded.
				CarApi.getInstance().uploadImageAsync(photoBitmap, "IDPhoto.jpg", new PhotoUploadCallback(uploadHandler,photoSlot));
				showWaitDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 视图事件响应接口
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.iv_customerservice_back:
			finish();
			break;
		// 发送验证码
		case R.id.tv_forget_cell:
			String phone = phoneInput.getText().toString();
			// An empty phone shows a toast and starts neither the countdown nor the request;
			// otherwise the countdown starts before the request is sent.
			if (!TextUtils.isEmpty(phone)) {
				//启动倒计时
				startCountdown();
				//发送验证码
				CarApi.getInstance().sendSmsCode(this,phone, new CheckCodeResponseHandler(smsHandler));
			} else {
				Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
			}
			break;
		// 取消按钮
		case R.id.btn_forget_cancel:
			// Cancel asks for confirmation instead of leaving at once.
			showConfirmDialog(R.string.hint_forget_exit);
			break;
		// 提交重置安全密码请求
		case R.id.btn_forget_confirm:
			String phone1 = phoneInput.getText().toString();
			String code = codeInput.getText().toString();

			// Checks run phone, code, then photos, and stop at the first failure with its own
			// toast.
			if (TextUtils.isEmpty(phone1)) {
				Toast.makeText(this, R.string.toast_login_no_phone, Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(this, R.string.toast_login_no_code, Toast.LENGTH_SHORT).show();
				break;
			}
			if (!TextUtils.isEmpty(photoTagFront) && !TextUtils.isEmpty(photoTagBack) && !TextUtils.isEmpty(photoSetFront) &&!TextUtils.isEmpty(photoSetBack)) {
				// Front and back values are joined with a comma, e.g. tags "a" and "b" become
				// "a,b"; the settings are joined the same way.
				String tag = photoTagFront + "," + photoTagBack;
				String setting = photoSetFront+","+photoSetBack;
				CarApi.getInstance().resetSafeKeyApply(this,tag, setting,phone1,code,new ResetSafeKeyResponseHandler(resetHandler));
			} else {
				Toast.makeText(this, R.string.toast_forget_no_products, Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.iv_forget_copy1:
			// photoSlot is set before the popup opens because onActivityResult reads it once the
			// crop returns.
			photoSlot = 0;
			showPhotoPopup();
			break;
		case R.id.iv_forget_copy2:
			photoSlot = 1;
			showPhotoPopup();
			break;
		case R.id.iv_forget_copy3:
			photoSlot = 2;
			showPhotoPopup();
			break;
		case R.id.iv_forget_copy4:
			photoSlot = 3;
			showPhotoPopup();
			break;
		default:
			break;
		}
	}

	/**
	 * 监听onCreate
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forgetsecurity);
		initViews();
	}

	/**
	 * 监听onResume
	 * */
	@Override
	protected void onResume() {
		super.onResume();
	}
}
