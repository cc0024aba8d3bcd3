package com.jh.PassengerCarCarNet;

import static com.jh.PassengerCarCarNet.FenceJobsTest.openService;
import static com.jh.PassengerCarCarNet.FenceJobsTest.text;
import static com.jh.PassengerCarCarNet.FenceJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.jh.PassengerCarCarNet.activity.ChooseFrequencyActivity;
import com.jh.PassengerCarCarNet.activity.DriveRoadActivity;
import com.jh.PassengerCarCarNet.activity.FuelConsumptionStaisticsActivity;
import com.jh.PassengerCarCarNet.activity.GoodDriveActivity;
import com.jh.PassengerCarCarNet.activity.GoodOwnerActivity;
import com.jh.PassengerCarCarNet.activity.HomeActivity;
import com.jh.PassengerCarCarNet.activity.TrackHistoryActivity;
import com.jh.PassengerCarCarNet.activity.TrackHistoryDetailActivity;
import com.jh.PassengerCarCarNet.activity.VehicleTrackingActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppPrefs;
import app.util.ApiUrls;
import server.Store;

/** Live tracking, trip history, driving statistics and the web reports, from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class TripJobsTest {
    /**
     * This is demo01's car in the seed; the request paths asserted below carry it.
     */
    private static final String VIN = "LJTEST00000000001";
    private Store server;

    @Before
    public void setUp() {
        server = AppRun.server();
    }

    /**
     * Car positions are given as GPS coordinates, while markers and the camera use the map's
     * converted ones, so expectations go through the same conversion.
     */
    private static LatLng onMap(double lat, double lon) {
        return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lon)).convert();
    }

    private static AMap map(Activity activity, int id) {
        return ((MapView) activity.findViewById(id)).getMap();
    }

    /**
     * Within 1e-4 degrees on both axes, about 11 m in latitude.
     */
    private static boolean near(LatLng a, LatLng b) {
        return Math.abs(a.latitude - b.latitude) < 1e-4 && Math.abs(a.longitude - b.longitude) < 1e-4;
    }

    /** The tracking screen with the car on its map. */
    private VehicleTrackingActivity openTracking() {
        HomeActivity home = AppRun.home("demo01", "demo123");
        openService(home, 7);
        VehicleTrackingActivity tracking = AppRun.next(home, VehicleTrackingActivity.class);
        AMap map = map(tracking, R.id.mapView);
        // The marker appears only after the car's position has been fetched.
        until(() -> !map.getMapScreenMarkers().isEmpty());
        return tracking;
    }

    @Test
    public void trackingFollowsTheCarEveryChosenNumberOfSeconds() {
        VehicleTrackingActivity tracking = openTracking();
        AMap map = map(tracking, R.id.mapView);
        // The seed's position of the car.
        assertTrue(near(onMap(31.82, 117.23), map.getMapScreenMarkers().get(0).getPosition()));

        AppRun.click(tracking, R.id.set);
        // The chooser is asked for with the current frequency, 30 seconds.
        Intent asked = shadowOf(tracking).getNextStartedActivityForResult().intent;
        assertEquals(30, asked.getIntExtra("frequency", 0));
        // The chooser is started by hand, and its result is handed back to the tracking screen
        // with receiveResult.
        ChooseFrequencyActivity choose = AppRun.start(ChooseFrequencyActivity.class, asked);
        ListView frequencies = (ListView) choose.findViewById(R.id.frequency_list);
        assertEquals("10秒", frequencies.getAdapter().getItem(0));
        shadowOf(frequencies).performItemClick(0);
        assertTrue(choose.isFinishing());
        shadowOf(tracking).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals(10, AppPrefs.getInstance(tracking).getVehicleTrackingFrequency());

        // The car moves before tracking starts, so the first refresh has a new position to show.
        server.moveCar(VIN, 31.90, 117.30);
        AppRun.click(tracking, R.id.btn_tracking);
        TextView countdown = (TextView) tracking.getWindow().getDecorView().findViewById(R.id.tv_last_location);
        // With ten seconds chosen, the countdown starts at 9.
        until(() -> "9".equals(countdown.getText().toString()));
        // The refresh comes when the ten seconds have run down.
        until(() -> "2".equals(countdown.getText().toString()));
        // Marker 0 is the car.
        until(() -> near(onMap(31.90, 117.30), map.getMapScreenMarkers().get(0).getPosition()));
        // Tracking off stops the refresh timer.
        AppRun.click(tracking, R.id.btn_tracking);
    }

    @Test
    public void thePhonesOwnPositionComesFromLocation() {
        // With the permission granted, location fixes reach the app; the next test grants nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        VehicleTrackingActivity tracking = openTracking();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.70);
        fix.setLongitude(117.10);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) tracking.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Lets the listener receive the fix before the button is tapped.
        AppRun.idleFor(500);

        AppRun.click(tracking, R.id.btn_current);
        AppRun.idleFor(500);
        // The target is compared unconverted: the camera goes to the fix's own coordinates.
        assertTrue(near(new LatLng(31.70, 117.10), map(tracking, R.id.mapView).getCameraPosition().target));
    }

    @Test
    public void withoutLocationTheGpsSettingsArePromptedFor() {
        VehicleTrackingActivity tracking = openTracking();
        AppRun.click(tracking, R.id.btn_current);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ArrayList<View> buttons = new ArrayList<>();
        // The dialog's settings button is found by its label.
        prompt.getWindow().getDecorView().findViewsWithText(buttons, tracking.getString(R.string.btn_setting),
                View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(tracking).getNextStartedActivity().getAction());
    }

    /** The trip history as it opens: today's trips, none in the seed. */
    private TrackHistoryActivity openHistory() {
        HomeActivity home = AppRun.home("demo01", "demo123");
        openService(home, 12);
        TrackHistoryActivity history = AppRun.next(home, TrackHistoryActivity.class);
        // Today has no trips in the seed, so the empty indicator shows and the list stays hidden.
        until(() -> history.findViewById(R.id.icon_inquiry_no_searchindicates_that_the_display_rl).getVisibility() == View.VISIBLE
                && history.findViewById(R.id.select_destination_lv_all_objects).getVisibility() == View.GONE);
        return history;
    }

    /** Pages back a day, to the seed's two trips, and waits for their addresses. */
    private static ListView previousDay(TrackHistoryActivity history) {
        AppRun.click(history, R.id.trajectory_network_forward_button_operating_routesa_ib);
        ListView trips = (ListView) history.findViewById(R.id.select_destination_lv_all_objects);
        // Addresses are filled in after the rows appear, so the wait is on the second row's end
        // address.
        until(() -> trips.getVisibility() == View.VISIBLE && trips.getChildCount() == 2
                && ((TextView) trips.getChildAt(1).findViewById(R.id.endAddressText)).length() > 0);
        return trips;
    }

    @Test
    public void theTripsOfADayPageBackButNeverIntoTheFuture() {
        TrackHistoryActivity history = openHistory();
        String today = text(history, R.id.trajectory_network_date_display_operating_routesa_tv);
        // Counted before paging forward, because from today no request may follow.
        int served = server.requests.size();
        AppRun.click(history, R.id.trajectory_network_next_button_operating_routesa_ib);
        assertEquals(today, text(history, R.id.trajectory_network_date_display_operating_routesa_tv));
        // Allows a second for a request that must not come.
        AppRun.idleFor(1000);
        assertEquals(served, server.requests.size());

        ListView trips = previousDay(history);
        assertNotEquals(today, text(history, R.id.trajectory_network_date_display_operating_routesa_tv));
        View first = trips.getChildAt(0);
        // Addresses are the coordinates written out with five decimals.
        assertEquals("北纬31.82000°, 东经117.23000°", ((TextView) first.findViewById(R.id.startAddressText)).getText().toString());
        assertEquals("北纬31.87000°, 东经117.26750°", ((TextView) first.findViewById(R.id.endAddressText)).getText().toString());
        // The first trip runs from a full hour to 25 minutes past, matching the 25-minute runtime
        // shown in the detail.
        assertTrue(((TextView) first.findViewById(R.id.startDateText)).getText().toString().endsWith(":00:00"));
        assertTrue(((TextView) first.findViewById(R.id.endDateText)).getText().toString().endsWith(":25:00"));
        assertEquals("北纬31.87000°, 东经117.27000°",
                ((TextView) trips.getChildAt(1).findViewById(R.id.startAddressText)).getText().toString());
    }

    @Test
    public void aTripIsReplayedWithItsSummaryAndTrackPoints() {
        TrackHistoryActivity history = openHistory();
        shadowOf(previousDay(history)).performItemClick(0);
        TrackHistoryDetailActivity trip = AppRun.next(history, TrackHistoryDetailActivity.class);
        until(() -> text(trip, R.id.activity_track_history_detail_remark).length() > 0);

        assertEquals("北纬31.82000°, 东经117.23000°", text(trip, R.id.activity_track_history_detail_end_time));
        assertEquals("北纬31.87000°, 东经117.26750°", text(trip, R.id.activity_track_history_detail_remark));
        assertEquals("25", text(trip, R.id.activity_track_history_detail_runtime));
        assertEquals("6.6", text(trip, R.id.activity_track_history_detail_range));
        assertEquals("0.5", text(trip, R.id.activity_track_history_detail_fuel));
        assertEquals("7.3", text(trip, R.id.activity_track_history_detail_avg_fuel));
        // Twenty minutes of points, then the rest; the map then frames the whole track.
        until(() -> Collections.frequency(server.requests, "GET cars/" + VIN + "/tracks") == 2);
        AMap map = map(trip, R.id.activity_track_history_detail_map_view);
        // Midpoint of the track's extent: (31.82 + 31.87) / 2 = 31.845 and (117.23 + 117.2675) / 2
        // = 117.24875, converted like every car position.
        LatLng middle = onMap(31.845, 117.24875);
        // The camera snaps to whole pixels of the map; the trip's end, where it started, is 0.03° off.
        until(() -> Math.abs(middle.latitude - map.getCameraPosition().target.latitude) < 1e-3
                && Math.abs(middle.longitude - map.getCameraPosition().target.longitude) < 1e-3);
    }

    @Test
    public void fuelStatisticsSumUpTheTripsOfThePeriod() {
        HomeActivity home = AppRun.home("demo01", "demo123");
        openService(home, 1);
        FuelConsumptionStaisticsActivity stats = AppRun.next(home, FuelConsumptionStaisticsActivity.class);
        until(() -> text(stats, R.id.tv_fuel_mileage).matches("总里程：[0-9.]+ 公里"));

        assertEquals("近7天", text(stats, R.id.tv_fuel_period));
        assertEquals("总里程：13.4 公里", text(stats, R.id.tv_fuel_mileage));
        assertEquals("总油耗：1.0 升，平均 7.2 升/百公里", text(stats, R.id.tv_fuel_consumption));
        assertEquals("平均速度：14.6 公里/小时，最高 15.8 公里/小时", text(stats, R.id.tv_fuel_speed));
        assertEquals(View.GONE, stats.findViewById(R.id.tv_fuel_empty).getVisibility());
        // Drawn, the chart places the trips; a finger on them (yesterday's, some five sixths along
        // the week) names a trip's average speed, lifting it clears the line. A finger at the left
        // edge, a day's spacing and more from any trip, names none.
        View chart = stats.findViewById(R.id.fuel_chart);
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        float onTrips = chart.getWidth() * 0.85f;
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, onTrips, 10, 0));
        // Either of yesterday's two trips may be under the finger, so both 13.6 and 15.8 pass.
        assertTrue(text(stats, R.id.tv_fuel_point).matches(".+ 行程平均速度 1[35]\\.[68] 公里/小时"));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, onTrips, 10, 0));
        assertEquals("", text(stats, R.id.tv_fuel_point));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_DOWN, 0, 10, 0));
        assertEquals("", text(stats, R.id.tv_fuel_point));

        AppRun.click(stats, R.id.tv_fuel_period);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Counted before the choice so that exactly one more trips request can be expected; child
        // 1 of the popup is the 30-day period.
        int served = Collections.frequency(server.requests, "GET cars/" + VIN + "/trips");
        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        assertEquals("近30天", text(stats, R.id.tv_fuel_period));
        // The seed gives the 30-day period the same total as the week.
        until(() -> Collections.frequency(server.requests, "GET cars/" + VIN + "/trips") == served + 1
                && text(stats, R.id.tv_fuel_mileage).equals("总里程：13.4 公里"));
    }

    @Test
    public void theThreeWebReportsOpenAtTheirAddresses() {
        HomeActivity home = AppRun.home("demo01", "demo123");
        String token = new AppPrefs(home).getTokenJson();
        // Each row holds the function index on the grid, the screen it opens and the page it
        // loads.
        Object[][] reports = {{15, DriveRoadActivity.class, "driveroad.html"}, {16, GoodOwnerActivity.class, "goodowner.html"},
                {17, GoodDriveActivity.class, "gooddrive.html"}};
        for (Object[] report : reports) {
            openService(home, (Integer) report[0]);
            @SuppressWarnings("unchecked")
            Activity page = AppRun.next(home, (Class<? extends Activity>) report[1]);
            WebView web = (WebView) page.findViewById(R.id.webview);
            assertEquals(ApiUrls.operatorUrl + report[2] + "?vin=" + VIN, shadowOf(web).getLastLoadedUrl());
            // The stored token JSON goes unchanged into the X-Token header.
            assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("X-Token"));
            // The page's link back to the main page closes the report.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiUrls.operatorUrl + "mainPage.html");
            assertTrue(page.isFinishing());
        }
        assertTrue(token.contains("access_token"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
