/*
 * Builds the profile and settings screen. onCreateView restores the API token if needed, loads the
 * locally stored user, binds the views and requests user info. The reply goes through
 * profileHandler to ProfileDataCallback, which in turn sends requests whose replies reach
 * carInfoHandler and badgeHandler. Taps on rows open other screens, the logout dialog, cache
 * clearing or an update check. Tapping the avatar or the background opens an action sheet; its
 * camera or gallery result returns to onActivityResult by request code, is cropped, and is then
 * shown, stored or uploaded. The package-visible fields are state shared with the small callback
 * classes of this package.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.AboutActivity;
import com.jh.PassengerCarCarNet.activity.AccountSecurityActivity;
import com.jh.PassengerCarCarNet.activity.FeedBackActivity;
import com.jh.PassengerCarCarNet.activity.IntroductionActivity;
import com.jh.PassengerCarCarNet.activity.LoginActivity;
import com.jh.PassengerCarCarNet.activity.ModifyEmergencyContactActivity;
import com.jh.PassengerCarCarNet.activity.OtherSettingsActivity;
import com.jh.PassengerCarCarNet.activity.ReminderActivity;
import com.jh.PassengerCarCarNet.activity.VehicleManagementActivity;
import com.jh.PassengerCarCarNet.entity.CarCardInfo;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.jh.PassengerCarCarNet.view.ActionSheetPopup;
import com.jh.PassengerCarCarNet.view.CircleImageView;
import app.response.CarApi;
import app.response.CarInfoRequestCallback;
import app.response.GetUserInfoResponseHandler;
import app.response.ModifyAvatarResponseHandler;
import app.util.AppPrefs;
import app.util.CachePaths;
import app.util.CacheUtils;
import app.util.CommonUtils;
import app.util.DialogFactory;
import app.util.SearchHistoryStore;
import app.util.UserInfoStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProfileFragment extends Fragment implements View.OnClickListener{
	private LinearLayout specialModelLayout;
	private UserInfoStore userInfoManager;
	/**
	 * True while the fragment is shown to the user, as set by setUserVisibleHint; onResume
	 * refetches user info only then.
	 */
	private boolean visible = false;
	private TextView cacheSizeText;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// An empty token on the API client is restored from preferences before the first request
		// below.
		if (CarApi.getInstance().getToken() == null) {
			AppPrefs prefs = AppPrefs.getInstance(getActivity());
			CarApi.getInstance().setToken(prefs.getToken());
		}
		userInfoManager = new UserInfoStore(getActivity());
		// userInfo starts from the locally stored user and is then updated field by field by
		// ProfileDataCallback.
		userInfo = userInfoManager.toUserEntity();
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting, null);
		bindViews(view);
		// profileHandler is a field initialised when the fragment is constructed, so it already
		// exists when this request is sent.
		CarApi.getInstance().getUserInfo(getActivity(), new GetUserInfoResponseHandler(profileHandler));
		return view;
	}
	private RelativeLayout backgroundLayout;
	private void bindViews(View view) {
		view.findViewById(R.id.rl_feedback).setOnClickListener(this);
		view.findViewById(R.id.rl_account_security).setOnClickListener(this);
		view.findViewById(R.id.tv_logout).setOnClickListener(this);
		view.findViewById(R.id.rl_about).setOnClickListener(this);
		view.findViewById(R.id.rl_introduction).setOnClickListener(this);
		placeholderImage = (ImageView) view.findViewById(R.id.iv_placeholder);
		signatureText = (TextView) view.findViewById(R.id.tv_signature);
		avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
		avatarView.setOnClickListener(this);
		// Enabled so that AvatarUploadCallback can save what the avatar view shows through
		// getDrawingCache.
		avatarView.setDrawingCacheEnabled(true);
		accountText = (TextView) view.findViewById(R.id.tv_account_id);
		nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
		view.findViewById(R.id.rl_clear_cache).setOnClickListener(this);
		cacheSizeText = (TextView) view.findViewById(R.id.tv_cache_size);
		view.findViewById(R.id.rl_emergency_contact).setOnClickListener(this);
		view.findViewById(R.id.rl_my_car).setOnClickListener(this);
		view.findViewById(R.id.iv_has_reminder).setOnClickListener(this);
		view.findViewById(R.id.rl_check_update).setOnClickListener(this);
		view.findViewById(R.id.ll_other_settings).setOnClickListener(this);
		// This is the same view as the ll_other_settings row registered above; onResume and
		// setUserVisibleHint show it only for certain car models.
		specialModelLayout = (LinearLayout) view.findViewById(R.id.ll_other_settings);
		badgeImage = (ImageView) view.findViewById(R.id.iv_has_reminder);
		carInfoText = (TextView) view.findViewById(R.id.tv_car_info);
		backgroundLayout = (RelativeLayout) view.findViewById(R.id.layout_profile_wrapper);
		backgroundLayout.setOnClickListener(this);
		// With a stored user name, the background file name becomes that name plus ".jpg", e.g.
		// "driver1" gives "driver1.jpg". A background path saved with the user name as its key is
		// then applied.
		String userName = SearchHistoryStore.getString2(getActivity(), "userName", "");
		if (!TextUtils.isEmpty(userName)) {
			imageFileName=userName+".jpg";
			Log.i("MyFragment-->","BG_FILE_NAME: "+imageFileName);
			String bgPath=SearchHistoryStore.getString2(getActivity(), userName, "");
			if (!TextUtils.isEmpty(bgPath)) {
				Log.i("MyFragment-->","initView 通过user获取BG_PATH:"+bgPath);
				// Decoding first tells whether the file survived a cache clear; a null bitmap
				// leaves the layout's default background.
				Bitmap bg=BitmapFactory.decodeFile(bgPath);
				if (bg!=null) {	
					backgroundLayout.setBackground(Drawable.createFromPath(bgPath));
				}else {
					Log.i("MyFragment-->","initView SP中地址存在，但已清除缓存，默认显示BG");
				}
			}
		}
	}
	/** 打开我的车辆管理 **/
	private void openVehicleManagement() {
		startActivity(new Intent(getActivity(), VehicleManagementActivity.class));
	}
	/**打开其他设置**/
	private void openOtherSettings() {
		startActivity(new Intent(getActivity(), OtherSettingsActivity.class));
	}
	/** 打开紧急联系人设置 **/
	private void openEmergencyContact() {
		startActivity(new Intent(getActivity(), ModifyEmergencyContactActivity.class));
	}
	TextView carInfoText;
	@Override
	public void onResume() {
		super.onResume();
		// Refetches only while visible, because onCreateView already made the first request.
		if (visible) {
			CarApi.getInstance().getUserInfo(getActivity(), new GetUserInfoResponseHandler(profileHandler));
		}
		// The nickname comes from the application's logged-in user; a null user leaves the text
		// unchanged.
		CarCardInfo info = ((PassengerCarApplication) getActivity().getApplication()).getLoginUser();
		if (info != null) {
			nicknameText.setText(info.name);
		}
		CarInfo car = PassengerCarApplication.getInstance().getCurrentCarInfo();
		if (car != null && car.getDemio() != null ) {
			// The other-settings row is shown only when the demio value is S7, S2, S4 or T6, or S3
			// with model code S3_2017_808. Any other value, or no current car, hides it.
			// setUserVisibleHint repeats the same test.
			if ("S7".equals(car.getDemio()) || "S2".equals(car.getDemio()) || ("S3".equals(car.getDemio()) && "S3_2017_808".equals(car.getModelCode())) || "S4".equals(car.getDemio()) || "T6".equals(car.getDemio())) {
				specialModelLayout.setVisibility(View.VISIBLE);
			} else {
				specialModelLayout.setVisibility(View.GONE);
			}
		} else {
			specialModelLayout.setVisibility(View.GONE);
		}
		try {
			// Exceptions from the cache size lookup are only printed, so onResume still completes.
			cacheSizeText.setText(CacheUtils.getCacheSize(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	CarCardInfo userInfo;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			visible = true;
			// Reads the default plate saved by ProfileDataCallback; an empty plate skips the
			// status request.
			String plate = AppPrefs.getInstance(getActivity()).getDefaultCar();
			if (!TextUtils.isEmpty(plate))
				CarApi.getInstance().getVehicleStatus(plate, new CarInfoRequestCallback(carInfoHandler));
			CarInfo car = PassengerCarApplication.getInstance().getCurrentCarInfo();
			if (car != null && car.getDemio() != null ) {
				if (car != null && car.getDemio() != null ) {
					if ("S7".equals(car.getDemio()) || "S2".equals(car.getDemio()) || ("S3".equals(car.getDemio()) && "S3_2017_808".equals(car.getModelCode())) || "S4".equals(car.getDemio()) || "T6".equals(car.getDemio())) {
						specialModelLayout.setVisibility(View.VISIBLE);
					} else {
						specialModelLayout.setVisibility(View.GONE);
					}
				}
			} else {
				specialModelLayout.setVisibility(View.GONE);
			}
		} else {
			visible = false;
		}
	}
	Dialog logoutDialog;
	/** 注销并跳转到登陆页面 **/
	final void logout() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		intent.putExtra("logout", true);
		startActivity(intent);
		getActivity().finish();
	}
	/** 打开意见反馈界面 **/
	private void openFeedback() {
		startActivity(new Intent(getActivity(), FeedBackActivity.class));
	}
	private void openReminder() {
		// The reminder screen opens only with a logged-in user; otherwise the tap does nothing.
		if (PassengerCarApplication.getInstance().getLoginUser() != null) {
			startActivity(new Intent(getActivity(), ReminderActivity.class));
		}
	}
	/** 打开账户安全界面 **/
	private void openAccountSecurity() {
		startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
	}
	/** 打开关于我们界面 **/
	private void openAbout() {
		startActivity(new Intent(getActivity(), AboutActivity.class));
	}
	/**
	 * Receives the vehicle status replies requested from setUserVisibleHint and
	 * ProfileDataCallback and passes them to CarInfoCallback.
	 */
	Handler carInfoHandler = new Handler(new CarInfoCallback(this));
	private void showLogoutDialog() {
		DialogFactory dialogBuilder = new DialogFactory();
		// The dialog is kept in logoutDialog so that both button listeners, which hold this
		// fragment, can close it.
		logoutDialog = dialogBuilder.createTitledTwoButtonDialog(getActivity(), R.string.common_warming_prompt, R.string.msg_ask_logout, R.string.common_cancel, new DialogCancelListener(this), new LogoutClickListener(this));
		MisarelViewHelper.show(logoutDialog);
	}
	private DialogFactory dialogBuilder = new DialogFactory();
	/**
	 * Routes user info replies to ProfileDataCallback; onActivityResult also posts resetUploadFlag
	 * on it.
	 */
	private Handler profileHandler = new Handler(new ProfileDataCallback(this));
	CircleImageView avatarView;
	ImageView placeholderImage;
	TextView signatureText;
	TextView accountText;
	TextView nicknameText;
	ImageView badgeImage;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	private File headerFile;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are matched by request code and only when resultCode is -1 (RESULT_OK).
		// Background picks from the gallery (4101) or camera (4100) go to a crop that returns
		// 4102. Avatar picks from the gallery (4098) or camera (4097) go to a crop that returns
		// 4099. Cancelled results match no branch and do nothing.
		if (requestCode == 4101 && resultCode == -1) {
			if (data != null) {
				cropImage(data.getData(), imageFileName, 4102);
			}
		}else if (requestCode == 4100 && resultCode == -1) {
			if (isSdCardMounted()) {
				// BackgroundPickListener gave the camera this file as output only when storage was
				// mounted, so without storage a toast is shown instead.
				File file = new File(CachePaths.externalCacheDirPath, imageFileName);
				cropImage(Uri.fromFile(file), imageFileName, 4102);
			} else {
				Toast.makeText(getActivity(), "手机没有SDCard!", Toast.LENGTH_SHORT).show();
			}
		}else if (requestCode == 4102 && resultCode == -1) {
			// The path is built the same way cropImage builds its output URI, so it points at the
			// cropped background.
			String bgImgPath=Uri.parse("file:///"+CachePaths.externalCacheDirPath+imageFileName).getPath();
			String uName = SearchHistoryStore.getString2(getActivity(), "userName", "");
			Log.i("MyFragment-->","onActivityResult userName:"+uName);
			if (!TextUtils.isEmpty(uName)) {
				Log.i("MyFragment-->","onActivityResult 通过用户名存储背景图片path");
				// The path is saved with the user name as its key so that bindViews can restore
				// the background on the next start.
				SearchHistoryStore.saveString(getActivity(),uName, bgImgPath);
			}
			backgroundLayout.setBackground(Drawable.createFromPath(bgImgPath));
		}else if (requestCode == 4098 && resultCode == -1) {
			if (data != null) {
				cropImage(data.getData(),"header_img.jpg", 4099);
			}
		} else if (requestCode == 4097 && resultCode == -1)  {
			if (isSdCardMounted()) {
				headerFile = new File(CachePaths.externalCacheDirPath, "header_img.jpg");
				cropImage(Uri.fromFile(headerFile), "header_img.jpg", 4099);
			} else {
				Toast.makeText(getActivity(), "手机没有SDCard!", Toast.LENGTH_SHORT).show();
			}
		}else if (requestCode == 4099 && resultCode == -1) {
			try {
				headImgBitmap=BitmapFactory.decodeFile(Uri.parse("file:///"+CachePaths.externalCacheDirPath+"header_img.jpg").getPath());
				this.avatarView.setImageBitmap(headImgBitmap);
				try {
					this.avatarView.setImageBitmap(headImgBitmap);
					// uploading stops ProfileDataCallback from replacing the new avatar with the
					// server image. resetUploadFlag clears it 3000 ms later, however long the
					// upload takes.
					this.uploading = true;
					profileHandler.postDelayed(this.resetUploadFlag, 3000L);
					// The bitmap is sent base64-encoded, and the reply reaches
					// AvatarUploadCallback through uploadHandler.
					CarApi.getInstance().updateAvatar(getActivity(), CommonUtils.bitmapToBase64(headImgBitmap), new ModifyAvatarResponseHandler(this.uploadHandler));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private Bitmap headImgBitmap;
	private View.OnClickListener backgroundPickListener = new BackgroundPickListener(this);
	private View.OnClickListener avatarPickListener = new AvatarPickListener(this);
	private Handler uploadHandler = new Handler(new AvatarUploadCallback(this));
	private Runnable resetUploadFlag = new ResetUploadFlagTask(this);
	/**
	 * Holds the action sheet shown last; both pick listeners dismiss it, and each show replaces
	 * it.
	 */
	ActionSheetPopup photoPopup;
	boolean uploading;
	private void showBackgroundPopup() {
		photoPopup = new ActionSheetPopup(getActivity(), backgroundPickListener);
		photoPopup.showAtLocation((View) getActivity().findViewById(R.id.layout_profile_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	private void showAvatarPopup() {
		photoPopup = new ActionSheetPopup(getActivity(), avatarPickListener);
		photoPopup.showAtLocation((View) getActivity().findViewById(R.id.layout_profile_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	/**
	 * 裁剪picUri图片
	 * @param picUri
	 * @param code
	 */
	private void cropImage(Uri picUri,String fileName, int code) {
		// Asks a crop activity for a 1:1 crop scaled to 250 x 250 in JPEG. The output goes to
		// CachePaths.externalCacheDirPath plus fileName and returns under the given code. Callers
		// read that same file back when the result arrives.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(picUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");//返回格式  
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		// fileName is appended directly, so externalCacheDirPath must end with a separator for the
		// file to land inside that directory.
		Uri uri = Uri.parse("file:///"+CachePaths.externalCacheDirPath+fileName);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, code);
	}
	/**
	 * Returns true only when the state equals MEDIA_MOUNTED, so a read-only mount counts as not
	 * mounted.
	 */
	final boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	/**
	 * 查看更新版本
	 */
	private void checkForUpdate(){
		// The engine is initialised with the activity on every check. onResult shows the
		// latest-version toast only when reason is 2 and the fragment still has an activity.
		app.update.UpdateEngine engine = app.update.UpdateEngine.getInstance();
		engine.init(getActivity());
		engine.startRequest(getActivity(), engine.addRequest("com.jh.PassengerCarCarNet", new app.update.UpdateCallback() {
			public void onResult(boolean success, int reason, app.update.UpdateRequest request, com.qihoo.appstore.common.product.ApkUpdateInfo update) {
				if (reason == 2 && getActivity() != null) {
					Toast.makeText(getActivity(), R.string.update_latest, Toast.LENGTH_SHORT).show();
				}
			}
			public int handleQuery(app.update.UpdateRequest request, Boolean[] out) {
				// an answer without a download offers nothing newer: answered here (2); else the
				// engine's own handling downloads the offered update
				out[0] = TextUtils.isEmpty(((com.qihoo.appstore.common.product.ApkUpdateInfo) request.updates.get(0)).toDownloadInfo().url);
				return out[0] ? 2 : 0;
			}
		}));
	}
	/**
	 * Writes the bitmap as JPEG at quality 100 to CachePaths.externalCacheDirPath plus fileName,
	 * replacing any existing file. Errors are only printed, so callers get no failure signal.
	 */
	public void saveBitmap(Bitmap bitmap,String fileName) {
		File file=new File(CachePaths.externalCacheDirPath+fileName);
		FileOutputStream outputStream=null;
		try {
			outputStream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		try {
			outputStream.flush();
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The background file name, the user name plus ".jpg". bindViews sets it, and
	 * BackgroundPickListener and the background branches of onActivityResult share it.
	 */
	String imageFileName;
	@Override
	public void onClick(View v) {
		// Dispatches taps for the views registered in bindViews. The avatar and the profile
		// wrapper each open an action sheet.
		switch (v.getId()) {
		case R.id.rl_introduction:
			Intent intent = new Intent(getActivity(),IntroductionActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_logout:
			showLogoutDialog();
			break;
		case R.id.rl_clear_cache:
			// The size is read again after clearing, so the label shows the new value.
			CacheUtils.clearCache(getActivity());
			try {
				cacheSizeText.setText(CacheUtils.getCacheSize(getActivity()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			Toast.makeText(getActivity(), "已清除缓存！", Toast.LENGTH_SHORT).show();
			break;
		case R.id.rl_account_security:
			openAccountSecurity();
			break;
		case R.id.iv_avatar:
			showAvatarPopup();
			break;
		case R.id.rl_feedback:
			openFeedback();
			break;
		case R.id.rl_check_update:
			checkForUpdate();
			break;
		case R.id.rl_about:
			openAbout();
			break;
		case R.id.iv_has_reminder:
			openReminder();
			break;
		case R.id.rl_my_car:
			// Vehicle management and emergency contact both need car info in the application;
			// without it, a toast is shown instead.
			if (PassengerCarApplication.getInstance().hasCarInfos()) {
				openVehicleManagement();
			}else{
				Toast.makeText(getActivity(),getActivity().getString(R.string.prompt_no_car_info), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.rl_emergency_contact:
			if (PassengerCarApplication.getInstance().hasCarInfos()) {
				openEmergencyContact();
			}else{
				Toast.makeText(getActivity(),getActivity().getString(R.string.prompt_no_car_info), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ll_other_settings:
			openOtherSettings();
			break;
		case R.id.layout_profile_wrapper:
			showBackgroundPopup();
			break;
		}
	}
	/**
	 * Receives pushTips replies and passes them to MessageBadgeCallback.
	 */
	Handler badgeHandler = new Handler(new MessageBadgeCallback(this));
}
