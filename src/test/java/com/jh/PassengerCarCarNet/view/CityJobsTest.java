package com.jh.PassengerCarCarNet.view;

import static com.jh.PassengerCarCarNet.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.AppRun;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.CityChooseActivity;
import com.jh.PassengerCarCarNet.activity.CitySearchActivity;
import com.jh.PassengerCarCarNet.activity.MaintenanceAppointmentActivity2;
import com.jh.PassengerCarCarNet.activity.ServingStationActivity;
import com.jh.PassengerCarCarNet.entity.CityItem;
import com.jh.PassengerCarCarNet.fragment.HomeFragment;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

import app.db.CityDbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import server.Store;

/** Choosing a city, from the screens that open the city chooser, and the city and area wheels. */
@RunWith(RobolectricTestRunner.class)
public class CityJobsTest {
    /**
     * Its request log is counted before and after a confirm, so that a new weather or station
     * request shows up as a rise.
     */
    private Store server;

    @Before
    public void setUp() {
        server = AppRun.server();
    }

    /** The phone's geocoder, which names the town of a fix (the default test one names nothing). */
    @Implements(Geocoder.class)
    public static class HefeiGeocoder {
        /**
         * The stub AMapLocationClient skips geocoding when isPresent is false, and the fix would
         * then carry an empty city.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Answers at once with one address, whatever the point. The locality is set, so
         * AMapLocation takes it before the admin area.
         */
        @Implementation
        protected void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("合肥市");
            listener.onGeocode(Collections.singletonList(address));
        }
    }

    /**
     * The deadline is wall-clock time. Each round idles the app for 100 ms, so posted work such as
     * geocoder answers and server replies can run.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            AppRun.idleFor(100);
        }
    }

    /** The service-station map of Hefei, as the home grid opens it. */
    private static ServingStationActivity stationMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServingStationActivity.class);
        intent.putExtra("city", "合肥");
        intent.putExtra("start", true);
        return AppRun.start(ServingStationActivity.class, intent);
    }

    /** Opens the chooser from the station map's city title. */
    private static CityChooseActivity chooserOf(ServingStationActivity map) {
        click(map, R.id.tv_city);
        // The chooser must be started for result with 257, the code that answer() hands back.
        assertEquals(257, shadowOf(map).peekNextStartedActivityForResult().requestCode);
        return AppRun.next(map, CityChooseActivity.class);
    }

    private static void pick(Activity screen, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
        // A null view is passed. This works only while the screens' click handlers read the item
        // by position, not from the view.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    private static List<Object> items(Activity screen, int listId) {
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
        List<Object> items = new ArrayList<>();
        // Reads the adapter, not the drawn rows, so rows scrolled off screen count too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i));
        }
        return items;
    }

    /** Hands the chooser's result back to the caller, as the system does when it finishes. */
    private static String answer(Activity caller, Activity chooser) {
        // The chooser must have set its result before finishing. Otherwise getResultIntent is null
        // and getStringExtra throws.
        assertTrue(chooser.isFinishing());
        assertEquals(257, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        // The chooser's own starting intent stands in for the request, so the caller's
        // onActivityResult gets code 257 and the result.
        shadowOf(caller).receiveResult(chooser.getIntent(), 257, result);
        return result.getStringExtra("city");
    }

    private static String title(ServingStationActivity map) {
        return ((TextView) map.findViewById(R.id.tv_city)).getText().toString();
    }

    @Test
    public void aHotCityBecomesTheStationMapsCity() {
        ServingStationActivity map = stationMap();
        CityChooseActivity chooser = chooserOf(map);
        // The grid lists 西安 without the 市 that the answer and the title carry.
        int xian = items(chooser, R.id.hot_city_grid).indexOf("西安");
        pick(chooser, R.id.hot_city_grid, xian);
        assertEquals("西安市", answer(map, chooser));
        assertEquals("西安市", title(map));
    }

    @Test
    @Config(shadows = HefeiGeocoder.class)
    public void theLocatedCityIsOfferedAndChosen() {
        // The permission and a turned-on GPS provider are needed first. Without them the location
        // client reports ERROR_PERMISSION or ERROR_NO_PROVIDER instead of a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.82);
        fix.setLongitude(117.23);
        // The location client reports the newest last-known fix by this time, before any new fix
        // comes.
        fix.setTime(System.currentTimeMillis());
        // The fix is simulated before the map starts, so it is already the last-known fix when
        // location starts. The coordinates don't matter, since HefeiGeocoder names 合肥市 for any
        // point.
        shadowOf(manager).simulateLocation(fix);

        ServingStationActivity map = stationMap();
        CityChooseActivity chooser = chooserOf(map);
        // The located city comes in asynchronously, through the geocoder and a main-thread post,
        // and must then be the grid's first item.
        waitFor(() -> items(chooser, R.id.history_grid).contains("合肥市"));
        pick(chooser, R.id.history_grid, 0);
        assertEquals("合肥市", answer(map, chooser));
        assertEquals("合肥市", title(map));
    }

    @Test
    public void theFullListRunsByProvinceAndDistrict() {
        ServingStationActivity map = stationMap();
        CityChooseActivity chooser = chooserOf(map);
        List<Object> places = items(chooser, R.id.all_city_list);
        // Provinces, cities and districts come as one flat list, so the count pins the shipped
        // data.
        assertEquals(28, places.size());
        assertTrue(places.indexOf("安徽省") < places.indexOf("合肥市"));
        // A city's districts follow it directly.
        assertEquals(places.indexOf("合肥市") + 1, places.indexOf("瑶海区"));
        assertTrue(places.indexOf("瑶海区") < places.indexOf("芜湖市"));
        assertTrue(places.indexOf("芜湖市") < places.indexOf("广东省"));
        pick(chooser, R.id.all_city_list, places.indexOf("芜湖市"));
        assertEquals("芜湖市", answer(map, chooser));
    }

    @Test
    public void aCitySearchedByNameComesBackWithoutItsSuffix() {
        ServingStationActivity map = stationMap();
        CityChooseActivity chooser = chooserOf(map);
        // Unlike the full list, a search result comes back without 市.
        AppRun.type(chooser, R.id.search_input, "芜湖");
        waitFor(() -> !items(chooser, R.id.city_list).isEmpty());
        assertEquals(View.GONE, chooser.findViewById(R.id.history_container).getVisibility());
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.city_list).getVisibility());
        assertEquals("约1个搜索结果", ((TextView) chooser.findViewById(R.id.location_text)).getText().toString());
        pick(chooser, R.id.city_list, 0);
        assertEquals("芜湖", answer(map, chooser));
        assertEquals("芜湖", title(map));
    }

    @Test
    public void aNameWithNoCityShowsNoResults() {
        CityChooseActivity chooser = chooserOf(stationMap());
        AppRun.type(chooser, R.id.search_input, "东京");
        TextView count = (TextView) chooser.findViewById(R.id.location_text);
        waitFor(() -> "约0个搜索结果".equals(count.getText().toString()));
        assertTrue(items(chooser, R.id.city_list).isEmpty());
        // Clearing the input brings the history back and hides the result list.
        AppRun.type(chooser, R.id.search_input, "");
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.history_container).getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.city_list).getVisibility());
    }

    /** CitySearchActivity has no starter in the tree; it runs from a plain intent. */
    @Test
    public void aPickedSearchResultGoesIntoTheSearchHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySearchActivity.class);
        CitySearchActivity search = AppRun.start(CitySearchActivity.class, intent);
        AppRun.type(search, R.id.search_input, "芜湖");
        waitFor(() -> !items(search, R.id.result_list).isEmpty());
        assertEquals("约1个搜索结果", ((TextView) search.findViewById(R.id.empty_text)).getText().toString());
        pick(search, R.id.result_list, 0);
        assertEquals(257, shadowOf(search).getResultCode());
        assertEquals("芜湖", shadowOf(search).getResultIntent().getStringExtra("city"));

        // A new activity from the same intent still lists the earlier pick, so the history
        // outlives the activity that wrote it.
        CitySearchActivity again = AppRun.start(CitySearchActivity.class, intent);
        assertEquals(Collections.singletonList("芜湖"), items(again, R.id.history_list));
        pick(again, R.id.history_list, 0);
        assertEquals("芜湖", shadowOf(again).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void aSearchWithNoCityShowsTheNoResultView() {
        CitySearchActivity search = AppRun.start(CitySearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CitySearchActivity.class));
        AppRun.type(search, R.id.search_input, "东京");
        // Of the three views, only result_empty_view shows for a search with no city.
        waitFor(() -> search.findViewById(R.id.result_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.clear_view).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.no_result_view).getVisibility());
    }

    /** Drags a wheel up until the item at the given index is the current one, holds, and lets go. */
    private static void spinTo(WheelView wheel, int index) {
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each step drags 4 px up, 10 ms after the one before. The 500-step cap bounds the drag at
        // 2000 px.
        for (int step = 1; wheel.getCurrentItem() != index; step++) {
            assertTrue(step < 500);
            y -= 4;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Held still before the finger lifts, so the wheel settles there instead of flinging on.
        long still = SystemClock.uptimeMillis() + 100_000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, still, MotionEvent.ACTION_MOVE, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, still, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the settle scroll time to finish before the current item is checked.
        AppRun.idleFor(1000);
        assertEquals(index, wheel.getCurrentItem());
    }

    private static int requests(Store server, String request) {
        // Only exact matches of the request string count.
        return Collections.frequency(server.requests, request);
    }

    @Test
    public void theHomeScreensCityWheelsComeFromTheShippedProvinces() {
        HomeFragment services = (HomeFragment) AppRun.tab(AppRun.home("demo01", "demo123"), 1);
        // The popup is opened only once CityDbHelper reports city data, since its wheels are
        // checked against that data.
        waitFor(() -> new CityDbHelper(RuntimeEnvironment.getApplication()).hasCityData());
        TextView city = (TextView) services.getView().findViewById(R.id.city);
        city.performClick();
        // The cast holds only while the city picker is the latest popup opened.
        CityPickerPopup popup = (CityPickerPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppRun.idleFor(100);
        // Here 北京市 and 上海市 stand as first-level entries beside the provinces.
        assertEquals(5, popup.cities.size());
        assertTrue(popup.cities.containsAll(Arrays.asList("北京市", "上海市", "安徽省", "广东省", "四川省")));
        spinTo((WheelView) popup.getContentView().findViewById(R.id.wheel_first), popup.cities.indexOf("安徽省"));
        // Turning the first wheel refills the districts.
        assertEquals(2, popup.districts.size());
        assertTrue(popup.districts.containsAll(Arrays.asList("合肥市", "芜湖市")));
        spinTo(popup.districtWheel, popup.districts.indexOf("芜湖市"));
        // Counted just before confirming, so the wait below proves that the confirm itself sends a
        // new weather request.
        int weather = requests(server, "GET weather");
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("芜湖市", city.getText().toString());
        waitFor(() -> requests(server, "GET weather") > weather);
    }

    @Test
    public void theAppointmentsAreaWheelsComeFromTheShippedAreas() {
        AppRun.home("demo01", "demo123");
        // The appointment screen is started only after the car infos have loaded.
        waitFor(() -> PassengerCarApplication.getInstance().hasCarInfos());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceAppointmentActivity2.class);
        MaintenanceAppointmentActivity2 appointment = AppRun.start(MaintenanceAppointmentActivity2.class,
                intent.putExtra("city", "合肥"));
        click(appointment, R.id.tv_select_city);
        AreaPickerPopup popup = (AreaPickerPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppRun.idleFor(100);
        List<String> names = new ArrayList<>();
        for (Object item : popup.cities) {
            names.add(((CityItem) item).getName());
        }
        // Unlike the home wheels, the municipalities sit under one 直辖市 entry here.
        assertEquals(Arrays.asList("直辖市", "安徽省", "广东省", "四川省"), names);
        spinTo((WheelView) popup.getContentView().findViewById(R.id.wheel_first), 1);
        // Each city is followed by its districts in one flat array, which puts 芜湖市 at index 4.
        assertEquals(Arrays.asList("合肥市", "瑶海区", "蜀山区", "包河区", "芜湖市", "镜湖区", "鸠江区"),
                Arrays.asList(popup.areas));
        spinTo(popup.areaWheel, 4);
        int searches = requests(server, "GET repairstations");
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("芜湖市", ((TextView) appointment.findViewById(R.id.tv_select_city)).getText().toString());
        waitFor(() -> requests(server, "GET repairstations") > searches);
    }
}
