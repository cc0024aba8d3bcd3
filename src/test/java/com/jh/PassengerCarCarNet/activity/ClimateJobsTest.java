package com.jh.PassengerCarCarNet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jh.PassengerCarCarNet.activity.ScreenDriver.await;
import static com.jh.PassengerCarCarNet.activity.ScreenDriver.dialogText;
import static com.jh.PassengerCarCarNet.activity.ScreenDriver.enterPassword;
import static com.jh.PassengerCarCarNet.activity.ScreenDriver.openCommand;
import static com.jh.PassengerCarCarNet.activity.ScreenDriver.passwordHint;
import static com.jh.PassengerCarCarNet.activity.ScreenDriver.press;
import static com.jh.PassengerCarCarNet.activity.ScreenDriver.text;

import android.view.MotionEvent;
import android.view.View;

import com.jh.PassengerCarCarNet.AppRun;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleState;
import com.jh.PassengerCarCarNet.horizontalwheelview.TosAdapterView;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/**
 * Air conditioning, air purifier, seat heating and seat ventilation of demo02's S7 (the trim that
 * has them all), opened from the remote-control tab's command pages as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class ClimateJobsTest {
    private static final String VIN = "LJTEST00000000003";
    private static final String SAFE_KEY = "654321";

    private Store server;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = AppRun.server();
        // A user who let the app locate the phone: the services tab asks for nothing.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        home = AppRun.home("demo02", "demo456");
    }

    @Test
    public void airConditioningIsSwitchedOnAtTheWheelsTemperatureAfterTheSecurityPassword() {
        AirConditionActivity ac = openCommand(home, "空调", AirConditionActivity.class);
        await(() -> ac.findViewById(R.id.ac_open).isEnabled());
        assertEquals("空调状态：关闭", text(ac, R.id.ac_status));
        assertEquals("22℃", text(ac, R.id.ac_temperature));
        // A tap two places right of the centre turns the wheel to 24℃.
        TosAdapterView wheel = (TosAdapterView) ac.findViewById(R.id.ac_temperature_wheel);
        tap(wheel, wheel.getWidth() / 2f + 2 * wheel.getWidth() / 5f);
        assertEquals("24℃", text(ac, R.id.ac_temperature));

        AppRun.click(ac, R.id.ac_open);
        press(R.id.dialog_right_button);
        enterPassword(SAFE_KEY);
        await(() -> "空调已开启".equals(dialogText()));
        await(() -> ac.findViewById(R.id.ac_close).isEnabled());
        assertEquals("空调状态：开启", text(ac, R.id.ac_status));
        // The car's state, read again, reports the temperature it was switched on at.
        assertEquals("24℃", text(ac, R.id.ac_temperature));
        assertEquals(7, wheel.getSelectedItemPosition());
    }

    @Test
    public void airConditioningRefusesAWrongPasswordAndReportsACarThatCannotTakeTheCommand() {
        AirConditionActivity ac = openCommand(home, "空调", AirConditionActivity.class);
        await(() -> ac.findViewById(R.id.ac_open).isEnabled());
        AppRun.click(ac, R.id.ac_open);
        press(R.id.dialog_right_button);
        enterPassword("000000");
        await(() -> passwordHint() != null);
        assertEquals("安防密码输入错误，请重新输入!", passwordHint());

        server.setOnline(VIN, false);
        enterPassword(SAFE_KEY);
        await(() -> "车辆状态不允许执行该操作".equals(dialogText()));
        assertEquals("空调状态：关闭", text(ac, R.id.ac_status));
    }

    @Test
    public void airPurifierIsSwitchedOnRunAtHighSpeedAndItsAirQualityRefreshed() {
        AirActivity air = openCommand(home, "空气净化器", AirActivity.class);
        await(() -> "35".equals(text(air, R.id.pollute_pm_value)));
        assertEquals("空气净化器状态：关机", text(air, R.id.air_state));
        assertEquals("优 ", text(air, R.id.short_des));

        AppRun.click(air, R.id.air_bottom);
        press(R.id.dialog_right_button);
        enterPassword(SAFE_KEY);
        await(() -> "空气净化器已开启".equals(dialogText()));
        await(() -> air.getString(R.string.switch_off).equals(text(air, R.id.power_text)));
        assertEquals("空气净化器状态 : 自动", text(air, R.id.air_state));

        AppRun.click(air, R.id.fan_high);
        press(R.id.dialog_right_button);
        enterPassword(SAFE_KEY);
        await(() -> "风速切换成功".equals(dialogText()));
        await(() -> "空气净化器状态 : 高速".equals(text(air, R.id.air_state)));
        assertTrue(((android.widget.RadioButton) air.findViewById(R.id.fan_high)).isChecked());

        // A refresh asks the car for a new report and reads it.
        AppRun.click(air, R.id.refresh_button);
        await(() -> "刷新成功".equals(dialogText()));
        assertTrue(server.requests.contains("POST cars/" + VIN + "/statuses"));
        assertEquals("35", text(air, R.id.pollute_pm_value));
    }

    @Test
    public void seatHeatingSetsTheLevelChosenForEachSeat() {
        SeatHeatingActivity seats = openCommand(home, "座椅加热", SeatHeatingActivity.class);
        WheelView left = (WheelView) seats.findViewById(R.id.leftSeatHeatLevels);
        WheelView right = (WheelView) seats.findViewById(R.id.rightSeatHeatLevels);
        await(() -> seats.carStatus != null);
        spin(left, 0);
        spin(right, 2);

        AppRun.click(seats, R.id.heat);
        press(R.id.dialog_right_button);
        enterPassword(SAFE_KEY);
        VehicleState before = seats.carStatus;
        await(() -> seats.getString(R.string.carControlSuccess).equals(AppRun.lastToast()));
        // The car's state read after the result puts the wheels on the levels it reports.
        await(() -> seats.carStatus != before);
        assertEquals(0, left.getCurrentItem());
        assertEquals(2, right.getCurrentItem());
        // Closed, the screen no longer listens for car states.
        seats.onDestroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.getBroadcastReceiver() instanceof SeatHeatingBroadcastReceiver));
    }

    @Test
    public void seatVentilationSetsDriverAndPassengerLevelsAndTheResultUpdatesTheScreen() {
        SeatVentilationActivity seats = openCommand(home, "座椅通风", SeatVentilationActivity.class);
        WheelView driver = (WheelView) seats.findViewById(R.id.seatventilation_left_wheel);
        WheelView passenger = (WheelView) seats.findViewById(R.id.seatventilation_right_wheel);
        await(() -> seats.vehicleState != null);
        spin(driver, 1);
        spin(passenger, 2);
        assertEquals(seats.getString(R.string.ventilation_low_all), text(seats, R.id.seatventilation_high));

        AppRun.click(seats, R.id.seatventilation_high);
        press(R.id.dialog_right_button);
        enterPassword(SAFE_KEY);
        VehicleState before = seats.vehicleState;
        await(() -> seats.getString(R.string.send_success).equals(AppRun.lastToast()));
        await(() -> seats.vehicleState != before);
        assertEquals(1, driver.getCurrentItem());
        assertEquals(2, passenger.getCurrentItem());
    }

    /**
     * Taps a view at x and lets it animate for half a second; the frames' draw passes, which
     * Robolectric leaves out, are stood for by computeScroll.
     */
    private static void tap(View view, float x) {
        float y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        for (int frame = 0; frame < 30; frame++) {
            AppRun.idleFor(16);
            view.computeScroll();
        }
    }

    /** Drags a wheel until the given item is in the middle, lets go and lets it come to rest. */
    private static void spin(WheelView wheel, int item) {
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // Dragging down brings the items above into the middle.
        float step = wheel.getCurrentItem() > item ? 4 : -4;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; wheel.getCurrentItem() != item; i++) {
            assertTrue("wheel stuck at " + wheel.getCurrentItem(), i < 500);
            y += step;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Held still before letting go, so the wheel is not flung.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_MOVE, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 6100, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.idleFor(500);
    }

}
