package com.jh.PassengerCarCarNet.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.AppRun;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.HomeActivity;
import com.jh.PassengerCarCarNet.activity.LoginActivity;
import com.jh.PassengerCarCarNet.activity.RefreshService;
import com.jh.PassengerCarCarNet.activity.ValidationGesturePasswordActivity;
import com.jh.PassengerCarCarNet.activity.WebViewActivity;
import com.jh.PassengerCarCarNet.activity.WelcomeActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.response.CarApi;
import app.util.ApiUrls;
import server.Store;

/**
 * Push messages of each kind the receiver handles, delivered through the push stand-in's own
 * broadcast, and the token refresh that RefreshService schedules while the app is in front.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * demo01 opens on this car, shown as "S3 皖A12345".
     */
    private static final String CAR = "LJTEST00000000001";

    private Store server;
    private Application app;

    @Before
    public void setUp() {
        server = AppRun.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void carStateAndParameterResultsReachTheOpenScreens() {
        HomeActivity home = AppRun.home("demo01", "demo123");
        Object fleet = AppRun.tab(home, 0);
        waitFor(() -> "刷新".equals(text(home, R.id.tv_query)) && home.findViewById(R.id.tv_query).isClickable());
        AppRun.click(home, R.id.tv_query);
        // The car reports once the app holds the server's answer to the query.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(fleet, "waitingResult"));
        // A state.new push naming the car settles the pending query.
        push("{\"title\":\"车辆状态\",\"description\":\"{\\\"code\\\":\\\"state.new\\\",\\\"content\\\":{\\\"vin\\\":\\\"" + CAR + "\\\"}}\"}");
        waitFor(() -> "车辆状态获取成功".equals(text(ShadowDialog.getLatestDialog(), R.id.title)));
        assertFalse("answered by the push, not by polling", served("GET cars/" + CAR + "/statuses/"));

        // This message is flat, not title and description. The receiver passes uuid, result and
        // vin on in a modifyparams broadcast.
        push("{\"code\":\"params.config.result.new\",\"uuid\":\"u-7\",\"result\":\"1\",\"vin\":\"" + CAR + "\"}");
        Intent params = lastBroadcast("com.jh.PassengerCarCarNet.modifyparams");
        assertEquals("u-7", params.getStringExtra("uuid"));
        assertEquals("1", params.getStringExtra("result"));
        assertEquals(CAR, params.getStringExtra("vin"));
    }

    @Test
    public void alarmsAndNewsBecomeNotificationsThatOpenTheAppAtTheirLink() {
        HomeActivity home = AppRun.home("demo01", "demo123");
        waitFor(() -> PassengerCarApplication.getInstance().hasCarInfos());
        String lowBattery = "{\"title\":\"低电量告警\",\"description\":\"{\\\"content\\\":{\\\"vin\\\":\\\"" + CAR + "\\\"}}\"}";
        String expected = app.getString(R.string.pushmsg_lvl0_lowbattery_notifycontent_text_header) + "S3 皖A12345"
                + app.getString(R.string.pushmsg_lvl0_lowbattery_notifycontent_text_footer);

        // With the app in front, the alarm shows as a dialog and posts no notification.
        AppRun.inFront(home.getComponentName());
        push(lowBattery);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.pushmsg_lvl0_lowbattery_notifytitle_text), text(dialog, R.id.title));
        assertEquals(expected, text(dialog, R.id.message));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        AppRun.inFront(new ComponentName("com.android.launcher", "com.android.launcher.Launcher"));
        push(lowBattery);
        // Behind the launcher, the same push becomes notification 110 with type 200 and no url.
        assertNotification(110, 200, null, expected);
        // With no task at all, as when a push wakes the app's process, the app is as much behind.
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of());
        push("{\"title\":\"车辆已点火\",\"description\":\"{\\\"code\\\":\\\"alarm.fire.on.new\\\"}\"}");
        assertNotification(110, 300, null, "车辆已点火");
        push("{\"title\":\"电量告警\",\"description\":\"{\\\"code\\\":\\\"alarm.powerlevel.new\\\",\\\"content\\\":{\\\"des\\\":\\\"蓄电池电量过低\\\"}}\"}");
        assertNotification(110, 400, null, "蓄电池电量过低");
        push("{\"title\":\"活动服务\",\"description\":\"{\\\"content\\\":{\\\"description\\\":\\\"秋季保养\\\",\\\"url\\\":\\\"http://127.0.0.1:8090/act/1\\\"}}\"}");
        // A full url is kept as given.
        assertNotification(1, 400, "http://127.0.0.1:8090/act/1", "秋季保养");
        push("{\"title\":\"调查问卷\",\"description\":\"{\\\"content\\\":{\\\"description\\\":\\\"满意度调查\\\",\\\"url\\\":\\\"questionnaires/3\\\"}}\"}");
        // A relative url gets ApiUrls.apiRoot in front. A second news push reuses id 1 and
        // replaces the first.
        Intent open = assertNotification(1, 500, ApiUrls.apiRoot + "questionnaires/3", "满意度调查");

        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class, open);
        // The 2.5 s covers the welcome screen's wait before it hands on.
        AppRun.idleFor(2500);
        // The login screen of a kept session hands on to the gesture check at once and finishes.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).create().get();
        ValidationGesturePasswordActivity gesture = AppRun.next(login, ValidationGesturePasswordActivity.class);
        // Points 0, 1, 2, 5 are the top row, then the right cell of the middle row.
        draw(gesture.findViewById(R.id.gestureLockViewGroup), 0, 1, 2, 5);
        Intent page = shadowOf(gesture).getNextStartedActivity();
        // After the gesture the app opens the web page at the pushed link.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiUrls.apiRoot + "questionnaires/3", page.getStringExtra("url"));
    }

    @Test
    public void theTokenIsRefreshedOnScheduleWhileTheAppIsInFrontUntilLogout() {
        HomeActivity home = AppRun.home("demo01", "demo123");
        Intent started = shadowOf(home).getNextStartedService();
        assertEquals(RefreshService.class.getName(), started.getComponent().getClassName());
        // Auto-schedule makes alarms fire as the clock advances, so the service's schedule
        // actually runs.
        ShadowAlarmManager.setAutoSchedule(true);
        ServiceController<RefreshService> service = Robolectric.buildService(RefreshService.class, started).create().startCommand(0, 1);
        String token = CarApi.getInstance().getToken();

        AppRun.inFront(home.getComponentName());
        // 240 s in front gives exactly one refresh.
        AppRun.idleFor(240_000);
        waitFor(() -> !token.equals(CarApi.getInstance().getToken()));
        assertEquals(1, count("POST users/login/refresh/token"));

        AppRun.inFront(new ComponentName("com.android.launcher", "com.android.launcher.Launcher"));
        // The same span behind the launcher, plus a second of margin, adds no refresh.
        AppRun.idleFor(240_000);
        AppRun.idleFor(1000);
        assertEquals(1, count("POST users/login/refresh/token"));

        AppRun.inFront(home.getComponentName());
        AppRun.tab(home, 2);
        AppRun.click(home, R.id.tv_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
        // Logout stops the service. Destroying it must leave no alarm, so no refresh follows.
        assertEquals(RefreshService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        AppRun.idleFor(240_000);
        AppRun.idleFor(1000);
        assertEquals(1, count("POST users/login/refresh/token"));
    }

    /** A finger drawing the pattern through these points of the 3 x 3 grid. */
    private static void draw(View grid, int... points) {
        // Cells come from the shorter side, and the grid is centred. In a 300 x 360 grid a cell is
        // 100 px and the y offset 30, so point 5 is at x 250, y 180.
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = (grid.getWidth() - 3 * cell) / 2 + (points[i] % 3 + 0.5f) * cell;
            float y = (grid.getHeight() - 3 * cell) / 2 + (points[i] / 3 + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Event times step by 1 ms from t, so the moves stay in order.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == points.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Delivers a message the way the push service does, through the push stand-in's broadcast. */
    private void push(String message) {
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(app.getPackageName())
                .putExtra("message", message));
        // The 100 ms lets the receiver act before the caller checks.
        AppRun.idleFor(100);
    }

    /** Checks the notification under this id and returns the intent it opens. */
    private Intent assertNotification(int id, int type, String url, String text) {
        Notification notification = shadowOf(notifications()).getNotification(id);
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(type, open.getIntExtra("type", 0));
        assertEquals(url, open.getStringExtra("url"));
        return open;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Searches from the end, so the latest matching broadcast wins.
     */
    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no broadcast " + action);
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        // Returns null while the dialog or the view is missing.
        return dialog == null || dialog.findViewById(id) == null ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private boolean served(String prefix) {
        synchronized (server) {
            return server.requests.stream().anyMatch(r -> r.startsWith(prefix));
        }
    }

    private long count(String request) {
        synchronized (server) {
            return server.requests.stream().filter(request::equals).count();
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        AppRun.until(() -> {
            AppRun.idleFor(100);
            return condition.getAsBoolean();
        });
    }
}
