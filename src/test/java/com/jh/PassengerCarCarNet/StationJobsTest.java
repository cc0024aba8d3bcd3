package com.jh.PassengerCarCarNet;

import static com.jh.PassengerCarCarNet.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.activity.HomeActivity;
import com.jh.PassengerCarCarNet.activity.MaintenanceAppointmentActivity2;
import com.jh.PassengerCarCarNet.activity.ServingRecordActivity;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppPrefs;
import server.Store;

/**
 * Service stations (home grid #3), maintenance booking (#4) and the screens they lead to: the
 * station list and popup, the default station, repair booking and the reservation records.
 */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {
    private Store server;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = AppRun.server();
        home = AppRun.home("demo01", "demo123");
        // The grid as a user who chose stations, maintenance and rescue keeps it for the car.
        AppRun.tab(home, 0);
        new AppPrefs(RuntimeEnvironment.getApplication()).setFunctionIds("3 4 9 ");
        AppRun.tab(home, 1);
    }

    /** Like AppRun.until, but the app's clock runs on too, for replies the app posts delayed. */
    private static void await(java.util.function.BooleanSupplier condition) {
        AppRun.until(() -> {
            AppRun.idleFor(50);
            return condition.getAsBoolean();
        });
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks an entry of the list popup on screen. */
    private static void pick(int index) {
        ListView list = (ListView) popup().getContentView();
        shadowOf(list).performItemClick(index);
    }

    /** Turns a wheel of the wheel popup on screen by whole items (up: later items), as a drag does. */
    private static void turn(int wheelId, int items) {
        WheelView wheel = (WheelView) popup().getContentView().findViewById(wheelId);
        AppRun.idleFor(100);
        int itemHeight = wheel.getHeight() / 5;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x,
                    y - items * itemHeight * i / 10f, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y - items * itemHeight, 0));
        AppRun.idleFor(500);
    }

    private MaintenanceAppointmentActivity2 openBooking() {
        RescueJobsTest.tapFunction(home, 4);
        MaintenanceAppointmentActivity2 booking = AppRun.next(home, MaintenanceAppointmentActivity2.class);
        await(() -> !text(booking, R.id.et_mileage).isEmpty());
        return booking;
    }

    @Test
    public void maintenanceIsBookedInAFreeSlotOfTheChosenStationAndDayAndListed() {
        MaintenanceAppointmentActivity2 booking = openBooking();
        assertEquals("皖A12345", text(booking, R.id.tv_car));
        click(booking, R.id.tv_maintenance);
        pick(0);
        click(booking, R.id.tv_select_city);
        turn(R.id.wheel_first, 1);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("合肥市", text(booking, R.id.tv_select_city));
        click(booking, R.id.tv_date);
        turn(R.id.wheel_first, 1);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        AppRun.until(() -> server.requests.contains("GET repairstations"));
        AppRun.idleFor(500);
        click(booking, R.id.tv_station);
        pick(1);
        assertEquals("合肥蜀山服务站", text(booking, R.id.tv_station));
        AppRun.until(() -> popup().isShowing() && ((ListView) popup().getContentView()).getCount() == 8);
        pick(1);
        assertEquals("10:00-11:00", text(booking, R.id.tv_item));
        AppRun.type(booking, R.id.et_name, "张三");
        AppRun.type(booking, R.id.et_phone, "13800000001");
        click(booking, R.id.tv_add);
        AppRun.until(() -> booking.findViewById(R.id.saveButton) != null);

        booking.finish();
        MaintenanceAppointmentActivity2 again = openBooking();
        click(again, R.id.ibtn_case);
        ServingRecordActivity records = AppRun.next(again, ServingRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.serving_appoint_list);
        AppRun.until(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("合肥蜀山服务站", ((TextView) row.findViewById(R.id.noteText)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.scheduleText)).getText().toString().endsWith(" 10:00-11:00"));
    }
}
