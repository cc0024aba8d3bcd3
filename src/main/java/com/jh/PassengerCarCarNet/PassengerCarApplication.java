package com.jh.PassengerCarCarNet;


import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.maps2d.model.LatLng;
import com.misarel.uihijacksdk.MisarelUihijackSDK;
import com.jh.PassengerCarCarNet.activity.LoginActivity;
import com.jh.PassengerCarCarNet.entity.CarCardInfo;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.jh.PassengerCarCarNet.entity.ServingStation;

import app.response.CarApi;
import app.response.GetPassengerCarsResponseHandler;
import app.response.GetUserInfoResponseHandler;
import app.response.LogoutResponseHandler;

import app.util.AppPrefs;
import app.util.CachePaths;
import app.util.EmptyPlaceholder;
import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Process-wide holder for session state; getInstance() is null until onCreate runs.
 */
public class PassengerCarApplication extends Application {
	public static int sessionState = -1;
	/** The gesture lock screen while it is open, so a new login can close it first. */
	public static Activity patternLockPage;

	private static PassengerCarApplication instance;

	private LatLng location;

	private ServingStation servingStation;
	private boolean networkReady;
	private String baseUrl = "";

	private CarCardInfo user;

	private String token;

	private ArrayList carInfos;

	private String userId;

	EmptyPlaceholder dataCache = null;

	private boolean plateChanged = false;

	public boolean connected;

	public static PassengerCarApplication getInstance() {
		return instance;
	}

	/**
	 * Disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes; LIFO order loads the most
	 * recently requested images first.
	 */
	public static void initImageLoader(Context context) {
		// Uses the static instance, so this must run after onCreate sets it.
		File cacheDir = new File(CachePaths.externalCacheDirPath);
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		builder.threadPriority(3);
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		builder.diskCacheSize(50 * 1024 * 1024);
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.writeDebugLogs();
		builder.diskCache(new UnlimitedDiskCache(cacheDir));
		ImageLoader.getInstance().init(builder.build());
	}

	public void setLocation(LatLng location) {
		this.location = location;
	}

	public void setServingStation(ServingStation servingStation) {
		this.servingStation = servingStation;
	}

	public void setUser(CarCardInfo user) {
		this.user = user;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Updates every car whose id matches and sets plateChanged on each match; throws if
	 * setCarInfos was never called.
	 */
	public void updateCarPlate(String carId, String plate) {
		Iterator it = carInfos.iterator();
		while (it.hasNext()) {
			CarInfo car = (CarInfo) it.next();
			if (car.getCarId() == null) {
				continue;
			}
			if (car.getCarId().equals(carId)) {
				plateChanged = true;
				car.setPlateNumber(plate);
				Logger.debug("zhangsan", "车牌号改变");
			}
		}
	}

	public void setCarInfos(ArrayList carInfos) {
		this.carInfos = carInfos;
	}

	public void setPlateChanged(boolean flag) {
		this.plateChanged = flag;
	}

	public String getToken() {
		return token;
	}

	public void setBaseUrl(String url) {
		this.baseUrl = url;
	}

	public void setNetworkReady(boolean b) {
		this.networkReady = b;
	}

	public CarCardInfo getLoginUser() {
		return user;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Returns "" when carId is unknown or the list is empty; an entry with a null id throws here,
	 * unlike updateCarPlate. Example: demio "A" and plate "B" give "A B".
	 */
	public String getCarDescription(String carId) {
		if ((carInfos != null) && (carInfos.size() != 0)) {
			Iterator iterator = carInfos.iterator();
			while (iterator.hasNext()) {
				CarInfo car = (CarInfo) iterator.next();
				if (!car.getCarId().equals(carId))
					continue;
				return new StringBuilder(String.valueOf(car.getDemio()))
						.append(' ').append(car.getPlateNumber()).toString();
			}
		}
		return "";
	}

	/**
	 * Returns a copy, so callers can modify it without changing the stored list.
	 */
	public ArrayList getCarList() {
		return (carInfos == null) ? new ArrayList() : new ArrayList(carInfos);
	}

	/**
	 * Returns the saved default car id, otherwise the first car's id, otherwise the empty or null
	 * saved value.
	 */
	public String getCurrentCarPlate() {
		String defaultCarId = AppPrefs.getInstance(this).getDefaultCar();
		if ((TextUtils.isEmpty(defaultCarId)) && (carInfos != null)
				&& (carInfos.size() != 0)) {
			CarInfo info = ((CarInfo) this.carInfos.get(0));
			defaultCarId = info.getCarId();
		}
		return defaultCarId;
	}

	public String getSavedCarId() {
		String uid = AppPrefs.getInstance(this).getUserId();
		return TextUtils.isEmpty(uid) ? "" : uid;
	}

	/**
	 * With no saved default, the first car is used; a saved id that matches nothing also falls
	 * back to the first car. Returns null only when the list is missing or empty.
	 */
	public CarInfo getCurrentCarInfo() {
		String savedCar = AppPrefs.getInstance(this).getDefaultCar();
		if ((TextUtils.isEmpty(savedCar)) && (carInfos != null)
				&& (carInfos.size() != 0)) {
			return ((CarInfo) carInfos.get(0));
		}
		if ((!(TextUtils.isEmpty(savedCar))) && (carInfos != null)
				&& (carInfos.size() != 0)) {
			Iterator localIterator = carInfos.iterator();
			CarInfo currentCarInfo;
			do {
				if (!(localIterator.hasNext())) {
					currentCarInfo = null;
					break;
				}
				currentCarInfo = ((CarInfo) localIterator.next());
			} while (!(savedCar.equals(currentCarInfo.getCarId())));
			if (currentCarInfo == null) {
				currentCarInfo = ((CarInfo) carInfos.get(0));
			}
			return currentCarInfo;
		}
		return null;
	}

	public ServingStation getServingStation() {
		return servingStation;
	}

	public void logoutOnLoginTimeout() {
		Toast.makeText(this, "登录超时或异常登录", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("logout", true);
		// Needed because an Application context has no task of its own to start an activity in.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	public String getBaseUrl() {
		return (baseUrl != null) ? baseUrl : "";
	}

	public String getLoginUserId() {
		return userId;
	}

	public boolean hasCarInfos() {
		return ((carInfos != null) && (carInfos.size() != 0));
	}

	public LatLng getLocation() {
		return location;
	}

	public boolean isPlateChanged() {
		return plateChanged;
	}

	public void registerLocationCallback() {
		CarApi.getInstance().logout(this,
				new LogoutResponseHandler(new Handler()));
	}

	public void onCreate() {
		super.onCreate();
		// Set first so code started below can call getInstance().
		instance = this;
		Logger.initFileLog(getApplicationContext());
		initImageLoader(this);
		// Import runs off the main thread; onCreate does not wait for it to finish.
		new Thread(new CityDataImporter(this)).start();
	}

	public void onLowMemory() {
		super.onLowMemory();
		Logger.debug("zhangsan", "app low memory");
	}

	public void onTerminate() {
		super.onTerminate();
		Logger.debug("zhangsan", "app terminate");
		MisarelUihijackSDK.stop(this);
	}

	public void startNetworkMonitor() {
		CarApi.getInstance().getMyCars(this,
				new GetPassengerCarsResponseHandler(new Handler()));
	}

	public void startAuthMonitor() {
		CarApi.getInstance().getUserInfo(this,
				new GetUserInfoResponseHandler(new Handler()));
	}

	public boolean isNetworkReady() {
		return networkReady;
	}
}
