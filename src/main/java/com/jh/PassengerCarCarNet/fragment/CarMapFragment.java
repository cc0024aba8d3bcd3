/*
 * Shows a map with the user's position and their car, searches for places around the car, and
 * plans a walking or driving route from the user to the car. onCreateView binds the views,
 * including the MapView that onActivityCreated then sets up before it starts a single location
 * fix. Replies come back through Handlers: car status goes to vehicleHandler, the car list to
 * defaultVehicleHandler and location fixes to locationHandler, whose callback stores userLocation.
 * Route and place searches answer asynchronously in the listener methods at the end of the class.
 * Most redraws clear the whole map and then call showCarMarkers, so the user and car markers are
 * rebuilt each time from userLocation, vehicleLocation and vehicleInfo.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleState;
import com.jh.PassengerCarCarNet.view.DriveRouteOverlay;
import app.response.CarApi;
import app.response.GetCarStatusResponseHandler;
import app.response.GetPassengerCarsResponseHandler;
import app.util.CommonUtils;
import app.util.CompassListener;
import app.util.DialogFactory;
import app.util.Logger;
import app.util.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class CarMapFragment extends Fragment implements
        View.OnClickListener,
        AMapLocationListener,
        OnMarkerClickListener,
        PoiSearch.OnPoiSearchListener,
        OnRouteSearchListener {
    private static final int SHADOW_COLOR = Color.argb(10, 0, 0, 180);
    private static final int ROUTE_COLOR = Color.argb(180, 3, 145, 255);
    private MapView mapView;
    TextView addressView;
    private RouteSearch routeSearch;
    private TextView headerView;
    private DriveRouteResult driveResult;
    private WalkRouteResult walkResult;
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;
    /**
     * Raw list of PoiItem from the latest place search, kept so that findPoiItem can map a clicked
     * marker back to its item by coordinates.
     */
    private List poiItems;
    AMap aMap;
    private DialogFactory dialogFactory;
    private Dialog progressDialog;
    private Marker destinationMarker;
    private PoiItem selectedPoi;
    private Marker myLocationMarker;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Only zoomMap changes this, so a zoom button press steps from this value and not from camera
     * zooms set elsewhere, such as zoomTo(16) in onActivityCreated.
     */
    private int zoomLevel = 15;
    /**
     * False until the first fix after creation or after each onPause; it decides whether
     * onLocationChanged attaches the compass to the marker and zooms to 18, or only moves the
     * marker.
     */
    private boolean locationStarted = false;
    private CompassListener locationOverlay;
    /**
     * Chooses the place marker icon in showPoiMarkers: 0 near_marker, 1 oilprice, 2 gas_station;
     * any other value leaves the map's default icon.
     */
    int markerType = 0;
    /**
     * Overwritten with the city of each successful location fix.
     */
    String city = "";


    /**
     * Decodes ic_south and rotates it by heading through CommonUtils.rotateBitmap, so the arrow
     * turns with the car. The centre anchor keeps the rotated image on the point. The title is
     * always set; the snippet only when the description is not empty.
     */
    final Marker addScaledMarker(LatLng location, float heading, String title, String description, int img) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 0.5f);
        markerOption.position(location);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_south);
        Bitmap sourceImg = CommonUtils.rotateBitmap(bitmap, heading);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(sourceImg);

        markerOption.icon(bitmapDescriptor);
        markerOption.title(title);
        if (!TextUtils.isEmpty(description))
            markerOption.snippet(description);
        return aMap.addMarker(markerOption);

    }

    /**
     * Same as addScaledMarker but with an unrotated icon taken from the resource img.
     */
    private Marker addIconMarker(LatLng location, String title, String description, int img) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 0.5f);
        markerOption.position(location);
        markerOption.icon(BitmapDescriptorFactory.fromResource(img));
        markerOption.title(title);
        if (!TextUtils.isEmpty(description))
            markerOption.snippet(description);
        return aMap.addMarker(markerOption);
    }

    /**
     * The chosen destination: onActivityResult and onMarkerClick both set selectedMarker;
     * selectedLocation and cityCode are set by onActivityResult and by clicks on a found place.
     */
    Marker selectedMarker;
    LatLng selectedLocation;
    String cityCode;
    LatLng userLocation;
    LatLng vehicleLocation;
    /**
     * Gate for routing: searchWalkRoute and searchDriveRoute do nothing while it is false, and
     * route results that arrive while it is false are not drawn, though the loading dialog is
     * still dismissed.
     */
    boolean routeEnabled;

    /**
     * Matches by exact equality of latitude and longitude, checking the place picked in
     * onActivityResult first and then the last search results in order. Returns null for any
     * marker with no matching item, such as the user or car marker.
     */
    private PoiItem findPoiItem(Marker marker) {
        if (selectedPoi != null && marker.getPosition().latitude == selectedPoi.getLatLonPoint().getLatitude() &&
                marker.getPosition().longitude == selectedPoi.getLatLonPoint().getLongitude()) {
            return selectedPoi;
        } else if (poiItems != null) {
            for (int i = 0; i < poiItems.size(); i++) {
                PoiItem item = (PoiItem) poiItems.get(i);
                if (marker.getPosition().latitude == item.getLatLonPoint().getLatitude() &&
                        marker.getPosition().longitude == item.getLatLonPoint().getLongitude())
                    return item;
            }
        }
        return null;
    }

    /**
     * Reset to 0 by every searchPoi, so each search asks for the first page.
     */
    private int pageNum = 0;

    /**
     * Called after every aMap.clear() to restore the user pointer (not kept in a field) and the
     * car arrow. The car icon is rotated by heading minus 90: a heading of 90 gives no rotation
     * and 180 turns it by 90. vehicleInfo must be set whenever vehicleLocation is.
     */
    final void showCarMarkers() {
        if (userLocation != null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.anchor(0.5f, 0.5f);
            markerOption.position(userLocation);
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_pointer));
            aMap.addMarker(markerOption);
        }

        if (vehicleLocation != null) {
            vehicleMarker = addScaledMarker(vehicleLocation, (float) vehicleInfo.getHeading() - 90, "我的车辆", "", R.drawable.ic_south);
        }
    }

    /**
     * Compared by position in onMarkerClick to recognise clicks on the car.
     */
    Marker vehicleMarker;
    VehicleState vehicleInfo;


    /**
     * Creates the marker only while myLocationMarker is null; once it exists, later calls leave it
     * where it is, and onLocationChanged moves it with setPosition instead.
     */
    void showMyLocationMarker(LatLng point) {

        if (myLocationMarker == null) {
            MarkerOptions marker = new MarkerOptions();
            marker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_maker)));
            marker.anchor(0.5f, 0.5f);
            marker.position(point);
            myLocationMarker = aMap.addMarker(marker);
            myLocationMarker.setTitle("mylocation");
        }

    }

    /**
     * Clears the map, puts the car markers back and draws an opaque near-black straight line, 10
     * wide, between the two points.
     */
    final void drawRoute(LatLng from, LatLng to) {
        aMap.clear();
        showCarMarkers();
        List points = new ArrayList();
        points.add(from);
        points.add(to);
        PolylineOptions polyOptions = new PolylineOptions();
        polyOptions.addAll(points);
        polyOptions.width(10);
        polyOptions.color(Color.argb(255, 1, 1, 1));

        aMap.addPolyline(polyOptions);

    }

    /**
     * Stores the list for findPoiItem, adds one marker per item titled with its name and district,
     * and collects every point into a bounds builder. The camera fits those bounds with no padding
     * only when there is at least one result; for example, three results frame all three markers.
     */
    private void showPoiMarkers(List poiItems) {
        this.poiItems = poiItems;
        //点击时回显
        LatLngBounds.Builder ib = LatLngBounds.builder();
        for (int i = 0; i < poiItems.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.anchor(0.5f, 0.5f);
            PoiItem item = (PoiItem) poiItems.get(i);
            LatLonPoint point = item.getLatLonPoint();
            LatLng location = new LatLng(point.getLatitude(), point.getLongitude());
            markerOption.position(location);
            if (markerType == 0) {
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.near_marker));
            } else if (markerType == 1) {
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.oilprice));
            } else if (markerType == 2) {
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.gas_station));
            }
            markerOption.title(item.getTitle());
            markerOption.snippet(item.getAdName());
            aMap.addMarker(markerOption);
            ib.include(location);

        }
        if (poiItems.size() > 0) {
            LatLngBounds bounds = ib.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
        }
    }

    /**
     * Steps zoomLevel by one within 6 and the map's maximum: zooming out at 6 stays at 6, and
     * zooming in at the maximum stays there. The camera is then set to zoomLevel either way.
     */
    void zoomMap(boolean isZoomIn) {
        if (isZoomIn) {
            if (zoomLevel < aMap.getMaxZoomLevel()) {
                zoomLevel = zoomLevel + 1;
                aMap.getMaxZoomLevel();
            }
        } else {
            if (zoomLevel > 6) {
                zoomLevel = zoomLevel - 1;
            }
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        Logger.logError("zoomdev", "current:" + zoomLevel);
    }

    /**
     * Without fine location permission it shows a two-button dialog, whose confirm and dismiss are
     * handled by PermissionConfirmListener and DialogDismissListener. Otherwise it builds a new
     * high-accuracy client with this fragment as listener. onLocationChanged stops the client
     * after its first callback, so each call yields one fix.
     */
    final void requestLocation() {

        DialogFactory dialogFactory = new DialogFactory();
        PermissionChecker permissionChecker = new PermissionChecker(getActivity());
        if (permissionChecker.lacksPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionDialog = dialogFactory.createResTwoButtonDialog(getActivity(), R.string.carnet_permission_notification, R.string.carnet_permission_notification_content, R.string.carnet_permission_go, R.string.carnet_permission_cancel, new PermissionConfirmListener(this), new DialogDismissListener(this));

            MisarelViewHelper.show(permissionDialog);
        } else {
            locationClient = new AMapLocationClient(getActivity().getApplicationContext());
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }


    Dialog permissionDialog;

    /**
     * Must run before onActivityCreated, which needs mapView. The car button goes to this
     * fragment's onClick; the other buttons share buttonClickListener. Route results go to this
     * fragment's listener methods.
     */
    private void initViews(View layout) {
        locationOverlay = new CompassListener(getActivity().getApplicationContext());
        if (locationOverlay != null)
            locationOverlay.start();


        carButton = layout.findViewById(R.id.car_map_car_button);
        carButton.setOnClickListener(this);

        mapView = (MapView) layout.findViewById(R.id.car_map_map_view);

        routeSearch = new RouteSearch(getActivity());
        routeSearch.setRouteSearchListener(this);

        addressView = (TextView) layout.findViewById(R.id.current_address);

        layout.findViewById(R.id.copy_address).setOnClickListener(buttonClickListener);
        addressView.setOnClickListener(buttonClickListener);
        layout.findViewById(R.id.map_electric_return_car).setOnClickListener(buttonClickListener);
        headerView = (TextView) layout.findViewById(R.id.navi_negation);

        layout.findViewById(R.id.main_zoom_in).setOnClickListener(buttonClickListener);
        layout.findViewById(R.id.car_location_button).setOnClickListener(buttonClickListener);
        layout.findViewById(R.id.main_zoom_out).setOnClickListener(buttonClickListener);
        layout.findViewById(R.id.main_map_type).setOnClickListener(buttonClickListener);
        layout.findViewById(R.id.main_my_location).setOnClickListener(buttonClickListener);

    }

    /**
     * Keeps only the newest dialog in progressDialog; it cannot be cancelled by touch or Back, so
     * only dismissLoading closes it.
     */
    private void showLoading(String message) {
        progressDialog = dialogFactory.createMessageDialog(getActivity(), message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        MisarelViewHelper.show(progressDialog);
    }

    /**
     * Hides the map's built-in location and zoom buttons, since the layout has its own, then
     * starts locating.
     */
    private void setupMapControls() {
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        requestLocation();
    }

    /**
     * Does nothing, and shows no dialog, unless both positions are known and routing is on. Walk
     * mode 0 is used. The answer arrives in onWalkRouteSearched.
     */
    final void searchWalkRoute() {
        if (userLocation != null && vehicleLocation != null && routeEnabled) {
            showLoading("正在查询路径");
            LatLonPoint latLonPointFrom = new LatLonPoint(userLocation.latitude, userLocation.longitude);
            LatLonPoint latLonPointTo = new LatLonPoint(vehicleLocation.latitude, vehicleLocation.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(latLonPointFrom, latLonPointTo);

            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
            routeSearch.calculateWalkRouteAsyn(query);
        }
    }

    /**
     * Shows no loading dialog of its own. It is reached from the 3003 fallback in
     * onWalkRouteSearched, where the walking dialog is still open. Drive mode 0 is used, with no
     * pass-by points or avoid areas. The answer arrives in onDriveRouteSearched.
     */
    private void searchDriveRoute() {
        if (userLocation != null && vehicleLocation != null && routeEnabled) {
            LatLonPoint latLonPointFrom = new LatLonPoint(userLocation.latitude, userLocation.longitude);
            LatLonPoint latLonPointTo = new LatLonPoint(vehicleLocation.latitude, vehicleLocation.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(latLonPointFrom, latLonPointTo);

            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    /**
     * Closes the dialog if it is showing and clears the field, so repeated calls do nothing.
     */
    final void dismissLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }


    PopupWindow carPopup;

    /**
     * Inflates the popup and gives each of its four options its own PopupOptionClickListener. The
     * popup is focusable, so it takes touches and Back until dismissed. Any exception is logged
     * and the popup is not shown.
     */
    public void showCarPopup(View view) {
        try {

            View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_car_popup, null);
            contentView.findViewById(R.id.car_info).setOnClickListener(new PopupOptionClickListener(this));
            contentView.findViewById(R.id.car_route).setOnClickListener(new PopupOptionClickListener(this));
            contentView.findViewById(R.id.car_poi).setOnClickListener(new PopupOptionClickListener(this));
            contentView.findViewById(R.id.car_map_type).setOnClickListener(new PopupOptionClickListener(this));
            carPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            carPopup.setFocusable(true);
            carPopup.setAnimationStyle(R.style.PopWindowAnimStyle);
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

            // Reduces to location[0] - carPopup.getWidth(): with a screen 1080 wide and the button
            // at x 900, 1080 - (1080 - 900 + w) = 900 - w.
            int x = width - (width - location[0] + carPopup.getWidth());
            carPopup.showAtLocation(view, Gravity.NO_GRAVITY, x, location[1]);
            carPopup.setOnDismissListener(new PopupDismissListener(this));
        } catch (Exception error) {
            Logger.logError("VehicleDistributionFragment", "showCarPop_Fail");
            error.printStackTrace();
        }
    }


    View carButton;

    /**
     * Only the car button is handled here; it is hidden while its popup is open.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.car_map_car_button:
                showCarPopup(arg0);
                arg0.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
    }


    /**
     * Searches by keyword only, with no category or city, 10 items per page, inside a 5000 m
     * circle around the car. Without a car position the user gets a toast and no search runs. A
     * new query replaces poiQuery, so onPoiSearched ignores replies to older queries.
     */
    protected void searchPoi(String keyword) {
        this.pageNum = 0;
        poiQuery = new PoiSearch.Query(keyword, "", "");
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(pageNum);
        if (vehicleLocation != null) {
            LatLonPoint lp = new LatLonPoint(vehicleLocation.latitude, vehicleLocation.longitude);
            poiSearch = new PoiSearch(getActivity(), poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
            poiSearch.searchPOIAsyn();
        } else {
            Toast.makeText(getActivity(), "未获取到您车辆的位置", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Receives what 1 from onLocationChanged, handled by LocationMessageCallback. The route
     * callbacks also remove timeoutTask from this handler.
     */
    Handler locationHandler = new Handler(new LocationMessageCallback(this));

    /**
     * Forwards onCreate to the MapView, then centres on the last stored app location, or on a
     * fixed fallback point if none is stored, at zoom 16. Marker clicks go to onMarkerClick.
     * setupMapControls comes last because it needs aMap.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.debug("mapdev", "vdf onactivitycreated");

        mapView.onCreate(savedInstanceState);
        if (mapView != null) {
            aMap = mapView.getMap();

            userLocation = PassengerCarApplication.getInstance().getLocation();
            if (userLocation != null) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(userLocation));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            } else {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.866942, 117.282699)));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            }
            aMap.setInfoWindowAdapter(null);
            aMap.setOnMarkerClickListener(this);

        }

        setupMapControls();
    }


    /**
     * Receives car status replies for request code 1.
     */
    Handler vehicleHandler = new Handler(new VehicleLocationHandler(this));

    /**
     * With no current car plate it first fetches the car list, and DefaultVehicleCallback then
     * requests the status. Otherwise it asks for the status at once. The layout is inflated
     * without a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_vehicle_distribution, null);
        Logger.debug("mapdev", "vdf oncreateview");
        initViews(layout);
        dialogFactory = new DialogFactory();
        if (TextUtils.isEmpty(PassengerCarApplication.getInstance().getCurrentCarPlate())) {
            CarApi.getInstance().getMyCars(getActivity(), new GetPassengerCarsResponseHandler(defaultVehicleHandler));
        } else {
            CarApi.getInstance().getStatuses(PassengerCarApplication.getInstance().getCurrentCarPlate(), new GetCarStatusResponseHandler(vehicleHandler, 1));
        }
        return layout;
    }

    private Handler defaultVehicleHandler = new Handler(new DefaultVehicleCallback(this));

    /**
     * Releases the map view and the location client; the compass reference is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("mapdev", "vdf ondestroy");
        if (mapView != null)
            mapView.onDestroy();

        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        locationOverlay = null;
    }


    /**
     * Only request code 1 with RESULT_OK is handled, and the result must carry a PoiItem under
     * "location". The old destination marker is removed, the map redrawn with the car markers and
     * the new destination marker, and the camera centred at zoom 16.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selectedPoi = data.getParcelableExtra("location");
            if (selectedPoi != null) {
                addressView.setText(selectedPoi.getTitle());
                LatLng location = new LatLng(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
                if (destinationMarker != null)
                    destinationMarker.destroy();
                aMap.clear();
                showCarMarkers();
                selectedLocation = location;
                cityCode = selectedPoi.getCityCode();
                destinationMarker = addIconMarker(location, selectedPoi.getTitle(), selectedPoi.getAdName(), R.drawable.icon_selected);
                selectedMarker = destinationMarker;
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            }
        }
    }

    /**
     * Error code 0 means a successful fix. The first fix is saved to the application if none is
     * stored. The first fix after a pause zooms to 18, later ones only follow the marker. The fix
     * is then passed to locationHandler, whose callback zooms to 15 again when it runs.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            if (this != null) {
                Message m = Message.obtain();
                LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                if (PassengerCarApplication.getInstance().getLocation() == null) {
                    PassengerCarApplication.getInstance().setLocation(location);
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(location));
                    aMap.animateCamera(CameraUpdateFactory.zoomTo(16));
                }
                if (!locationStarted) {
                    locationStarted = true;
                    showMyLocationMarker(location);
                    if (locationOverlay != null)
                        locationOverlay.setMarker(myLocationMarker);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 18));
                } else {
                    myLocationMarker.setPosition(location);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
                }
                city = aMapLocation.getCity();
                PassengerCarApplication.getInstance().setLocation(location);
                m.what = 1;
                m.obj = location;
                locationHandler.sendMessage(m);
            }
        }
        // Stops after every callback, successful or not, so each requestLocation yields at most
        // one fix.
        locationClient.stopLocation();
    }

    /**
     * Stops the compass and drops it, and resets locationStarted so that the next fix zooms in
     * again. With the field now null, onResume has no compass to start.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("mapdev", "vdf onpause");
        if (mapView != null)
            mapView.onPause();
        if (locationOverlay != null) {
            locationOverlay.stop();
            locationOverlay.setMarker(null);
            locationOverlay = null;
        }
        locationStarted = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("mapdev", "vdf onresume");
        if (mapView != null)
            mapView.onResume();
        if (locationOverlay != null) {
            locationOverlay.start();
        }
    }


    /**
     * A click on the car's position is consumed: returning true skips the map's default handling.
     * For other markers a matching place records its location and city code, the marker becomes
     * selected, its title fills the address view, the camera centres on it, and false lets the
     * map's default handling run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        if (vehicleMarker != null && vehicleMarker.getPosition().latitude == marker.getPosition().latitude &&
                vehicleMarker.getPosition().longitude == marker.getPosition().longitude) {
            return true;
        } else {
            PoiItem poi = findPoiItem(marker);
            if (poi != null) {
                selectedLocation = marker.getPosition();
                cityCode = poi.getCityCode();
            }
            this.selectedMarker = marker;
            addressView.setText(marker.getTitle());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
            return false;
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 1000 is the success code. Replies whose query differs from the current poiQuery are dropped,
     * so an older search cannot overwrite newer results.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (i == 1000 && poiResult != null && poiResult.getQuery() != null) {
            if (poiResult.getQuery().equals(poiQuery)) {
                aMap.clear();
                showCarMarkers();
                showPoiMarkers(poiResult.getPois());

            }
        }
    }

    /**
     * 公交路线查询回调
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    /**
     * 驾车路线查询回调
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Any reply, success or failure, cancels the pending timeout before it is processed.
        locationHandler.removeCallbacks(timeoutTask);
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {

                if (routeEnabled) {
                    if (result.getPaths().size() > 0) {
                        aMap.clear();
                        driveResult = result;
                        DrivePath drivePath = driveResult.getPaths()
                                .get(0);
                        // Draws only the first returned path, without node icons and in one
                        // colour. Unlike the walking result, the car markers are not redrawn after
                        // the clear.
                        DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                                aMap, drivePath,
                                driveResult.getStartPos(),
                                driveResult.getTargetPos(), null);
                        drivingRouteOverlay.setNodeIconVisibility(false);
                        drivingRouteOverlay.setColorfulLine(false);
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                    } else if (result != null && result.getPaths() == null) {
                        Toast.makeText(getActivity(), "没有导航结果", Toast.LENGTH_SHORT).show();
                    }
                }
                dismissLoading();
            } else {
                Toast.makeText(getActivity(), "没有导航结果", Toast.LENGTH_SHORT).show();
                dismissLoading();
            }
        } else {
            Toast.makeText(getActivity(), "查询导航结果失败:" + rCode, Toast.LENGTH_SHORT).show();
            dismissLoading();
        }
    }

    /**
     * 步行路线查询回调
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        // The loading dialog and timeout stay active through the 3003 fallback;
        // onDriveRouteSearched later removes the timeout and dismisses the dialog.
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (routeEnabled) {
                    if (result.getPaths().size() > 0) {
                        aMap.clear();
                        showCarMarkers();
                        walkResult = result;
                        WalkPath walkPath = walkResult.getPaths()
                                .get(0);
                        // The map is cleared and the car markers redrawn first, then the first
                        // walking path is drawn and the camera fitted to it.
                        WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(getActivity(),
                                aMap, walkPath,
                                walkResult.getStartPos(),
                                walkResult.getTargetPos());
                        walkRouteOverlay.removeFromMap();
                        walkRouteOverlay.addToMap();
                        walkRouteOverlay.zoomToSpan();
                    } else if (result != null && result.getPaths() == null) {
                        Toast.makeText(getActivity(), "没有导航结果", Toast.LENGTH_SHORT).show();
                    }
                }
                dismissLoading();
                locationHandler.removeCallbacks(timeoutTask);
            } else {
                dismissLoading();
                Toast.makeText(getActivity(), "没有导航结果", Toast.LENGTH_SHORT).show();
                locationHandler.removeCallbacks(timeoutTask);
            }
        } else if (rCode == 3003) {
            // no walking route for this distance: fall back to a driving route
            searchDriveRoute();
        } else {
            Toast.makeText(getActivity(), "查询导航结果失败:" + rCode, Toast.LENGTH_SHORT).show();
            locationHandler.removeCallbacks(timeoutTask);
            dismissLoading();
        }
    }


    /**
     * One shared listener for all of the map buttons bound in initViews.
     */
    private View.OnClickListener buttonClickListener = new VehicleMapClickListener(this);

    /**
     * Removed from locationHandler whenever a route result arrives.
     */
    Runnable timeoutTask = new RouteTimeoutTask(this);

}
