package com.jh.PassengerCarCarNet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.AppRun;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.CallCarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.util.AppPrefs;
import server.Store;

/**
 * The remote-control tab and the call-car screen against the backend stand-in: the car's state
 * drawn, the car picked, status queried, commands behind the security password with their
 * results by polling or by push.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {
    /**
     * The account demo01 opens on CAR; OFFLINE_CAR is the other entry of its car list, and its
     * tbox refuses commands.
     */
    private static final String CAR = "LJTEST00000000001";
    private static final String OFFLINE_CAR = "LJTEST00000000002";

    private Store server;

    @Before
    public void setUp() {
        // served and count read server.requests while holding the server's lock, because the app
        // adds requests while the test runs.
        server = AppRun.server();
    }

    @Test
    public void carStateIsDrawnAndQueriedAgainByPolling() {
        FleetStateFragment fleet = fleet("demo01", "demo123");
        assertEquals("S3 皖A12345", fleet.carNameText.getText().toString());
        assertEquals(Collections.nCopies(4, true), drawn(fleet, "primaryFrontLeft", "primaryFrontRight", "primaryRearLeft", "primaryRearRight"));
        assertEquals(Collections.nCopies(4, true), drawn(fleet, "secondaryFrontLeft", "secondaryFrontRight", "secondaryRearLeft", "secondaryRearRight"));
        assertEquals(true, ReflectionHelpers.getField(fleet.controlView, "trunkState"));
        List<Object> pressures = drawn(fleet, "pressureFrontLeft", "pressureFrontRight", "pressureRearLeft", "pressureRearRight");
        // Only the four values are checked, not which tyre holds which. The raw List cast lets the
        // Float values sort.
        Collections.sort((List) pressures);
        assertEquals(List.of(2.3f, 2.4f, 2.4f, 2.4f), pressures);

        AppRun.click(fleet.getActivity(), R.id.tv_query);
        // The result shows as the title of a message dialog; message() is null until that dialog
        // is showing.
        waitFor(() -> "车辆状态获取成功".equals(message()));
        assertTrue(served("GET cars/" + CAR + "/statuses/"));
        // The button reads the refresh label only once the query has ended, so the test cannot end
        // mid-query.
        waitFor(() -> fleet.getString(R.string.refresh).equals(fleet.queryButton.getText().toString()));
    }

    @Test
    public void pickingTheOtherCarMakesItTheDefaultAndItsOfflineTboxRefusesCommands() {
        FleetStateFragment fleet = fleet("demo01", "demo123");
        AppRun.click(fleet.getActivity(), R.id.car_select_layout);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.drop_down_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second of the two cars, OFFLINE_CAR.
        list.performItemClick(list, 1, 1);
        waitFor(() -> OFFLINE_CAR.equals(fleet.carState.getVin()));
        assertEquals("M4 皖A67890", fleet.carNameText.getText().toString());
        assertTrue(served("PATCH my/defaultcar"));
        assertEquals(OFFLINE_CAR, AppPrefs.getInstance(fleet.getActivity()).getDefaultCar());
        assertEquals(OFFLINE_CAR, PassengerCarApplication.getInstance().getCurrentCarPlate());
        // The menu for this car has only these three commands.
        assertEquals(List.of("开锁", "闭锁", "寻车"), fleet.allMenuNames);

        command(fleet, "闭锁");
        password("123456");
        // The refusal comes as a toast, not as a message dialog.
        waitFor(() -> fleet.getString(R.string.tbox_not_online_all_command).equals(AppRun.lastToast()));
        AppRun.click(fleet.getActivity(), R.id.tv_query);
        // Waits for both the status request and the button coming back, so the toast checked next
        // belongs to this query. For this car the query is a POST.
        waitFor(() -> served("POST cars/" + OFFLINE_CAR + "/statuses") && fleet.queryButton.isClickable());
        assertEquals(fleet.getString(R.string.tbox_not_online_all_command), AppRun.lastToast());
    }

    @Test
    public void commandsReportTheirResultByPollingAndTheCarViewFollows() {
        FleetStateFragment fleet = fleet("demo01", "demo123");
        command(fleet, "降窗");
        // The warning before opening the windows, confirmed once for good.
        click(ShadowDialog.getLatestDialog(), R.id.left_button);
        password("123456");
        waitFor(() -> "降窗成功".equals(message()));
        // With no push sent, the result can only have come from polling the instructions.
        assertTrue(served("GET cars/" + CAR + "/instructions/"));
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(fleet.controlView, "secondaryFrontLeft"));
        assertEquals(Collections.nCopies(4, false), drawn(fleet, "secondaryFrontLeft", "secondaryFrontRight", "secondaryRearLeft", "secondaryRearRight"));
        // The left button of the window warning is what turns isDoNotShowTips on.
        assertTrue(AppPrefs.getInstance(fleet.getActivity()).isDoNotShowTips());
    }

    @Test
    public void eachCommandOfTheMenuTakesItsResultFromThePush() {
        FleetStateFragment fleet = fleet("demo01", "demo123");
        // Each row holds the menu name, the action code the push reports for it, and the expected
        // dialog title.
        String[][] commands = {{"开锁", "2", "开锁成功"}, {"闭锁", "1", "闭锁成功"}, {"降窗", "7", "降窗成功"},
                {"升窗", "6", "升窗成功"}, {"开启后备箱", "8", "后备箱已开启"}, {"寻车", "3", "寻车成功"}};
        for (String[] c : commands) {
            command(fleet, c[0]);
            if (c[0].equals("降窗")) {
                // The window warning shows again in this test and is answered with the right
                // button.
                click(ShadowDialog.getLatestDialog(), R.id.right_button);
            }
            // sendWith waits for a new commandUuid, so the push arrives only after the server
            // holds the command.
            sendWith(fleet, "123456");
            pushResult(c[1], "1");
            waitFor(() -> c[2].equals(message()));
        }
        // Every result came by push, so no instruction was polled.
        assertFalse(served("GET cars/" + CAR + "/instructions/"));
        assertEquals(true, ReflectionHelpers.getField(fleet.controlView, "headLampOn"));
        waitFor(() -> Boolean.FALSE.equals(ReflectionHelpers.getField(fleet.controlView, "trunkState")));
        // headLampOn is set after the loop. It is off again once 10 s of app clock have passed.
        AppRun.idleFor(10_000);
        assertEquals(false, ReflectionHelpers.getField(fleet.controlView, "headLampOn"));

        command(fleet, "闭锁");
        sendWith(fleet, "123456");
        // Result "0" for the same action gives the failure title instead.
        pushResult("1", "0");
        waitFor(() -> "指令执行失败".equals(message()));
    }

    @Test
    public void engineStartAndStopAskForTheStateFirst() {
        FleetStateFragment fleet = fleet("demo02", "demo456");
        assertTrue(fleet.allMenuNames.containsAll(List.of("启动", "熄火")));
        command(fleet, "启动");
        // The dialog comes only after the state has been asked for, so the test waits for its
        // right button to carry the start label.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.right_button) != null
                && fleet.getString(R.string.start_label).equals(text(ShadowDialog.getLatestDialog(), R.id.right_button)));
        click(ShadowDialog.getLatestDialog(), R.id.right_button);
        sendWith(fleet, "654321");
        // LJTEST00000000003 is the car demo02 opens on, so the push names it explicitly.
        pushResult("LJTEST00000000003", "12", "1");
        waitFor(() -> "启动成功".equals(message()));

        command(fleet, "启动");
        // A second start is refused with a toast, with no dialog and no command.
        waitFor(() -> "该车辆已处于启动状态".equals(AppRun.lastToast()));

        command(fleet, "熄火");
        waitFor(() -> fleet.getString(R.string.start_label).equals(text(ShadowDialog.getLatestDialog(), R.id.right_button)));
        click(ShadowDialog.getLatestDialog(), R.id.right_button);
        sendWith(fleet, "654321");
        pushResult("LJTEST00000000003", "16", "1");
        waitFor(() -> "熄火成功".equals(message()));
        command(fleet, "熄火");
        waitFor(() -> "该车辆已处于熄火状态".equals(AppRun.lastToast()));
    }

    @Test
    public void aWrongOrEmptySecurityPasswordIsRefused() {
        FleetStateFragment fleet = fleet("demo01", "demo123");
        command(fleet, "开锁");
        password("000000");
        // A wrong password keeps the dialog open and shows the error in tv_plate_input.
        waitFor(() -> "安防密码输入错误，请重新输入!".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_plate_input)));
        // An empty password is refused before any request.
        password("");
        assertEquals("请输入安防密码", AppRun.lastToast());
        // The only POST is the one the wrong password made.
        assertEquals(1, count("POST cars/" + CAR + "/instructions"));
    }

    @Test
    public void callingTheCarSendsItToThePickUpPointAndFollowsItsDrive() {
        AppRun.home("demo01", "demo123");
        // The screen reads the car list, so it must be loaded before the screen opens.
        waitFor(() -> PassengerCarApplication.getInstance().hasCarInfos());
        // Nothing in the app opens this screen; it runs from a plain intent.
        CallCarActivity call = AppRun.start(CallCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallCarActivity.class));
        // Opening the screen asks for the default car's location.
        waitFor(() -> served("GET cars/" + CAR + "/location"));
        AppRun.click(call, R.id.text_start);
        // Start is refused until a car type is picked.
        assertEquals("请先选择车辆", AppRun.lastToast());
        AppRun.click(call, R.id.text_car_no);
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 1 of the type list is SUV.
        types.performItemClick(types, 1, 1);
        assertEquals("SUV", text(call, R.id.text_car_no));

        AppRun.click(call, R.id.text_start);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_plate_input) != null);
        password("123456");
        waitFor(() -> "车控成功!".equals(AppRun.lastToast()));
        assertEquals(View.VISIBLE, call.findViewById(R.id.layout_progress).getVisibility());

        // Steps of 500 ms let the call move on between checks. The calling labels come first, then
        // 叫车 returns on btn_submit.
        waitFor(() -> "呼叫中".equals(text(call, R.id.text_start)) && "取消呼叫".equals(text(call, R.id.btn_submit)), 500);
        waitFor(() -> "叫车".equals(text(call, R.id.btn_submit)), 500);

        // Pulling the panel down puts 呼叫 back and hides the progress layout.
        pullDown(call.findViewById(R.id.over_scroll_layout));
        waitFor(() -> "呼叫".equals(text(call, R.id.text_start)), 500);
        assertEquals(View.GONE, call.findViewById(R.id.layout_progress).getVisibility());
    }

    /** Logs in and opens the remote-control tab once it shows the current car's state. */
    private FleetStateFragment fleet(String account, String password) {
        // Tab 0 of the home screen is the remote-control tab.
        FleetStateFragment fleet = (FleetStateFragment) AppRun.tab(AppRun.home(account, password), 0);
        waitFor(() -> fleet.carState != null && fleet.queryButton.isClickable());
        return fleet;
    }

    /** Taps the menu entry with this name, on its page of the menu pager. */
    private static void command(FleetStateFragment fleet, String name) {
        // Each menu page has four slots of label and icon. The label finds the entry and the icon
        // takes the click.
        int[][] slots = {{R.id.textview1, R.id.imageview1}, {R.id.textview2, R.id.imageview2},
                {R.id.textview3, R.id.imageview3}, {R.id.textview4, R.id.imageview4}};
        for (int page = 0; page < fleet.pageViews.size(); page++) {
            View view = (View) fleet.pageViews.get(page);
            for (int[] slot : slots) {
                if (name.equals(((TextView) view.findViewById(slot[0])).getText().toString())) {
                    // The page is shown first, so the click lands on the visible page.
                    fleet.viewPager.setCurrentItem(page);
                    view.findViewById(slot[1]).performClick();
                    return;
                }
            }
        }
        // A name found on no page fails the test.
        throw new AssertionError("no menu entry " + name);
    }

    /** Types the security password into the dialog on top and confirms it. */
    private static void password(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.et_plate_input);
        // Key by key: the field clears itself when more than one character comes at once.
        for (char key : password.toCharArray()) {
            input.append(String.valueOf(key));
        }
        click(dialog, R.id.right_button);
        // The 100 ms lets the app handle the confirm before the caller checks anything.
        AppRun.idleFor(100);
    }

    /** Confirms the command with the password and waits until the server has taken it. */
    private static void sendWith(FleetStateFragment fleet, String password) {
        // before may be null for the first command. The wait needs an id that is non-null and
        // different from it.
        String before = fleet.commandUuid;
        password(password);
        waitFor(() -> fleet.commandUuid != null && !fleet.commandUuid.equals(before));
    }

    /** The push service's word on a command: its type and result, as the car reported them. */
    private static void pushResult(String action, String result) {
        pushResult(CAR, action, result);
    }

    private static void pushResult(String vin, String action, String result) {
        // The push carries JSON inside a string. content is escaped into description, so
        // {"action":"2"} is sent as {\"action\":\"2\"}.
        String content = "{\"content\":{\"action\":\"" + action + "\",\"result\":\"" + result + "\",\"vin\":\"" + vin + "\"}}";
        // Limited to the app's package, so only its own receiver gets the broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("message", "{\"title\":\"车控\",\"description\":\"" + content.replace("\"", "\\\"") + "\"}"));
    }

    /** The text of the message dialog on top, if that is one. */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog is showing, so waitFor keeps polling.
        return dialog != null && dialog.isShowing() ? text(dialog, R.id.title) : null;
    }

    private static String text(Dialog dialog, int id) {
        // Tolerates a missing dialog or view, so waitFor can call it before the dialog exists.
        View view = dialog == null ? null : dialog.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static List<Object> drawn(FleetStateFragment fleet, String... fields) {
        List<Object> values = new ArrayList<>();
        for (String field : fields) {
            values.add(ReflectionHelpers.getField(fleet.controlView, field));
        }
        return values;
    }

    /**
     * Prefix match: a request counts whatever follows the given path.
     */
    private boolean served(String prefix) {
        synchronized (server) {
            return server.requests.stream().anyMatch(r -> r.startsWith(prefix));
        }
    }

    /**
     * Exact match, unlike served, so repeats are counted.
     */
    private long count(String request) {
        synchronized (server) {
            return server.requests.stream().filter(request::equals).count();
        }
    }

    /** A finger pulling the panel down by more than its height. */
    private static void pullDown(View panel) {
        long t = SystemClock.uptimeMillis();
        float x = panel.getWidth() / 2f;
        // The last point lies 110 px past the panel height. For a 500 px panel the finger goes
        // from y 10 to 610, 600 px down and 100 more than the panel.
        float[] ys = {10, 40, 110 + panel.getHeight()};
        // All events share down time t, and event times step by 10 ms.
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, ys[1], 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, ys[2], 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, ys[2], 0));
    }

    private static void waitFor(BooleanSupplier condition) {
        // The default step is 100 ms of app clock.
        waitFor(condition, 100);
    }

    /** Lets the app's clock run in steps while the stand-in answers, until the condition holds. */
    private static void waitFor(BooleanSupplier condition, long step) {
        AppRun.until(() -> {
            // The clock moves first, so the condition is never checked before the app has run one
            // step.
            AppRun.idleFor(step);
            return condition.getAsBoolean();
        });
    }
}
