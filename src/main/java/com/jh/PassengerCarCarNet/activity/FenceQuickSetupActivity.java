/*
 * Creates or updates one circular electronic fence for the current car. onCreate takes an optional
 * FenceInfo from the intent, and loadFenceInfo fills the radius field from it. When the circle has
 * no position (lat and lon both 0), loadFenceInfo requests the car status; otherwise it
 * reverse-geocodes the point with AMap and shows the address. Confirm requires a position, raises
 * the radius to at least 0.1, fills fixed fields in buildFenceSettings and sends the fence through
 * CarApi behind a wait dialog. Replies arrive through the Handler fields, whose callbacks are
 * bound to this activity.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CircleFence;
import com.jh.PassengerCarCarNet.entity.FenceInfo;
import com.jh.PassengerCarCarNet.view.CustomRadioButton;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.response.CarApi;
import app.response.FenceSettingResponseHandler;
import app.response.GetCarStatusResponseHandler;
import app.common.StringUtils;
import app.util.Logger;

public class FenceQuickSetupActivity extends BaseActivity implements View.OnClickListener,GeocodeSearch.OnGeocodeSearchListener{

	/**
	 * Record from the "setting" extra; it is null for a new fence until buildFenceSettings creates
	 * one around fenceConfig.
	 */
	FenceInfo fenceSetting;
	/**
	 * The circle being edited; its lat, lon and radius drive loading, geocoding and the confirm
	 * checks.
	 */
	CircleFence fenceConfig;
	EditText radiusInput;
	
	CustomRadioButton radioPoint1;
	CustomRadioButton radioPoint5;
	CustomRadioButton radioOne;
	CustomRadioButton radioFive;
	CustomRadioButton radioTwenty;
	CustomRadioButton radioFifty;
	TextView addressView;
	Dialog alertDialog;
	Dialog confirmDialog;
	String pendingText;

	int tickCount = 0;
	Timer timer = new Timer();

	TextWatcher radiusWatcher = new FenceQuickSetupRadiusWatcher(this);
	
	/**
	 * Each Handler is built while the activity is constructed on the main thread, so its callback
	 * runs there; locationHandler gets the car-status reply from requestLocation.
	 */
	private Handler locationHandler =new Handler(new FenceQuickSetupLocationHandler(this));

	Handler commandHandler = new Handler(new FenceQuickSetupStartHandler(this));
	
	TimerTask timerTask = new FenceQuickSetupPollTask(this);

	Handler fenceHandler = new Handler(new FenceQuickSetupResultHandler(this));
	
	Handler queryHandler = new Handler(new FenceQuickSetupAuthHandler(this));

	Runnable taskRunnable = new FenceQuickSetupTimeoutTask(this);

	/**
	 * 初始化UI元素
	 */
	private void initViews() {
		addressView = (TextView)findViewById(R.id.tv_fencequick_address);
		radiusInput = (EditText)findViewById(R.id.et_fencequick_radius);
		((TextView) findViewById(R.id.tv_customerservice_title)).setText("快速创建");

		findViewById(R.id.iv_customerservice_back).setOnClickListener(this);

		radiusInput.addTextChangedListener(radiusWatcher);

		radioPoint1 = (CustomRadioButton)findViewById(R.id.rd_fencequick_500m);
		radioPoint5 = (CustomRadioButton)findViewById(R.id.rd_fencequick_1kim);
		radioOne = (CustomRadioButton)findViewById(R.id.rd_fencequick_2kim);
		radioFive = (CustomRadioButton)findViewById(R.id.rd_fencequick_5kim);
		radioTwenty = (CustomRadioButton)findViewById(R.id.rd_fencequick_10kim);
		radioFifty = (CustomRadioButton)findViewById(R.id.rd_fencequick_20kim);

		radioPoint1.setOnClickListener(this);
		radioPoint5.setOnClickListener(this);
		radioOne.setOnClickListener(this);
		radioFive.setOnClickListener(this);
		radioTwenty.setOnClickListener(this);
		radioFifty.setOnClickListener(this);
		
		//修正图标大小
		Drawable tempDrawable[] =radioPoint1.getCompoundDrawables();
		Logger.debug("liuwei", "size="+tempDrawable.length);
		// Measuring with UNSPECIFIED specs gives radioPoint1's natural height before layout; half
		// of that height sizes the top icon of all six buttons, e.g. 80 px gives 40 × 40.
		radioPoint1.measure(View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int height = radioPoint1.getMeasuredHeight();
		// Index 1 is the top drawable and is used without a null check, so each button needs one
		// in the layout; setCompoundDrawables is called again so the view takes the new bounds.
		tempDrawable[1].setBounds(0, 0, height/2, height/2);
		radioPoint1.setCompoundDrawables(tempDrawable[0],tempDrawable[1],tempDrawable[2],tempDrawable[3]);
		
		tempDrawable =radioPoint5.getCompoundDrawables();
		tempDrawable[1].setBounds(0, 0, height/2, height/2);
		radioPoint5.setCompoundDrawables(tempDrawable[0],tempDrawable[1],tempDrawable[2],tempDrawable[3]);
		
		tempDrawable =radioOne.getCompoundDrawables();
		tempDrawable[1].setBounds(0, 0, height/2, height/2);
		radioOne.setCompoundDrawables(tempDrawable[0],tempDrawable[1],tempDrawable[2],tempDrawable[3]);

		tempDrawable =radioFive.getCompoundDrawables();
		tempDrawable[1].setBounds(0, 0, height/2, height/2);
		radioFive.setCompoundDrawables(tempDrawable[0],tempDrawable[1],tempDrawable[2],tempDrawable[3]);

		tempDrawable =radioTwenty.getCompoundDrawables();
		tempDrawable[1].setBounds(0, 0, height/2, height/2);
		radioTwenty.setCompoundDrawables(tempDrawable[0],tempDrawable[1],tempDrawable[2],tempDrawable[3]);

		tempDrawable =radioFifty.getCompoundDrawables();
		tempDrawable[1].setBounds(0, 0, height/2, height/2);
		radioFifty.setCompoundDrawables(tempDrawable[0],tempDrawable[1],tempDrawable[2],tempDrawable[3]);
		
		findViewById(R.id.btn_fencequick_confirm).setOnClickListener(this);

		findViewById(R.id.tv_fencequick_geo).setOnClickListener(this);
	}

	/**
	 * 显示提示框
	 * 
	 * @param text
	 */
	final void showAlertDialog(String text) {
		// Drops any earlier alert first so only one is on screen at a time.
		if (alertDialog != null) {
			if (alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			alertDialog = null;
		}
		alertDialog = DialogHelper.createMessageDialog(FenceQuickSetupActivity.this, text, "确认", new FenceQuickSetupDismissListener(FenceQuickSetupActivity.this));
		MisarelViewHelper.show(alertDialog);
	}

	/**
	 * 启动界面初始化电子围栏数据
	 */
	private void loadFenceInfo() {
		if(fenceSetting != null) {
			// The cast requires the passed fence to be a CircleFence; a radius of 0 leaves the
			// field empty instead of showing 0.
			fenceConfig = (CircleFence) fenceSetting.getFence();
			if(fenceConfig.getRadius() == 0) { 
				radiusInput.setText("");
			} else {
				radiusInput.setText(String.valueOf(fenceConfig.getRadius()));
			}
		}else {
			fenceConfig = new CircleFence();
		}

		// Lat and lon both 0 count as no position: such a fence asks the car for its status, while
		// any other point is geocoded directly.
		if(fenceConfig.getLat() == 0 && fenceConfig.getLon() == 0) {
			requestLocation();
		}else {
			reverseGeocode();
		}
	}

	/**
	 * 显示密码认证提示框
	 * 
	 * @param pw
	 */
	final void showConfirmDialog(String pw) {
		confirmDialog = DialogHelper.createPasswordDialog(FenceQuickSetupActivity.this, R.string.hint_fence_input_password, R.string.str_confirm, R.string.str_cancel, pw, new FenceQuickSetupPasswordCallback(FenceQuickSetupActivity.this), "不显示");
		MisarelViewHelper.show(confirmDialog);
	}

	/**
	 * 显示等待弹出框
	 * 
	 * @param text
	 */
	final void showWaitDialog(String text) {
		// waitDialog comes from BaseActivity; back and outside touches can't cancel it, so it
		// stays until dismissWaitDialog runs.
		waitDialog = DialogHelper.createLoadingDialog(this, text);
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.setCancelable(false);
		MisarelViewHelper.show(waitDialog);
	}

	/**
	 * 询问车辆状态
	 */
	private void requestLocation() {
		CarApi.getInstance().getStatuses(PassengerCarApplication.getInstance().getCurrentCarPlate(), new GetCarStatusResponseHandler(locationHandler,0));
	}

	/**
	 * 地址获取
	 */
	final void reverseGeocode() {
		// Queries the fenceConfig point with search radius 100 and the "gps" coordinate type; the
		// answer comes back asynchronously to onRegeocodeSearched.
		LatLng pos=new LatLng(fenceConfig.getLat(),fenceConfig.getLon());
		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		LatLonPoint latLonPoint = new LatLonPoint(pos.latitude, pos.longitude);
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100f,"gps");
		Logger.debug("liuwei", "查询起点,lat="+latLonPoint.getLatitude()+",lon="+latLonPoint.getLongitude());
		geocoderSearch.setOnGeocodeSearchListener(this);
		geocoderSearch.getFromLocationAsyn(query);
	}

	/**
	 * 下发围栏指令
	 */
	final void sendCommand() {
		buildFenceSettings();
		// buildFenceSettings must run first, because fenceSetting may be null before it; toJson
		// receives 2 when the fence already has a non-empty id, else 1.
		int count = 1;
		if(!StringUtils.isEmpty(fenceSetting.getId()))count = 2;
		showWaitDialog("指令已下发，请稍候…");
		CarApi.getInstance().setFenceSetting(this, PassengerCarApplication.getInstance().getCurrentCarPlate(), fenceSetting.toJson(count,false), new FenceSettingResponseHandler(commandHandler));
	}

	/**
	 * 构建属性请求数据
	 */
	private void buildFenceSettings() {
		if(fenceSetting == null) {
			fenceSetting = new FenceInfo();
			fenceSetting.setFence(fenceConfig);
		}
		//类型
		fenceSetting.setFenceType(0);
		
		// Each send overwrites the type, the name and the quick-create and usable flags; the id is
		// only normalized when empty, and the vin is only filled with the current plate when
		// empty.
		if(StringUtils.isEmpty(fenceSetting.getId())) {
			fenceSetting.setId("");
		}
		//名称
		fenceSetting.setName("快速创建的电子围栏");
		fenceSetting.setQuickCreat(true);
		fenceSetting.setUseable(true);
		if(StringUtils.isEmpty(fenceSetting.getVin()))
		fenceSetting.setVin(PassengerCarApplication.getInstance().getCurrentCarPlate());

		//时间戳
		if(fenceConfig.getTimestamp() == 0){
			// A timestamp of 0 becomes 1; other values are kept.
			fenceConfig.setTimestamp(1);
		}
		// Keys "3" and "5" are set to 1.0 either way. In an existing map, 1 under "0" zeroes end
		// and update time, and 1 under "1" zeroes mode and count. The null checks come first
		// because unboxing a missing Double would throw.
		if(fenceConfig.getParams() != null) {
			fenceConfig.getParams().put("3", (double) 1);
			fenceConfig.getParams().put("5",(double) 1);
			if(fenceConfig.getParams().get("0") != null && fenceConfig.getParams().get("0") == 1) {
				fenceConfig.setEndTime(0);
				fenceConfig.setUpdateTime(0);
			}
			if(fenceConfig.getParams().get("1") != null && fenceConfig.getParams().get("1") == 1) {
				fenceConfig.setMode(0);
				fenceConfig.setCount(0);
			}
		}else {
			fenceConfig.setParams(new HashMap<String,Double>());
			fenceConfig.getParams().put("3", (double) 1);
			fenceConfig.getParams().put("5",(double) 1);
		}
	}

	/**
	 * 取消单选框选中状态
	 */
	final void clearRadioChecks() {
		radioPoint1.setChecked(false);
		radioPoint5.setChecked(false);
		radioOne.setChecked(false);
		radioFive.setChecked(false);
		radioTwenty.setChecked(false);
		radioFifty.setChecked(false);	
	}

	/**
	 * 定时器重置
	 */
	final void resetTimer() {
		if (timer != null) {
			// A cancelled Timer can't schedule again and a TimerTask can run only once, so both
			// are replaced and tickCount restarts at 0.
			timer.cancel();
			timer.purge();
		}

		timer = new Timer();
		timerTask = new FenceQuickSetupRetryTask(this);
		tickCount = 0;
	}

	/**
	 * 在主线程中运行的等待窗体关闭方法
	 */
	final void dismissWaitOnUiThread() {
		// Dialogs must be touched on the main thread, so the close is posted there through
		// FenceQuickSetupFetchTask.
		runOnUiThread(new FenceQuickSetupFetchTask(this));
	}

	/**
	 * 关闭等待窗体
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
	 * UI元素事件响应(实现OnClickListener接口后的回调方法)
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.iv_customerservice_back:
			this.finish();
			break;
		//重新获取地址
		case R.id.tv_fencequick_geo:
			showWaitDialog("正在获取位置信息...");
			requestLocation();
		break;	
		//电子围栏半径按钮选择
		case R.id.rd_fencequick_500m:
			// Each preset writes its radius text into radiusInput, where radiusWatcher sees it,
			// e.g. rd_fencequick_10kim writes 20; only the tapped button is set checked here.
			radiusInput.setText("0.1");
			radioPoint1.setChecked(true);
			break;
			
		case R.id.rd_fencequick_1kim:
			radiusInput.setText("0.5");
			radioPoint5.setChecked(true);
			break;
			
		case R.id.rd_fencequick_2kim:
			radiusInput.setText("1");
			radioOne.setChecked(true);
			break;
		
		case R.id.rd_fencequick_5kim:
			radiusInput.setText("5");
			radioFive.setChecked(true);
			break;
		
		case R.id.rd_fencequick_10kim:
			radiusInput.setText("20");
			radioTwenty.setChecked(true);
			break;
			
		case R.id.rd_fencequick_20kim:
			radiusInput.setText("50");
			radioFifty.setChecked(true);
			break;
			
		//提交设置
		case R.id.btn_fencequick_confirm:
			// No position means no send; otherwise a radius below 0.1, such as 0 or 0.05, is first
			// set to 0.1 in both the model and the field.
			if(fenceConfig.getLat() == 0 && fenceConfig.getLon() == 0 ) {
				Toast.makeText(FenceQuickSetupActivity.this, R.string.toast_fence_no_location_value, Toast.LENGTH_SHORT).show();
			} else {
				if(fenceConfig.getRadius() < 0.1) {
					fenceConfig.setRadius(0.1);
					radiusInput.setText("0.1");
				}
				sendCommand();
			}
		break;
		
		}
	}
	
	/**
	 * 页面创建后的元素初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fencequick);
		// The extra may be absent, leaving fenceSetting null; initViews must precede
		// loadFenceInfo, which writes into radiusInput.
		fenceSetting = (FenceInfo) 	getIntent().getSerializableExtra("setting");
		initViews();
		loadFenceInfo();
	}

	/**
	 * 正向地址编译回调
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int arg1) {}
	
	/**
	 * 反向地址编译回调
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		dismissWaitDialog();
		addressView.setTextColor(getResources().getColor(R.color.dialog_button_color));
		// Only result code 1000 shows the formatted address; any other code shows a toast and
		// clears the field. The wait dialog is closed either way.
		if (rCode == 1000) {
				RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
				addressView.setText(regeocodeAddress.getFormatAddress());
		} else {
			Toast.makeText(FenceQuickSetupActivity.this, "获取地址信息失败",Toast.LENGTH_SHORT).show();
			addressView.setText("");
		}
	}
}
