package com.jh.PassengerCarCarNet.activity;

import static com.jh.PassengerCarCarNet.activity.ScreenDriver.await;
import static com.jh.PassengerCarCarNet.activity.ScreenDriver.dialogText;
import static com.jh.PassengerCarCarNet.activity.ScreenDriver.enterPassword;
import static com.jh.PassengerCarCarNet.activity.ScreenDriver.fleetTab;
import static com.jh.PassengerCarCarNet.activity.ScreenDriver.press;
import static com.jh.PassengerCarCarNet.activity.ScreenDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.jh.PassengerCarCarNet.AppRun;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.SwitchInfo;
import com.jh.PassengerCarCarNet.entity.TboxStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/**
 * The T-box settings and the in-car Wi-Fi (demo02's S7, from the profile tab) and the remote car
 * check (demo01's S3 with a fault in its stability control, from the remote-control tab).
 */
@RunWith(RobolectricTestRunner.class)
public class TboxAndCheckJobsTest {
    private Store server;

    @Before
    public void setUp() {
        server = AppRun.server();
        // A user who let the app locate the phone: the services tab asks for nothing.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void tboxSwitchIsSentAsAParameterCommandAndTheAlarmPushesAreUnsubscribed() {
        HomeActivity home = AppRun.home("demo02", "demo456");
        OtherSettingsActivity settings = openSettings(home);
        // The switches mean nothing until the settings have been read.
        await(() -> settings.activitySetting != null);
        assertFalse(settings.txSwitch.isOpened());

        settings.txSwitch.performClick();
        enterPassword("654321");
        // The switch is checked only after the command's result toast.
        await(() -> settings.getString(R.string.activity_remote_ctrl_dorr_close_auto).equals(AppRun.lastToast()));
        // The parameters read again after the result show the switch as the T-box now has it.
        await(() -> settings.txSwitch.isOpened());

        settings.stadisSwitch.performClick();
        settings.ingSwitch.performClick();
        // Each alarm switch sends its own subscription PATCH, so two presses wait for two.
        await(() -> server.requests.stream().filter("PATCH my/subscription"::equals).count() >= 2);
        settings.finish();
        OtherSettingsActivity again = openSettings(home);
        // A reopened screen reads the subscription back from the server: both off.
        await(() -> !again.stadisSwitch.isOpened() && !again.ingSwitch.isOpened());
    }

    @Test
    public void wifiNameAndPasswordAreChangedAfterTheSecurityPasswordAndBadOnesRefused() {
        HomeActivity home = AppRun.home("demo02", "demo456");
        OtherSettingsActivity settings = openSettings(home);
        AppRun.click(settings, R.id.otherset_wifi);
        WifiActivity wifi = AppRun.next(settings, WifiActivity.class);
        await(() -> "S7-tbox".equals(text(wifi, R.id.name)));
        assertEquals("11111111", text(wifi, R.id.password));

        AppRun.click(wifi, R.id.clear_name);
        AppRun.click(wifi, R.id.submit);
        assertEquals("Wifi名称不能为空", AppRun.lastToast());
        // Spaces are dropped as typed: "My S7" becomes "MyS7".
        type(wifi, R.id.name, "My S7");
        assertEquals("MyS7", text(wifi, R.id.name));
        AppRun.click(wifi, R.id.clear_password);
        // Seven characters, one short of the eight-character minimum.
        type(wifi, R.id.password, "abc1234");
        AppRun.click(wifi, R.id.submit);
        assertEquals("Wifi密码不能少于8位", AppRun.lastToast());

        // One more key makes eight: "abc12345".
        type(wifi, R.id.password, "5");
        AppRun.click(wifi, R.id.submit);
        enterPassword("654321");
        // Kept to tell the read after the reply apart from the one before.
        TboxStatus before = wifi.currentInfo;
        await(() -> wifi.getString(R.string.wifi_state_change).equals(AppRun.lastToast()));
        // The fields show what the car reports when it is read again after the reply.
        await(() -> wifi.currentInfo != before);
        assertEquals("MyS7", text(wifi, R.id.name));
        assertEquals("abc12345", text(wifi, R.id.password));

        // With its T-box off line the car takes no change, and the user is told so.
        server.setOnline("LJTEST00000000003", false);
        AppRun.click(wifi, R.id.submit);
        enterPassword("654321");
        // Offline is reported in a dialog, not a toast.
        await(() -> wifi.getString(R.string.tbox_offline).equals(dialogText()));
    }

    @Test
    public void carCheckRunsAfterTheSecurityPasswordAndListsTheFaultySystem() {
        HomeActivity home = AppRun.home("demo01", "demo123");
        AppRun.click(home, R.id.tab_home);
        fleetTab(home).findViewById(R.id.car_check_layout).performClick();
        CarCheckActivity check = AppRun.next(home, CarCheckActivity.class);
        // The latest checkup is fetched on opening; the check is started only after it.
        await(() -> server.requests.contains("GET cars/LJTEST00000000001/checkups/latest"));

        check.checkView.performClick();
        // The check asks to confirm, then for the security password.
        press(R.id.dialog_right_button);
        enterPassword("123456");
        await(() -> check.checkView.isRunning() && check.checkResult != null);
        assertEquals(View.VISIBLE, check.itemList.getVisibility());
        assertTrue(text(check, R.id.text_update_time).startsWith("数据时间："));
        // One system is listed under 注意事项, all the others checked as normal.
        assertEquals(1, check.groupAdapter.getChildrenCount(0));
        SwitchInfo fault = (SwitchInfo) check.groupAdapter.getChild(0, 0);
        assertEquals("电子稳定控制系统 ", fault.getName());
        assertEquals(2, fault.getLevel());
        // The normal group holds every checked item except the one fault.
        assertEquals(check.itemAdapter.getCount() - 1, check.groupAdapter.getChildrenCount(1));
        // A fault keeps the grade below 100.
        assertTrue(check.checkResult.getGrade() < 100);
    }

    /** Opens the T-box settings from the profile tab, where the S7 shows the entry. */
    private static OtherSettingsActivity openSettings(HomeActivity home) {
        // The entry depends on the car model, known only once the car infos are loaded.
        await(() -> PassengerCarApplication.getInstance().hasCarInfos());
        View entry = AppRun.tab(home, 2).getView().findViewById(R.id.ll_other_settings);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        return AppRun.next(home, OtherSettingsActivity.class);
    }

    /** Types text key by key at the end of a field, as a keyboard does. */
    private static void type(android.app.Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        for (char key : text.toCharArray()) {
            // Appending one character at a time runs the field's filters and watchers per key, as
            // the space dropping needs.
            field.getText().append(String.valueOf(key));
        }
    }
}
