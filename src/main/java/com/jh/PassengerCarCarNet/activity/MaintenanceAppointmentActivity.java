/*
 * Shows a map of maintenance stations for a chosen city and lets the user pick one for an
 * appointment. onCreate settles on the city, asks for a one-shot location fix, and starts two
 * async requests: a DistrictSearch that recentres the camera, and a station POI search whose
 * results arrive through responseHandler. Picking a city opens CityChooseActivity and comes back
 * through onActivityResult. A new city clears the map and repeats both searches, while the same
 * city opens the station list instead. Tapping a marker matches its position against the stations
 * list and shows a StationInfoPopup. The MapView is driven by this activity's lifecycle callbacks.
 */
package com.jh.PassengerCarCarNet.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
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
import com.amap.api.services.district.DistrictSearchQuery;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;
import com.jh.PassengerCarCarNet.view.StationInfoPopup;
import com.jh.PassengerCarCarNet.view.StationActionListener;

import app.response.CarApi;
import app.response.RepairsStationResponseHandler;
import app.util.AppPrefs;
import app.util.CityCodeDatabase;
import app.util.DialogFactory;
import app.util.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修预约
 */
public class MaintenanceAppointmentActivity extends BaseActivity implements
        View.OnClickListener, AMapLocationListener, AMap.OnMarkerClickListener,
        DistrictSearch.OnDistrictSearchListener {
    private MapView mapView;
    AMap map;
    /**
     * Stays null while the location permission is missing, so onDestroy checks it before releasing
     * it.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Filled by the first location fix and never refreshed, because onLocationChanged stops the
     * client after one update.
     */
    LatLng currentLocation;
    Dialog permissionDialog;
    private TextView cityText;

    /**
     * Raw list that holds ServingStation items. onMarkerClick searches it and onActivityResult
     * passes it to the station list screen.
     */
    ArrayList stations;

    private DialogFactory dialogHelper;

    private String city;
    Dialog loadingDialog;

    /**
     * Set to 1 when a new city's station search starts together with the loading dialog.
     */
    int loadingState = 0;
    private StationInfoPopup stationPopup;

    /**
     * Receives station search results: each searchPoi call wraps this handler in a
     * RepairsStationResponseHandler.
     */
    private Handler responseHandler = new Handler(
            new AppointmentMessageHandler(this));
    private StationActionListener stationPopupListener = new MaintenanceStationActionListener(
            this);

    /**
     * shows the location permission dialog, or starts locating
     */
    private void requestLocation() {
        // With the permission missing, a two-button dialog is shown and no location client is
        // created. Otherwise a high-accuracy client starts, with this activity as its listener.
        DialogFactory dialogFactory = new DialogFactory();
        PermissionChecker permissionChecker = new PermissionChecker(this);
        if (permissionChecker
                .lacksPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionDialog = dialogFactory
                    .createResTwoButtonDialog(this,
                            R.string.location_permission_message,
                            R.string.location_permission_title,
                            R.string.location_permission_cancel,
                            R.string.location_permission_settings,
                            new DismissDialogClickListener(this),
                            new PermissionDenyListener(this));
            MisarelViewHelper.show(permissionDialog);
        }
        else {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            locationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }

    /**
     * initialize views
     */
    private void initViews(Bundle savedInstanceState) {
        this.findViewById(R.id.ibtn_back).setOnClickListener(this);
        // city button
        cityText = (TextView) this.findViewById(R.id.tv_city);
        // Requires city to be non-null here, since updateCityText reads its length; onCreate
        // resolves city before calling initViews.
        updateCityText(this.city);
        stations = new ArrayList<ServingStation>();
        cityText.setOnClickListener(this);
        // map view
        mapView = (MapView) this.findViewById(R.id.map_map);
        // this method must be called
        mapView.onCreate(savedInstanceState);
        if (mapView != null) {
            map = mapView.getMap();
            // hide zoom controls(+-)
            map.getUiSettings().setZoomControlsEnabled(false);
            // add marker click listener
            map.setOnMarkerClickListener(this);
        }
        // maintenance record
        this.findViewById(R.id.ibtn_case).setOnClickListener(this);
    }

    private void addMarker(LatLng location, int res) {
        // An anchor of (0.5, 1.0) puts the bottom centre of the icon on the coordinate, so a
        // pin-shaped icon points at the station.
        MarkerOptions options = new MarkerOptions();
        options.anchor(0.5F, 1.0F);
        options.position(location);
        options.icon(BitmapDescriptorFactory.fromResource(res));
        map.addMarker(options);
    }

    private void showStationPopup(ServingStation station) {
        // Only one station popup exists at a time: any earlier one is dismissed and dropped before
        // a new one is built for the station.
        if (stationPopup != null) {
            if (stationPopup.isShowing()) {
                stationPopup.dismiss();
            }
            stationPopup = null;
        }
        stationPopup = new StationInfoPopup(this);
        stationPopup.setStation(station);
        stationPopup.setCallback(stationPopupListener);
        // The popup is anchored to the map view at the bottom centre, and its button actions go to
        // stationPopupListener.
        stationPopup.showAtLocation(mapView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    Handler districtResultHandler = new PolylineHandler(this);

    /**
     * Runs an asynchronous boundary search for the given city name; the answer arrives in
     * onDistrictSearched on this activity.
     */
    private void searchDistrict(String city) {
        /**
         * DistrictSearch 初始化
         */
        DistrictSearch districtSearch = new DistrictSearch(
                getApplicationContext());

        /**
         * 查询条件初始化
         */
        DistrictSearchQuery searchQuery = new DistrictSearchQuery();
        searchQuery.setKeywords(city);

        /**
         * 设置是否显示行政区划边界
         */
        searchQuery.setShowBoundary(true);

        /**
         * 设置查询参数
         */
        districtSearch.setQuery(searchQuery);

        /**
         * 设置搜索监听
         */
        districtSearch.setOnDistrictSearchListener(this);

        /**
         * 进行搜索
         */
        districtSearch.searchDistrictAnsy();

    }

    /**
     * fit map view settings
     */
    void fitMapToStations(List centerLoc) {
        // Every station in the list gets a marker, but only stations with a non-zero coordinate
        // widen the bounds. If none qualify, the camera stays where it is.
        if (centerLoc.size() == 0) {
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasValidPoint = false;
        for (int i = 0; i < centerLoc.size(); i++) {
            ServingStation station = (ServingStation) centerLoc.get(i);
            addMarker(station.getLatLng(), R.drawable.ic_repairstation);
            // use zero to identify the invalid location
            if (station.latitude != 0 || station.longitude != 0) {
                builder.include(station.getLatLng());
                hasValidPoint = true;
            }
        }
        if (!hasValidPoint) {
            return;
        }
        // Fits all valid stations in view with 50 pixels of padding. For a single station the
        // bounds shrink to one point and the camera centres on it.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(),
                50);
        map.moveCamera(cu);
    }

    /**
     * set and shorten the city text
     */
    private void updateCityText(String c) {
        // Names longer than three characters are cut to their first two plus "...": "乌鲁木齐" (4
        // chars) becomes "乌鲁...", while "北京市" (3 chars) is shown unchanged.
        final String suffixString = "...";
        final int maxLength = 3;
        if (c.length() > maxLength) {
            final int cutLength = 2;
            c = c.substring(0, cutLength) + suffixString;
        }
        cityText.setText(c);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // switch city from city button
        if (resultCode == 257) {
            // This branch handles a return whose result code equals the value used to open
            // CityChooseActivity. Any open station popup is closed first, since its station may
            // not belong to the new city.
            if (stationPopup != null) {
                if (stationPopup.isShowing()) {
                    stationPopup.dismiss();
                }
                stationPopup = null;
            }

            String newCity = data.getStringExtra("city");
            // A substring test: with city "北京市" and newCity "北京", the city counts as unchanged. In
            // that case the station list screen opens with the current stations instead of
            // searching again.
            if (city.contains(newCity)) {
                Intent i = new Intent(this, ServingAppointListActivity.class);
                i.putExtra("stationList", stations);
                startActivityForResult(i, 513);
            } else {
                // Old markers are cleared before the district and station searches run again for
                // the new city.
                map.clear();
                searchDistrict(newCity);
                // The city-code database is opened before the name is turned into the code that
                // searchPoi expects.
                CityCodeDatabase.openDatabase(getBaseContext());
                String cityCode = CityCodeDatabase.queryCityCode(newCity);

                CarApi.getInstance().searchPoi(cityCode, null,
                        new RepairsStationResponseHandler(responseHandler));

                // A new loading dialog is created only when none is on screen, so repeated city
                // changes never stack dialogs.
                if (loadingDialog == null || !loadingDialog.isShowing()) {
                    // search service stations
                    loadingState = 1;
                    loadingDialog = dialogHelper
                            .createLoadingDialog(this);
                    MisarelViewHelper.show(loadingDialog);
                }
            }
            // refresh city
            PassengerCarApplication.getInstance().setUserId(newCity);
            // The new city is stored through setUserId, which onCreate later reads back through
            // getLoginUserId. The local field and the button text are updated to match.
            city = newCity;
            updateCityText(city);
        } else if (resultCode == 513) {
            // A station picked from the list screen replaces all markers with a single one. The
            // camera centres on it at zoom level 8 and its popup opens.
            ServingStation station = data.getParcelableExtra("station");
            map.clear();
            addMarker(station.getLatLng(), R.drawable.ic_repairstation);
            map.moveCamera(CameraUpdateFactory.changeLatLng(station
                    .getLatLng()));
            map.moveCamera(CameraUpdateFactory.zoomTo(8));
            showStationPopup(station);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ibtn_back:
            finish();
            break;
        case R.id.tv_city:
            // The request code passed here is the value that onActivityResult later compares with
            // resultCode.
            Intent city = new Intent(this, CityChooseActivity.class);
            this.startActivityForResult(city,
                    257);
            break;
        case R.id.ibtn_case:
            ServingRecordActivity.start(this);
            break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_appointment);

        // Location is requested before the views exist; the callback only stores a coordinate, so
        // it does not need the map.
        requestLocation();
        Intent intent = getIntent();
        // The city comes from the first non-empty source: the application's getLoginUserId, then
        // the intent's "city" extra, then the location saved in AppPrefs.
        String mCurrentCity = PassengerCarApplication.getInstance().getLoginUserId();
        if (!TextUtils.isEmpty(mCurrentCity)) {
            this.city = mCurrentCity;
        } else {
            if (intent != null) {
                this.city = intent.getStringExtra("city");
            }
        }
        if (TextUtils.isEmpty(this.city)) {
            this.city = new AppPrefs(this).getLocation();
        }
        initViews(savedInstanceState);
        dialogHelper = new DialogFactory();

        // The database must be open before queryCityCode. The district search goes out first and
        // the station search right after, both asynchronous.
        CityCodeDatabase.openDatabase(getBaseContext());
        searchDistrict(city);

        String cityCode = CityCodeDatabase.queryCityCode(city);
        CarApi.getInstance().searchPoi(cityCode, null,
                new RepairsStationResponseHandler(responseHandler));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs the lifecycle calls forwarded to it. Here the map's resources are freed
        // and the location client is released if it was created.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onDistrictSearched(DistrictResult result) {
        // Null results, empty district lists and a null first item all end silently, leaving the
        // camera where it is.
        if (result == null) {
            return;
        }

        if (result.getDistrict() == null || result.getDistrict().isEmpty()) {
            return;
        }
        // Only the first matching district is used: the camera moves to its centre at zoom 8, then
        // a DistrictBoundaryThread is started with that item.
        DistrictItem item = result.getDistrict().get(0);
        if (item == null) {
            return;
        }
        LatLonPoint p = item.getCenter();
        if (p != null) {
            LatLng mCenterLatlng = new LatLng(p.getLatitude(), p.getLongitude());
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenterLatlng, 8));
        }
        new DistrictBoundaryThread(MaintenanceAppointmentActivity.this, item).start();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Keeps the coordinate and stops the client, making location a one-shot lookup. The
        // listener is only registered when locationClient was created, so it is non-null here.
        currentLocation = new LatLng(location.getLatitude(),
                location.getLongitude());
        locationClient.stopLocation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng coord = marker.getPosition();
        // Markers carry no station reference, so the tapped marker is matched by exact LatLng
        // equality and the first match wins. Returning false lets the map's default marker
        // handling run as well.
        for (ServingStation item : (ArrayList<ServingStation>) stations) {
            if (coord != null && coord.equals(item.getLatLng())) {
                showStationPopup(item);
                break;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the MapView, just as onCreate and onDestroy are.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }
}
