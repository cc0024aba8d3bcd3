/*
 * End-to-end Robolectric tests for the service-station and booking screens, logged in as demo01
 * against the in-process Store server. setUp writes the home grid's function preferences and then
 * switches tabs, so later taps by grid number reach stations (3) and maintenance (4). The helpers
 * work on whatever popup window appeared last, so each must follow the click that opened that
 * popup. Screens are opened by tapping the grid or with AppRun.start. Where one screen returns a
 * result to another, the test passes it back by hand with receiveResult. Tests check toasts,
 * screen texts, the server's request log ("METHOD path" strings) and its stored reservations.
 */
package com.jh.PassengerCarCarNet.activity;

import static com.jh.PassengerCarCarNet.AppRun.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.AppRun;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.RescueJobsTest;
import com.jh.PassengerCarCarNet.entity.ServingStation;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.response.CarApi;
import app.response.RepairAppointmentResponseHandler;
import app.util.AppPrefs;
import server.Store;

/**
 * Service stations (home grid #3), maintenance booking (#4) and the screens they lead to: the
 * station list and popup, the default station, repair booking and the reservation records.
 */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {
    /**
     * Shared in-process server; its requests list is searched for exact "METHOD path" strings, so
     * a changed endpoint path breaks those assertions.
     */
    private Store server;
    private HomeActivity home;

    @Before
    public void setUp() {
        // Tab 0 comes first and the test waits for car infos before writing preferences; the grid
        // is only re-entered on tab 1 after the ids "3 4 9 " and version are stored.
        server = AppRun.server();
        home = AppRun.home("demo01", "demo123");
        // The grid as a user who chose stations, maintenance and rescue keeps it for the car.
        AppRun.tab(home, 0);
        AppRun.until(() -> PassengerCarApplication.getInstance().hasCarInfos());
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        prefs.setFunctionIds("3 4 9 ");
        prefs.setFunctionVersion("1.2.5");
        AppRun.tab(home, 1);
    }

    /** Like AppRun.until, but the app's clock runs on too, for replies the app posts delayed. */
    private static void await(BooleanSupplier condition) {
        // Each check first advances the clock by 50 ms, so a reply posted 200 ms ahead is seen by
        // the fourth check at the latest.
        AppRun.until(() -> {
            AppRun.idleFor(50);
            return condition.getAsBoolean();
        });
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The most recent popup the application showed; pick and turn both read it, so calling them
     * before the popup opens acts on an older one.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks an entry of the list popup on screen. */
    private static void pick(int index) {
        // Casts the popup's content to a ListView, so this fits only list popups, not the wheel
        // popups that turn drives.
        ListView list = (ListView) popup().getContentView();
        shadowOf(list).performItemClick(index);
    }

    /** Turns a wheel of the wheel popup on screen by whole items (up: later items), as a drag does. */
    private static void turn(int wheelId, int items) {
        // The 100 ms idle before measuring lets the popup lay out, so getHeight is not zero. Each
        // item is taken as a fifth of the wheel's height: a 500 px wheel gives 100 px, so turn(id,
        // 1) moves the finger up 10 px per move to 100 px above centre.
        WheelView wheel = (WheelView) popup().getContentView().findViewById(wheelId);
        AppRun.idleFor(100);
        int itemHeight = wheel.getHeight() / 5;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 100 ms apart and a release 500 ms after the last one keep the drag slow, so
        // the wheel stops where the finger was rather than flinging further.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x,
                    y - items * itemHeight * i / 10f, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y - items * itemHeight, 0));
        // Half a second for the wheel to settle on the nearest item before the test confirms the
        // popup.
        AppRun.idleFor(500);
    }

    private MaintenanceAppointmentActivity2 openBooking() {
        RescueJobsTest.tapFunction(home, 4);
        MaintenanceAppointmentActivity2 booking = AppRun.next(home, MaintenanceAppointmentActivity2.class);
        // Waits for the mileage field to be filled from the car's data; the empty-mileage test
        // clears it, so it must be non-empty first.
        await(() -> !text(booking, R.id.et_mileage).isEmpty());
        return booking;
    }

    @Test
    public void maintenanceIsBookedInAFreeSlotOfTheChosenStationAndDayAndListed() {
        MaintenanceAppointmentActivity2 booking = openBooking();
        assertEquals("皖A12345", text(booking, R.id.tv_car));
        click(booking, R.id.tv_maintenance);
        // First entry of the maintenance-type popup; only the city, station and slot choices are
        // asserted afterwards.
        pick(0);
        click(booking, R.id.tv_select_city);
        turn(R.id.wheel_first, 1);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("合肥市", text(booking, R.id.tv_select_city));
        click(booking, R.id.tv_date);
        turn(R.id.wheel_first, 1);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        // Stations for the chosen city and day arrive asynchronously; opening the station popup
        // earlier would show no entries.
        AppRun.until(() -> booking.stations != null);
        click(booking, R.id.tv_station);
        pick(1);
        assertEquals("合肥蜀山服务站", text(booking, R.id.tv_station));
        // Choosing a station opens a second list popup of time slots; the test waits until it
        // shows 8 of them. Index 1 is the 10:00~11:00 slot.
        AppRun.until(() -> popup().isShowing() && ((ListView) popup().getContentView()).getCount() == 8);
        pick(1);
        assertEquals("10:00~11:00", text(booking, R.id.tv_item));
        AppRun.type(booking, R.id.et_name, "张三");
        AppRun.type(booking, R.id.et_phone, "13800000001");
        click(booking, R.id.tv_add);
        // The submit has gone through once a view with the saveButton id exists on the booking
        // screen.
        AppRun.until(() -> booking.findViewById(R.id.saveButton) != null);

        // A fresh booking screen reaches the records list, so the booking is read back from the
        // server rather than from the first screen's state.
        booking.finish();
        MaintenanceAppointmentActivity2 again = openBooking();
        click(again, R.id.ibtn_case);
        ServingRecordActivity records = AppRun.next(again, ServingRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.serving_appoint_list);
        AppRun.until(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("合肥蜀山服务站", ((TextView) row.findViewById(R.id.noteText)).getText().toString());
        // Only the slot's end of the schedule text is checked; the date part before it depends on
        // the day the test runs.
        assertTrue(((TextView) row.findViewById(R.id.scheduleText)).getText().toString().endsWith(" 10:00~11:00"));
    }

    @Test
    public void anEmptyMileageIsRefusedBeforeAnyBookingIsSent() {
        MaintenanceAppointmentActivity2 booking = openBooking();
        AppRun.type(booking, R.id.et_name, "张三");
        click(booking, R.id.iv_clearmileage);
        click(booking, R.id.tv_add);
        assertEquals("里程数不能为空", AppRun.lastToast());
        // A null progress dialog shows the empty mileage was caught before any request was
        // started.
        assertNull(booking.progressDialog);
    }

    /** The older booking map, opened for a city as its intent asks (nothing in the app opens it). */
    private static MaintenanceAppointmentActivity openMap() {
        MaintenanceAppointmentActivity map = AppRun.start(MaintenanceAppointmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MaintenanceAppointmentActivity.class).putExtra("city", "合肥"));
        // Two stations is the count the server returns for 合肥; the map is only handed back once
        // they have loaded.
        AppRun.until(() -> map.stations.size() == 2);
        return map;
    }

    /** The map's station list, for the same city chosen again; its rows populated. */
    private static ServingAppointListActivity openStationList(MaintenanceAppointmentActivity map) {
        click(map, R.id.tv_city);
        // Tapping the city starts the city chooser; its result, code 257 with the city extra, is
        // delivered by hand, and the map responds by opening its station list.
        Intent chooser = shadowOf(map).getNextStartedActivity();
        assertEquals(CityChooseActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(map).receiveResult(chooser, 257, new Intent().putExtra("city", "合肥"));
        ServingAppointListActivity list = AppRun.next(map, ServingAppointListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.appoint_station_list);
        // Lays out the list's rows as child views, so getChildAt returns real rows and their
        // buttons can be clicked.
        shadowOf(rows).populateItems();
        assertEquals("合肥蜀山服务站", ((TextView) rows.getChildAt(1).findViewById(R.id.nameText)).getText().toString());
        return list;
    }

    private RepairAppointmentActivity openRepair() {
        ServingAppointListActivity list = openStationList(openMap());
        ListView rows = (ListView) list.findViewById(R.id.appoint_station_list);
        // The row's navButton, not a tap on the row itself, opens the repair booking for that
        // station.
        rows.getChildAt(1).findViewById(R.id.navButton).performClick();
        return AppRun.next(list, RepairAppointmentActivity.class);
    }

    @Test
    public void theCardOfAStationPickedFromTheListBooksAndNavigates() {
        MaintenanceAppointmentActivity map = openMap();
        ServingAppointListActivity list = openStationList(map);
        ListView rows = (ListView) list.findViewById(R.id.appoint_station_list);
        // Tapping a row makes the list screen set its result; the test passes that result back to
        // the map with the list's own intent as the request.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        shadowOf(map).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        card.findViewById(R.id.map_station_details).performClick();
        assertEquals(RepairAppointmentActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        card.findViewById(R.id.map_station_navigation).performClick();
        // The navigation button starts an intent aimed at that package name rather than a generic
        // map intent.
        assertEquals("com.autonavi.minimap", shadowOf(map).getNextStartedActivity().getPackage());
    }

    @Test
    public void aRepairIsBookedAtAStationWithItsDescription() {
        RepairAppointmentActivity repair = openRepair();
        AppRun.type(repair, R.id.repair_description, "冷启动异响");
        // Five characters typed leave "还可输入5字", so the counter counts down from a limit of 10.
        assertEquals("还可输入5字", text(repair, R.id.num));
        click(repair, R.id.commit_button);
        AppRun.until(() -> repair.isFinishing());
        assertEquals("预约成功", AppRun.lastToast());
        assertTrue(server.requests.contains("POST psgcars/LJTEST00000000001/repairs"));
        // The reservation's mobile number comes from the logged-in account, not from anything
        // typed on the form.
        assertEquals("13800000001", server.reservations().get(0).get("userMobile"));
    }

    @Test
    public void anEmptyRepairDescriptionIsRefusedAndTheFormStays() {
        RepairAppointmentActivity repair = openRepair();
        click(repair, R.id.commit_button);
        // An empty description still gives a toast, but the screen does not finish, so the user
        // keeps the form.
        AppRun.until(() -> "预约失败".equals(AppRun.lastToast()));
        assertFalse(repair.isFinishing());
    }

    @Test
    public void recordsOfTheCarOneRecordsDetailAndADeleteAfterConfirming() {
        for (String description : new String[] {"刹车异响", "空调不制冷"}) {
            // Two repair bookings for the same station are made directly through the API, and the
            // test waits until the server has logged both POSTs.
            CarApi.getInstance().addRepairReservation(RuntimeEnvironment.getApplication(), "LJTEST00000000001",
                    "13800000001", description, "st-1", new RepairAppointmentResponseHandler(new Handler()));
        }
        AppRun.until(() -> server.requests.stream().filter("POST psgcars/LJTEST00000000001/repairs"::equals).count() >= 2);
        MaintenanceAppointmentActivity2 booking = openBooking();
        click(booking, R.id.ibtn_case);
        ServingRecordActivity records = AppRun.next(booking, ServingRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.serving_appoint_list);
        AppRun.until(() -> list.getAdapter().getCount() == 2);
        // Rows must exist as child views for the clicks and long clicks below.
        shadowOf(list).populateItems();

        list.getChildAt(0).performClick();
        MaintenanceAppointMentDetailActivity detail = AppRun.next(records, MaintenanceAppointMentDetailActivity.class);
        assertEquals("合肥包河服务站", text(detail, R.id.reservation_station_name));
        assertEquals("预约车辆：皖A12345", text(detail, R.id.reservation_car));
        // The call button needs the station's details, which load separately from the reservation
        // shown.
        AppRun.until(() -> detail.station != null);
        click(detail, R.id.reservation_call);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the dialog's click handler time to start the dial intent before the test reads it.
        AppRun.idleFor(100);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0551-63000001", dial.getDataString());

        // Deleting is a long press followed by a confirmation dialog; the adapter then drops to
        // one entry and a DELETE is logged.
        assertTrue(list.getChildAt(1).performLongClick());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> list.getAdapter().getCount() == 1);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("DELETE reservations/")));
        records.finish();
        // Reopening the records shows one entry, so the delete reached the server and did not only
        // change the adapter.
        click(booking, R.id.ibtn_case);
        ServingRecordActivity reopened = AppRun.next(booking, ServingRecordActivity.class);
        ListView left = (ListView) reopened.findViewById(R.id.serving_appoint_list);
        AppRun.until(() -> left.getAdapter().getCount() == 1);
    }

    /** Opens the map screen's station list. */
    private static ServingStationListActivity openList(ServingStationActivity map) {
        click(map, R.id.btn_list);
        return AppRun.next(map, ServingStationListActivity.class);
    }

    private static String[] names(ListView list) {
        // Station names in adapter order, so assertArrayEquals also checks the order the list
        // shows.
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((ServingStation) list.getAdapter().getItem(i)).stationName;
        }
        return names;
    }

    @Test
    public void nearbyStationsOnTheMapAndInTheListNearestFirstAndAStationsPopup() {
        // Permission granted and a GPS fix set at 31.79, 117.31, so the map searches near that
        // point and finds 3 stations.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.79);
        here.setLongitude(117.31);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        RescueJobsTest.tapFunction(home, 3);
        ServingStationActivity map = AppRun.next(home, ServingStationActivity.class);
        AppRun.until(() -> map.stations.size() == 3);

        ServingStationListActivity list = openList(map);
        ListView rows = (ListView) list.findViewById(R.id.list);
        // Nearest first from the fixed location: both Hefei stations come before the Wuhu one.
        assertArrayEquals(new String[] {"合肥包河服务站", "合肥蜀山服务站", "芜湖镜湖服务站"}, names(rows));
        shadowOf(rows).performItemClick(1);
        assertTrue(list.isFinishing());
        // The request intent is taken from the map's started-for-result activity, so the map
        // treats the returned station as its own request's answer.
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivityForResult().intent,
                shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        View station = popup().getContentView();
        assertEquals("合肥蜀山服务站", ((TextView) station.findViewById(R.id.map_details_name)).getText().toString());

        station.findViewById(R.id.map_details_navigation).performClick();
        // Navigation from this popup gives the check_gaode_status toast instead of starting an
        // intent.
        assertEquals(map.getString(R.string.check_gaode_status), AppRun.lastToast());

        station.findViewById(R.id.map_details_call).performClick();
        // The call button asks first; the dialog's right button starts the dial.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0551-63000002", dial.getDataString());

        station.findViewById(R.id.map_details_confirm).performClick();
        AppRun.until(() -> "默认维修站设置成功！".equals(AppRun.lastToast()));
        assertTrue(server.requests.contains("PATCH psgcars/LJTEST00000000001"));
        assertEquals("st-2", PassengerCarApplication.getInstance().getServingStation().stationId);
        // Once the station is the default, its popup hides the set-default control.
        assertFalse(station.findViewById(R.id.map_details_default).isShown());
    }

    @Test
    public void stationsOfAChosenCityWhenLocatingIsNotAllowed() {
        RescueJobsTest.tapFunction(home, 3);
        ServingStationActivity map = AppRun.next(home, ServingStationActivity.class);
        // The left button of the location dialog declines, so the map falls back to the city
        // shown, 合肥, and loads its 2 stations.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        AppRun.until(() -> map.stations.size() == 2);
        assertEquals("合肥", text(map, R.id.tv_city));
        ServingStationListActivity list = openList(map);
        assertArrayEquals(new String[] {"合肥包河服务站", "合肥蜀山服务站"}, names((ListView) list.findViewById(R.id.list)));
        list.finish();

        click(map, R.id.tv_city);
        Intent chooser = shadowOf(map).getNextStartedActivity();
        assertEquals(CityChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // Returning 芜湖 from the chooser reloads the map with that city's single station.
        shadowOf(map).receiveResult(chooser, 257, new Intent().putExtra("city", "芜湖"));
        AppRun.until(() -> map.stations.size() == 1);
        assertEquals("芜湖", text(map, R.id.tv_city));
        list = openList(map);
        assertArrayEquals(new String[] {"芜湖镜湖服务站"}, names((ListView) list.findViewById(R.id.list)));
    }

    @Test
    public void theDefaultStationIsShownAndChangedToOneOfTheChosenArea() {
        ServingStation current = new ServingStation();
        current.stationId = "st-1";
        current.stationName = "合肥包河服务站";
        current.address = "安徽省合肥市包河区紫云路100号";
        ServingStationModifyActivity modify = AppRun.start(ServingStationModifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServingStationModifyActivity.class).putExtra("station", current));
        // The screen opens with a dialog; the left button dismisses it before the station name is
        // checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        assertEquals("合肥包河服务站", text(modify, R.id.tv_station_name));

        click(modify, R.id.btn_headview_more);
        // One item on the area wheel picks the area whose list holds the two stations checked
        // next.
        turn(R.id.wheel_first, 1);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        ListView rows = (ListView) modify.findViewById(R.id.personality_information_lv_business_order_details_menu);
        AppRun.until(() -> rows.getAdapter().getCount() == 2);
        shadowOf(rows).performItemClick(1);
        MaintenanceStationInformationActivity info = AppRun.next(modify, MaintenanceStationInformationActivity.class);
        assertEquals("合肥蜀山服务站", text(info, R.id.tv_station_name));
        click(info, R.id.tv_set_default_station);
        // The info screen's result, the chosen station, is passed back by hand; modify then asks
        // the server to set it, which shows the toast and the new name.
        shadowOf(modify).receiveResult(shadowOf(modify).getNextStartedActivityForResult().intent,
                shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        AppRun.until(() -> "默认维修站设置成功！".equals(AppRun.lastToast()));
        assertEquals("合肥蜀山服务站", text(modify, R.id.tv_station_name));
        assertTrue(server.requests.contains("PATCH psgcars/LJTEST00000000001"));
    }
}
