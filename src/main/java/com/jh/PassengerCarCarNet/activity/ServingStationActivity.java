/*
 * Shows repair stations as markers on a 2D AMap map, around the device position or around a chosen
 * city. onResume starts a single location fix, or offers a city choice when fine-location
 * permission is missing. The fix moves the camera, stores the position in the application object,
 * posts the city name to locationHandler and queries nearby stations. Network and list results
 * come back through Handler objects wrapping helper callback classes that take this activity and
 * share its package-visible fields such as stations, currentCity and lastCity. Tapping a station
 * marker opens a StationDetailPopup whose callback sets the default repair station for vin.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearch.OnDistrictSearchListener;
import com.amap.api.services.district.DistrictSearchQuery;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;
import com.jh.PassengerCarCarNet.view.StationDetailPopup;

import station.callback.StationCallback;
import app.response.CarApi;
import app.response.RepairsStationResponseHandler;
import app.response.SimpleResponseHandler;
import app.util.AppPrefs;
import app.util.CityCodeDatabase;
import app.util.CompassListener;
import app.util.DialogFactory;
import app.util.Logger;
import app.util.PermissionChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 维修站点界面
 */
public class ServingStationActivity extends BaseActivity implements
        OnClickListener, AMapLocationListener, OnMarkerClickListener,
        OnDistrictSearchListener,StationCallback {

    private static final int STROKE_COLOR = Color.argb(10, 0, 0, 180);
    private static final int FILL_COLOR = Color.argb(180, 3, 145, 255);
    /**
     * Comes from the "default" intent extra, or from the application object when absent;
     * showStationPopup compares station ids against it.
     */
    ServingStation defaultStation;
    private MapView mapView;
    AMap aMap;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private Marker currentMarker;
    private Marker selectedMarker;
    LatLng currentLocation;
    private AppPrefs configManager;
    Dialog confirmDialog;
    Dialog permissionDialog;
    /**
     * Raw list of ServingStation objects: marker taps are matched against it, it is passed whole
     * to the list screen, and it is emptied when a different city is chosen.
     */
    ArrayList stations = new ArrayList();
    /**
     * Starts empty, and while it stays empty every onResume tries to locate the device; lastCity
     * is read only in fitStationsInView.
     */
    String currentCity = "";
    String lastCity= "";
    TextView cityTitleView;
    /**
     * Read from the "start" extra at launch and from each 4098 result that carries a station;
     * while true the popup never gets showPhone.
     */
    private boolean startMode= false;
    /**
     * Stepped by the zoom buttons and kept here instead of being read back from the camera, so a
     * press steps from this stored value even after other camera moves.
     */
    private int zoomLevel = 15;
    /**
     * Set by the first successful fix; onPause clears it, so the first fix after resuming
     * re-centres the camera at zoom 18.
     */
    private boolean located= false;
    ServingStation selectedStation;
    private CompassListener overlayHelper;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    private StationDetailPopup stationPopup;
    String vin ;
    /**
     * The 60000 ms timeout is posted before the client starts, so locationTimeoutTask still runs
     * if no callback arrives; onLocationChanged cancels it and stops the client after one
     * callback, making each call a single fix.
     */
    private void startLocation(){
        locationHandler.postDelayed(locationTimeoutTask,60000);
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        // 设置定位监听
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        showLoading("正在定位当前位置");

    }

    /**
     * The camera starts at the position held by the application object at zoom 15, or at fixed
     * fallback coordinates when none is held.
     */
    private void initViews(Bundle bundle) {
        findViewById(R.id.btn_left).setOnClickListener(this);
        cityTitleView = (TextView) findViewById(R.id.tv_city);
        cityTitleView.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView needs onCreate with the saved state before getMap is used.
        mapView.onCreate(bundle);// 此方法必须重写

        if (mapView != null) {
            aMap = mapView.getMap();

            aMap.setOnMarkerClickListener(this);
        }
        // The compass helper started here is stopped and dropped in onPause and rebuilt in
        // onResume.
        overlayHelper = new CompassListener(this);
        if(overlayHelper != null){
            overlayHelper.start();
        }
        currentLocation = PassengerCarApplication.getInstance().getLocation();
        if (currentLocation != null) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLocation));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

        } else {
            LatLng myLocation = new LatLng(31.8636, 117.27944);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 15));
        }

        findViewById(R.id.btn_list).setOnClickListener(this);
        findViewById(R.id.btn_nearby).setOnClickListener(this);
        zoomInButton = (ImageView) findViewById(R.id.btn_zoom_in);
        zoomInButton.setOnClickListener(this);
        zoomOutButton = (ImageView) findViewById(R.id.btn_zoom_out);
        zoomOutButton.setOnClickListener(this);
        // Built-in zoom controls are off; zooming goes only through zoomBy and the two custom
        // buttons.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        findViewById(R.id.fl_commit).setOnClickListener(this);


    }

    /**
     * Creates the car marker only once, centred on the point; later fixes move it with setPosition
     * and overlayHelper is given this same marker.
     */
    private void addCurrentMarker(LatLng currentLocation) {
        if (currentMarker == null) {
            MarkerOptions option = new MarkerOptions();
            option.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(), R.drawable.badge_car)));
            option.anchor(0.5f, 0.5f);
            option.position(currentLocation);
            currentMarker = aMap.addMarker(option);
            currentMarker.setTitle("当前位置");
        }
    }

    /**
     * Anchor (0.5, 1) puts the bottom centre of the icon on the point; the marker is not kept, so
     * station taps are resolved by the coordinate match in onMarkerClick.
     */
    private void addStationMarker(LatLng latLng,int resId) {
        MarkerOptions option = new MarkerOptions();
        option.anchor(0.5f, 1);
        option.position(latLng);
        option.icon(BitmapDescriptorFactory.fromResource(resId));

        aMap.addMarker(option);

    }

    /**
     * Turns the city name into a code through the local city database, then searches stations by
     * that code; the reply goes to locationHandler.
     */
    void loadStationsByCity(String city) {
        CityCodeDatabase.openDatabase(getBaseContext());
        String cityCode = CityCodeDatabase.queryCityCode(city);
        CarApi.getInstance().searchPoi(cityCode, "",
                new RepairsStationResponseHandler(locationHandler));

    }

    /**
     * Any earlier confirm dialog is dismissed and dropped first, so at most one is kept.
     */
    private void showConfirmDialog(String message, int title) {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        confirmDialog = DialogHelper.createDialog(this, message, title, "确认",
                new ServingStationDialogDismissListener(this));
       MisarelViewHelper.show(confirmDialog);
    }

    /**
     * A null list draws nothing; each station gets the normal, unselected icon.
     */
    private void showStationMarkers(List stations) {
        if (stations != null) {
            for (int index = 0; index < stations.size(); index++) {
                ServingStation station = (ServingStation) stations.get(index);
                addStationMarker(station.getLatLng(),R.drawable.marker_region);
            }
        }
    }

    /**
     * Example: at level 7 a zoom-out press gives 6, which disables zoom-out and dims it to alpha
     * 100; zooming in re-enables it. Zooming in stops at the map maximum, where zoom-in is
     * disabled the same way, and the camera is always set to the stored level.
     */
    private void zoomBy(boolean create) {
        if (create) {
            zoomOutButton.setEnabled(true);
            zoomOutButton.getBackground().setAlpha(255);
            if (zoomLevel < aMap.getMaxZoomLevel()) {
                zoomLevel++;
                if (zoomLevel == aMap.getMaxZoomLevel()) {
                    zoomInButton.setEnabled(false);
                    zoomInButton.getBackground().setAlpha(100);
                }
            }
        } else {
            zoomInButton.setEnabled(true);
            zoomInButton.getBackground().setAlpha(255);
            if (zoomLevel > 6) {
                zoomLevel--;
                if (zoomLevel == 6) {
                    zoomOutButton.setEnabled(false);
                    zoomOutButton.getBackground().setAlpha(100);
                }

            }
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        Logger.logError("mapdev", "current:" + zoomLevel);
    }

    /**
     * Does nothing until a position is known; the query around currentLocation reports to
     * nearbyHandler.
     */
    private void loadNearbyStations() {
        if (currentLocation != null) {
            CarApi.getInstance().queryNearbyCars(currentLocation.latitude,
                    currentLocation.longitude,
                    new RepairsStationResponseHandler(nearbyHandler));
        }
    }

    /**
     * Replaces any open popup. showPhone holds only when the station id equals the default
     * station's id and startMode is false; the popup reports back through onStation.
     */
    private void showStationPopup(ServingStation station) {
        if (stationPopup != null) {
            if (stationPopup.isShowing()) {
                stationPopup.dismiss();
            }
            stationPopup = null;
        }
        boolean showPhone = defaultStation != null && TextUtils.equals(defaultStation.stationId,station.stationId) && !startMode;
        stationPopup = new StationDetailPopup(this,vin,station,showPhone);
        stationPopup.setListener(this);
        stationPopup.showAtLocation(mapView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }



    /**
     * Requests the district with its boundary; the answer arrives later in onDistrictSearched,
     * which centres the map at zoom 11.
     */
    void searchDistrict(String district) {

        DistrictSearch search = new DistrictSearch(this.getApplicationContext());
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(district);
        query.setShowBoundary(true);
        search.setQuery(query);
        search.setOnDistrictSearchListener(this);
        search.searchDistrictAnsy();
    }

    /**
     * Reads element 0, so the list must not be empty. The bounds cover the current position and
     * the first station only when the position is known and lastCity equals or contains
     * currentCity; otherwise they hold just the first station, and padding is 0.
     */
    void fitStationsInView(List stations) {
        for (int index = 0; index < stations.size(); index++) {
            ServingStation station = (ServingStation) stations.get(index);
            addStationMarker(station.getLatLng(),R.drawable.marker_region);
        }
        LatLng latlng = new LatLng(
                ((ServingStation) stations.get(0)).getLatitude(),
                ((ServingStation) stations.get(0)).getLongitude());

        boolean startInRegion = lastCity.equals(currentCity) || lastCity.contains(currentCity);
        LatLngBounds bounds = currentLocation != null && startInRegion ? new LatLngBounds.Builder()
                .include(currentLocation).include(latlng).build()
        : new LatLngBounds.Builder()
                .include(latlng).build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
    }

    /**
     * Names longer than 3 characters are cut to their first 2 plus "...": a 5-character name shows
     * 2 characters and the ellipsis, a 3-character name shows whole.
     */
    void showCityTitle(String city) {
        if (city == null) {
            return;
        }
        String title = city;
        if(city.length() > 3){
            title = city.substring(0, 2) + "...";
        }

        cityTitleView.setText(title);
    }


    /**
     * Sorts the given list in place using StationDistanceComparator built with this activity.
     */
    void sortStationsByDistance(List list) {
        Collections.sort(list,new StationDistanceComparator(this));
    }

    /**
     * Creates a dialog only when none is held, so repeated calls don't stack; it cannot be
     * cancelled by touch or back.
     */
    private void showLoading(String msg) {
        if (progressDialog == null) {
            progressDialog = DialogHelper.createLoadingDialog(this, msg);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
           MisarelViewHelper.show(progressDialog);
        }
    }

    /**
     * Posted by startLocation with a 60000 ms delay and removed by onLocationChanged, so it runs
     * only when no location callback arrives in time.
     */
    private Runnable locationTimeoutTask = new LocationFailedRunnable(this);

    private void openCityChooser() {
        // The chosen city comes back through resultCode 257 in onActivityResult.
        startActivityForResult(new Intent(this, CityChooseActivity.class), 257);

    }

    /**
     * Clears the reference as well, so the next showLoading can create a new dialog.
     */
    final void dismissLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Each Handler wraps a callback class given this activity; they are built when the activity
     * object is constructed and run replies on that thread's looper.
     */
    private Handler locationHandler = new Handler(new ServingStationResultHandler(this));

    private Handler nearbyHandler = new Handler(new NearbyStationResultHandler(this));

    private Handler stationDetailHandler = new Handler(new DefaultStationResultHandler(this));

    private Handler callbackHandler = new RoutePolylineHandler(this);

    /**
     * Called from the popup; the chosen station is kept and sent as the default repair station for
     * vin, with the reply going to stationDetailHandler.
     */
    @Override
    public void onStation(ServingStation station) {
        selectedStation = station;
        CarApi.getInstance().setDefaultRepairStation(this,vin,selectedStation.stationId,new SimpleResponseHandler(stationDetailHandler));

   }

    /**
     * Branches on resultCode, not requestCode: 257 carries a city, from the chooser or the list
     * screen, and 4098 is a return from the list screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 257) {

            String city = data.getStringExtra("city");
            showCityTitle(city);
            Logger.debug("citydev", "mcity:" + currentCity + ",city:" + city);
            // Only a different city clears stations and markers; own position is redrawn with the
            // location icon, the district search centres the map and the city-code search reloads
            // stations.
            if (!currentCity.equals(city)) {
                stations.clear();
                aMap.clear();
                if(this.currentLocation != null) {
                    addStationMarker(currentLocation, R.drawable.ic_my_location);
                }
                searchDistrict(city);
                loadStationsByCity(city);
            }
            // The city goes to the application object through setUserId and becomes currentCity
            // even when unchanged.
            PassengerCarApplication.getInstance().setUserId(city);
            currentCity = city;


        }else if(resultCode == 4098){
            // With a station extra the map shows only own position and that station, centred at
            // zoom 15 with its popup; without one the cached station markers are drawn again.
            ServingStation station = data.getParcelableExtra("station");

            if(station != null) {
                startMode = data.getBooleanExtra("start",false);
                aMap.clear();
                if(this.currentLocation != null) {
                    addStationMarker(currentLocation, R.drawable.ic_my_location);
                }
                addStationMarker(station.getLatLng(),R.drawable.marker_region);

                aMap.moveCamera(CameraUpdateFactory.changeLatLng(station.getLatLng()));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                showStationPopup(station);
            } else {
                showStationMarkers(stations);
            }
            String city = data.getStringExtra("city");
            // Stations reload only when currentCity does not contain the new name: with
            // currentCity "AB", a returned "A" updates the title and currentCity but keeps the
            // markers.
            if(!TextUtils.isEmpty(city) && !city.equals(currentCity)){
                showCityTitle(city);
                if(!currentCity.contains(city)){
                    aMap.clear();
                    if(this.currentLocation != null) {
                        addStationMarker(currentLocation, R.drawable.ic_my_location);
                    }
                    loadStationsByCity(city);

                }
                PassengerCarApplication.getInstance().setUserId(city);
                currentCity = city;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first; only with no popup showing does it leave the screen.
        if(stationPopup != null && stationPopup.isShowing()){
            stationPopup.dismiss();
            stationPopup = null;
        } else {

            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_list:
                Intent intent = new Intent(this, ServingStationListActivity.class);
                // The list screen gets the default station, the cached stations, the city and vin,
                // and answers with result 257 or 4098.
                intent.putExtra("default", defaultStation);
                intent.putExtra("station", this.stations);
                intent.putExtra("city", this.currentCity);
                intent.putExtra("vin",vin);
                startActivityForResult(intent, 4098);
                break;
            case R.id.fl_commit:
                showConfirmDialog("提示", R.string.commit_battery_replaced);

                break;
            case R.id.tv_city:
                openCityChooser();
                break;
            case R.id.btn_nearby:
                loadNearbyStations();
                break;
            case R.id.btn_zoom_in:
                zoomBy(true);
                break;
            case R.id.btn_zoom_out:
                zoomBy(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // initViews runs before vin is read, so vin is still null during view setup; an empty
        // "vin" extra falls back to getCurrentCarPlate.
        Intent intent = getIntent();
        configManager = AppPrefs.getInstance(this.getBaseContext());
        startMode = intent.getBooleanExtra("start",false);
        defaultStation = getIntent().getParcelableExtra("default");
        if (defaultStation == null) {
            defaultStation = PassengerCarApplication.getInstance().getServingStation();
        }
        initViews(savedInstanceState);

        vin = getIntent().getStringExtra("vin");
        if(TextUtils.isEmpty(vin)){
            vin = PassengerCarApplication.getInstance().getCurrentCarPlate();
        }

    }


    @Override
    protected void onDestroy() {
        // The MapView must get onDestroy to match its onCreate.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        overlayHelper = null;

    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Uses only the first district and returns quietly when the result, its list, the item or
        // its centre is missing.
        if (districtResult == null || districtResult.getDistrict() == null
                || districtResult.getDistrict().isEmpty()) {
            return;
        }
        final DistrictItem item = districtResult.getDistrict().get(0);

        if (item == null) {
            return;
        }

        LatLonPoint point = item.getCenter();
        if (point == null) {
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(point.getLatitude(), point.getLongitude()), 11));
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The timeout is cancelled and the loading dialog closed for every callback, failed ones
        // included; a nonzero error code changes nothing else.
        locationHandler.removeCallbacks(locationTimeoutTask);
        dismissLoading();
        if (amapLocation.getErrorCode() == 0) {
            // 定位成功回调信息，设置相关消息

            double longitude = amapLocation.getLongitude();// 获取经度

            double latitude = amapLocation.getLatitude();// 获取纬度
            Logger.debug("citydev", "lat=" + latitude + ",lon=" + longitude);
            currentLocation = new LatLng(latitude, longitude);
            // The first fix places the marker and zooms to 18; later fixes only move the marker
            // and re-centre at the current zoom.
            if(!located) {
                located = true;
                addCurrentMarker(currentLocation);
                if (overlayHelper != null) {
                    overlayHelper.setMarker(currentMarker);
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 18));

            }else{
                currentMarker.setPosition(currentLocation);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLocation));
            }
            PassengerCarApplication.getInstance().setLocation(currentLocation);

            // The city name goes to locationHandler as message 4097 for its handler class to
            // process.
            Message msg = Message.obtain();
            msg.obj = amapLocation.getCity();
            msg.what = 4097;
            locationHandler.sendMessage(msg);

            amapLocation.getCity();

            loadNearbyStations();


        }
        // Stopped after every callback, so updates do not continue; a new fix needs startLocation
        // again.
        locationClient.stopLocation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The tapped marker is found in stations by exact equality of latitude and longitude; the
        // earlier selection gets the normal icon back and the match gets the pressed icon.
        LatLng latlng = marker.getPosition();

        for (Iterator iterator = stations.iterator(); iterator.hasNext();) {
            ServingStation station = (ServingStation) iterator.next();

            if (latlng.latitude == station.getLatLng().latitude
                    && latlng.longitude == station.getLatLng().longitude) {
                if(selectedMarker != null){
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_region));
                }
                selectedMarker = marker;
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_pressed));
                showStationPopup(station);
                break;
            }
        }
        // Returns false for every tap, so the map's own default marker handling still runs.
        return false;
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        // The compass helper is stopped, unlinked from the marker and dropped, and located is
        // cleared so the first fix after resuming re-centres.
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        if (overlayHelper != null) {
            overlayHelper.stop();
            overlayHelper.setMarker(null);
            overlayHelper = null;
        }
        located = false;
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(mapView != null) {
            mapView.onResume();
        }
        // Rebuilds the compass helper dropped in onPause and links it to the existing car marker,
        // which may still be null.
        if(overlayHelper == null){
            overlayHelper = new CompassListener(this);
            overlayHelper.setMarker(currentMarker);
        }
        if(overlayHelper != null){
            overlayHelper.start();
        }

        DialogFactory dialogFactory = new DialogFactory();
        PermissionChecker checker = new PermissionChecker(this);
        // Location is tried only while no city is known; without fine-location permission a
        // two-button dialog offers choosing a city instead.
        if(TextUtils.isEmpty(currentCity)) {

            if(checker.lacksPermission(Manifest.permission.ACCESS_FINE_LOCATION) ){
                permissionDialog = dialogFactory.createResTwoButtonDialog(this, R.string.location_permission_fail,R.string.choose_city,R.string.select_city,R.string.cancel,new CitySelectClickListener(this), new LocationPermissionCancelListener(this));
                MisarelViewHelper.show(permissionDialog);
            }else{
                startLocation();
            }
        }
    }

}
