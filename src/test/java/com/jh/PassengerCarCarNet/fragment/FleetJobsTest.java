package com.jh.PassengerCarCarNet.fragment;

import static com.jh.PassengerCarCarNet.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.jh.PassengerCarCarNet.AppRun;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.AbnormalReminderActivity;
import com.jh.PassengerCarCarNet.activity.CarConditionActivity;
import com.jh.PassengerCarCarNet.activity.CarDetailActivity;
import com.jh.PassengerCarCarNet.activity.CityChooseActivity;
import com.jh.PassengerCarCarNet.activity.DestinationActivity;
import com.jh.PassengerCarCarNet.activity.HomeActivity;
import com.jh.PassengerCarCarNet.activity.RunningTrackActivity;
import com.jh.PassengerCarCarNet.activity.SearchByCarModelActivity;
import com.jh.PassengerCarCarNet.activity.SearchByLicensePlate1Activity;
import com.jh.PassengerCarCarNet.activity.SearchByLicensePlateActivity;
import com.jh.PassengerCarCarNet.activity.VehicleDetailActivity;
import com.jh.PassengerCarCarNet.activity.VehicleDistributionActivity;
import com.jh.PassengerCarCarNet.activity.VehicleLocationActivity;
import com.jh.PassengerCarCarNet.entity.MapMarkerIcon;
import com.jh.PassengerCarCarNet.entity.VechicleInfo;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** The fleet map and its vehicle screens, from the home grid's vehicle-distribution entry. */
@RunWith(RobolectricTestRunner.class)
public class FleetJobsTest {
    private static final String VIN = "LJTEST00000000001";
    private Store server;

    @Before
    public void setUp() {
        server = AppRun.server();
    }

    /** The phone's position: location allowed and a GPS fix there. */
    private static void userAt(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation notifies registered listeners and also records the fix as last known.
        shadowOf(manager).simulateLocation(fix);
    }

    /** Runs the app's clock on until the condition holds (HTTP answers come on other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time, not app time, since the HTTP answers run on real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round moves the app clock 100 ms so replies posted to the main thread are
            // delivered.
            AppRun.idleFor(100);
        }
    }

    /** Logs in, taps the vehicle-distribution cell of the services grid, and waits for the car and the user. */
    private static VehicleDistributionActivity openMap() {
        HomeActivity home = AppRun.home("demo01", "demo123");
        HomeFragment services = (HomeFragment) AppRun.tab(home, 1);
        waitFor(() -> PassengerCarApplication.getInstance().hasCarInfos());
        // The vehicle-distribution cell is the function with index 0; its place depends on the
        // user's grid.
        List<?> functions = services.homeView.getFunctions();
        int place = 0;
        // No bound: if no function has index 0, get throws once place passes the end.
        while (((MapMarkerIcon) functions.get(place)).index != 0) {
            place++;
        }
        // Four square cells per row: place 5 in a 400 px wide grid is column 1, row 1, centred at
        // (150, 150).
        float cell = services.homeView.getWidth() / 4f;
        float x = cell * (place % 4) + cell / 2;
        float y = cell * (place / 4) + cell / 2;
        long now = SystemClock.uptimeMillis();
        // A down and up at one point 10 ms apart make a tap.
        services.homeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        services.homeView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        VehicleDistributionActivity map = AppRun.next(home, VehicleDistributionActivity.class);
        CarMapFragment fragment = (CarMapFragment) map.getFragmentManager().findFragmentById(R.id.fragment_container);
        // Both positions must be known before any marker is checked.
        waitFor(() -> fragment.vehicleLocation != null && fragment.userLocation != null);
        return map;
    }

    private static MapView mapView(Activity screen) {
        return (MapView) screen.findViewById(R.id.car_map_map_view);
    }

    /** The titles of the markers on the map. */
    private static List<String> markers(Activity screen) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : mapView(screen).getMap().getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    private static LatLng markerAt(Activity screen, String title) {
        for (Marker marker : mapView(screen).getMap().getMapScreenMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker.getPosition();
            }
        }
        // A missing marker fails the test here rather than returning null.
        throw new AssertionError("no marker " + title);
    }

    private static void clickRow(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        // A null view is passed; the list's item click listener is called without any touch.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void mapShowsTheUserAndTheCarAndTheWalkToTheCar() {
        userAt(31.8210, 117.2310);
        VehicleDistributionActivity map = openMap();
        assertTrue(markers(map).contains("mylocation"));
        // The car reports raw GPS; its marker stands where the converter puts it, near the seed point.
        LatLng car = markerAt(map, "我的车辆");
        assertEquals(31.82, car.latitude, 0.01);
        assertEquals(117.23, car.longitude, 0.01);

        // The button draws a route from the user (起点) to the car (终点).
        click(map, R.id.map_electric_return_car);
        waitFor(() -> markers(map).contains("终点"));
        assertEquals(31.821, markerAt(map, "起点").latitude, 1e-6);
        assertEquals(car.latitude, markerAt(map, "终点").latitude, 1e-6);
        // No dialog is left open once the route is drawn.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second press takes the route away again.
        click(map, R.id.map_electric_return_car);
        assertFalse(markers(map).contains("终点"));
        assertTrue(markers(map).contains("我的车辆"));
    }

    @Test
    public void aCarBeyondWalkingRangeGetsTheDrivingRoute() {
        // Several hundred kilometres from the car near 31.82, 117.23.
        userAt(31.2304, 121.4737);
        VehicleDistributionActivity map = openMap();
        click(map, R.id.map_electric_return_car);
        waitFor(() -> markers(map).contains("终点"));
        assertEquals(31.2304, markerAt(map, "起点").latitude, 1e-6);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nearbyPlacesAreSearchedAroundTheCar() {
        userAt(31.8210, 117.2310);
        VehicleDistributionActivity map = openMap();
        LatLng car = markerAt(map, "我的车辆");
        click(map, R.id.car_map_car_button);
        PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // car_poi searches around the car's position, not the user's.
        options.getContentView().findViewById(R.id.car_poi).performClick();
        waitFor(() -> markers(map).contains("加油"));
        // The 加油 marker stands exactly on the car.
        assertEquals(car.latitude, markerAt(map, "加油").latitude, 1e-6);
        assertEquals(car.longitude, markerAt(map, "加油").longitude, 1e-6);
        assertFalse(options.isShowing());
        assertEquals(View.VISIBLE, map.findViewById(R.id.car_map_car_button).getVisibility());
    }

    @Test
    public void aDestinationFoundByTipIsShownOnTheMapAndSentToTheCar() {
        userAt(31.8210, 117.2310);
        VehicleDistributionActivity map = openMap();
        click(map, R.id.current_address);
        DestinationActivity search = AppRun.next(map, DestinationActivity.class);

        AppRun.type(search, R.id.search_input, "万达广场");
        AppRun.idleFor(100);
        ListView results = (ListView) search.findViewById(R.id.result_list);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("万达广场", results.getAdapter().getItem(0));
        // The first click takes the tip and the list is refilled; only the second, on the found
        // place, ends the screen.
        clickRow(search, R.id.result_list, 0);
        AppRun.idleFor(100);
        clickRow(search, R.id.result_list, 0);
        assertTrue(search.isFinishing());
        Intent place = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // The result is delivered by hand with the search's own intent as the request.
        shadowOf(map).receiveResult(search.getIntent(), Activity.RESULT_OK, place);
        assertEquals("万达广场", ((TextView) map.findViewById(R.id.current_address)).getText().toString());
        PoiItem chosen = place.getParcelableExtra("location");
        assertEquals(chosen.getLatLonPoint().getLatitude(), markerAt(map, "万达广场").latitude, 1e-9);

        // copy_address sends the destination to the car; the server keeps it under the VIN.
        click(map, R.id.copy_address);
        assertEquals("已发送", AppRun.lastToast());
        waitFor(() -> server.destination(VIN) != null);
        assertEquals("万达广场", server.destination(VIN).get("address"));
        // The latitude travels as the decimal string of the double.
        assertEquals(String.valueOf(chosen.getLatLonPoint().getLatitude()), server.destination(VIN).get("latitude"));

        // A new search screen shows the destination first in its history, so the history outlives
        // the screen.
        DestinationActivity again = AppRun.start(DestinationActivity.class, search.getIntent());
        assertEquals("万达广场", ((ListView) again.findViewById(R.id.history_list)).getAdapter().getItem(0));
    }

    @Test
    public void clearingTheDestinationHistoryAsksFirst() {
        userAt(31.8210, 117.2310);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationActivity.class).putExtra("city", "合肥");
        DestinationActivity search = AppRun.start(DestinationActivity.class, intent);
        EditText input = (EditText) search.findViewById(R.id.search_input);
        input.setText("合肥南站");
        // The send action records the typed text in the history.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ListView history = (ListView) search.findViewById(R.id.history_list);
        assertEquals(1, history.getAdapter().getCount());

        click(search, R.id.history_clear_btn);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(search.getString(R.string.destination_clear_history),
                ((TextView) ask.findViewById(R.id.title)).getText().toString());
        // dialog_left_button declines, and the history is kept.
        ask.findViewById(R.id.dialog_left_button).performClick();
        assertFalse(ask.isShowing());
        assertEquals(1, history.getAdapter().getCount());

        click(search, R.id.history_clear_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
        assertEquals(0, history.getAdapter().getCount());
        // A cleared history stays cleared on a new screen.
        DestinationActivity again = AppRun.start(DestinationActivity.class, intent);
        assertEquals(0, ((ListView) again.findViewById(R.id.history_list)).getAdapter().getCount());
    }

    /**
     * Speed decides the abnormal note: 90 is noted, 80 counts as normal.
     */
    private static VechicleInfo vehicle(String title, int speed) {
        VechicleInfo v = new VechicleInfo();
        v.title = title;
        v.name = title + "车";
        v.vin = "LJTEST00000000009";
        v.model = "S3";
        v.speed = speed;
        v.phoneNumber = "13800000009";
        return v;
    }

    /**
     * Nothing in the tree fills the selector or shows it (the distribution screen only ever opens
     * its map tab), so it is given its options and vehicles as its own comment asks, in a screen of
     * its own.
     */
    @Test
    public void theVehicleListOpensAVehiclesDetail() {
        SelectorFragment selector = new SelectorFragment();
        selector.options = Arrays.asList("全部车辆", "在线车辆");
        selector.vehicles = Arrays.asList(vehicle("川A00001", 60), vehicle("川A00002", 90));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist for the lookups below.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, selector).commitNow();

        View anchor = host.findViewById(R.id.dropdown_selector_anchor);
        anchor.performClick();
        PopupWindow dropdown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) dropdown.getContentView().findViewById(R.id.listview);
        // Option 1 is 在线车辆.
        options.performItemClick(null, 1, 1);
        assertEquals("在线车辆", ((TextView) host.findViewById(R.id.dropdown_selector_text)).getText().toString());

        clickRow(host, R.id.dropdown_list_view, 1);
        VehicleDetailActivity detail = AppRun.next(host, VehicleDetailActivity.class);
        assertEquals("川A00002车", ((TextView) detail.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals("成都市高新区天府四街",
                ((TextView) detail.findViewById(R.id.activity_vehicle_detail_address_text)).getText().toString());
    }

    private static VehicleDetailActivity detailOf(VechicleInfo vehicle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleDetailActivity.class);
        intent.putExtra("vechicle", vehicle);
        return AppRun.start(VehicleDetailActivity.class, intent);
    }

    @Test
    public void aVehiclesDetailLeadsToItsLocationTrackNotesAndCondition() {
        VehicleDetailActivity detail = detailOf(vehicle("川A00002", 90));

        click(detail, R.id.activity_vehicle_detail_address);
        VehicleLocationActivity location = AppRun.next(detail, VehicleLocationActivity.class);
        assertEquals("位置：高新区天府四街",
                ((TextView) location.findViewById(R.id.activity_vehicle_location_text)).getText().toString());

        click(detail, R.id.activity_vehicle_detail_track);
        RunningTrackActivity track = AppRun.next(detail, RunningTrackActivity.class);
        View picker = track.findViewById(R.id.picker);
        click(track, R.id.datePanel);
        assertEquals(View.VISIBLE, picker.getVisibility());
        WheelView years = (WheelView) track.findViewById(R.id.year);
        WheelView days = (WheelView) track.findViewById(R.id.day);
        // One item per year from 1950 through the current year, 1950 included, hence the + 1.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1950 + 1, viewCount(years));
        assertEquals(31, viewCount(days));
        click(track, R.id.cancelPickerButton);
        assertEquals(View.GONE, picker.getVisibility());

        click(detail, R.id.activity_vehicle_detail_remark);
        AbnormalReminderActivity notes = AppRun.next(detail, AbnormalReminderActivity.class);
        assertEquals("90 km/h", ((TextView) notes.findViewById(R.id.tv_speed)).getText().toString());
        assertEquals("高新区天府大道中段", ((TextView) notes.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(View.GONE, notes.findViewById(R.id.rl_normal).getVisibility());

        click(detail, R.id.activity_vehicle_detail_vin);
        CarConditionActivity condition = AppRun.next(detail, CarConditionActivity.class);
        assertEquals("90km/h", ((TextView) condition.findViewById(R.id.text_speed)).getText().toString());
        assertEquals("12.5L/100km", ((TextView) condition.findViewById(R.id.text_oil_consume)).getText().toString());
    }

    private static int viewCount(WheelView wheel) {
        // Counts items by setting each index until the wheel refuses it; it never ends if
        // setCurrentItem accepts any index.
        int count = 0;
        while (true) {
            wheel.setCurrentItem(count);
            if (wheel.getCurrentItem() != count) {
                return count;
            }
            count++;
        }
    }

    @Test
    public void aSpeedUpToEightyIsNotedAsNormal() {
        VehicleDetailActivity detail = detailOf(vehicle("川A00001", 80));
        click(detail, R.id.activity_vehicle_detail_remark);
        AbnormalReminderActivity notes = AppRun.next(detail, AbnormalReminderActivity.class);
        assertEquals(View.VISIBLE, notes.findViewById(R.id.rl_normal).getVisibility());
        // With a normal speed the speed view is absent, not merely hidden.
        assertNull(notes.findViewById(R.id.tv_speed));
    }

    /** CarDetailActivity has no starter in the tree; it runs from the vehicle extra it reads. */
    @Test
    public void theCarDetailShowsTheVehicleAndItsSampleFigures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class);
        intent.putExtra("vechicle", vehicle("川A00003", 60));
        CarDetailActivity detail = AppRun.start(CarDetailActivity.class, intent);
        assertEquals("川A00003车", ((TextView) detail.findViewById(R.id.text_title)).getText().toString());
        assertEquals("LJTEST00000000009", ((TextView) detail.findViewById(R.id.textVin)).getText().toString());
        assertEquals("13800000009", ((TextView) detail.findViewById(R.id.textPhoneNum)).getText().toString());
        // The mileage is the screen's own sample figure; the vehicle built here carries none.
        assertEquals("120000", ((TextView) detail.findViewById(R.id.textMileage)).getText().toString());
        click(detail, R.id.layout_location);
        AppRun.next(detail, VehicleLocationActivity.class);
        click(detail, R.id.layout_track);
        AppRun.next(detail, RunningTrackActivity.class);
        click(detail, R.id.layout_note);
        AppRun.next(detail, AbnormalReminderActivity.class);
    }

    /** The plate and car-model searches have no starter in the tree; they run from their own intents. */
    @Test
    public void thePlateSearchShowsItsSamplePlatesAndOpensThePlateKeyboard() {
        SearchByLicensePlateActivity plates = AppRun.start(SearchByLicensePlateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchByLicensePlateActivity.class));
        // Six sample plates, and a group grid of five in three columns.
        assertEquals(6, ((GridView) plates.findViewById(R.id.plateGrid)).getAdapter().getCount());
        GridView group = (GridView) plates.findViewById(R.id.plates);
        assertEquals(5, group.getAdapter().getCount());
        assertEquals(3, group.getNumColumns());

        click(plates, R.id.addLicense);
        SearchByLicensePlate1Activity keyboard = AppRun.next(plates, SearchByLicensePlate1Activity.class);
        GridView grid = (GridView) keyboard.findViewById(R.id.editQianList);
        assertEquals("川A IF4D2", grid.getAdapter().getItem(0));
        click(keyboard, R.id.del);
        // del hides the plate keyboard and shows the plate list.
        assertEquals(View.GONE, keyboard.findViewById(R.id.keyboardPanel).getVisibility());
        assertEquals(View.VISIBLE, keyboard.findViewById(R.id.plateListPanel).getVisibility());
    }

    @Test
    public void theCarModelSearchListsFourBrandsAndOpensTheCityChooser() {
        SearchByCarModelActivity models = AppRun.start(SearchByCarModelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchByCarModelActivity.class));
        android.view.ViewGroup container = (android.view.ViewGroup) models.findViewById(R.id.container);
        assertEquals(4, container.getChildCount());
        String[] brands = {"奔驰", "宝马", "奥迪", "丰田"};
        int[] arrays = {R.array.benz, R.array.bmw, R.array.audi, R.array.toyota};
        for (int i = 0; i < 4; i++) {
            View panel = container.getChildAt(i);
            assertEquals(brands[i], ((TextView) panel.findViewById(R.id.carBrand)).getText().toString());
            // Each brand's model grid has one cell per entry of its string array.
            assertEquals(models.getResources().getStringArray(arrays[i]).length,
                    ((GridView) panel.findViewById(R.id.carModels)).getAdapter().getCount());
        }
        click(models, R.id.city);
        AppRun.next(models, CityChooseActivity.class);
    }
}
