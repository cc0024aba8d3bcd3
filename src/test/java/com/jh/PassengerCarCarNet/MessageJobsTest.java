package com.jh.PassengerCarCarNet;

import static com.jh.PassengerCarCarNet.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.activity.ActivitiesActivity;
import com.jh.PassengerCarCarNet.activity.FireStatusActivity;
import com.jh.PassengerCarCarNet.activity.HomeActivity;
import com.jh.PassengerCarCarNet.activity.LoginActivity;
import com.jh.PassengerCarCarNet.activity.LowPowerAlarmsActivity;
import com.jh.PassengerCarCarNet.activity.QuestionnaireActivity;
import com.jh.PassengerCarCarNet.activity.ReminderActivity;
import com.jh.PassengerCarCarNet.activity.ValidationGesturePasswordActivity;
import com.jh.PassengerCarCarNet.activity.WebViewActivity;
import com.jh.PassengerCarCarNet.activity.WelcomeActivity;
import com.jh.PassengerCarCarNet.entity.TimeStats;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import app.util.AppPrefs;
import server.Store;

/** The message centre and its lists, from the profile tab and from the push deep links. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private static final String VIN1 = "LJTEST00000000001";
    /**
     * With no api.host property set, this reads "null:8090" and the page URL checks below fail.
     */
    private static final String HOST = System.getProperty("api.host") + ":8090";

    private Store server;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = AppRun.server();
        home = AppRun.home("demo01", "demo123");
        AppRun.tab(home, 2);
        // Tab 2 is the profile tab. Its first tips fetch has to be done before a test counts tips
        // requests or reads the badges.
        AppRun.until(() -> server.requests.contains("GET my/tips"));
    }

    /** As AppRun.until, with the app's clock running: some replies reach the screen a second late. */
    private static void waitFor(BooleanSupplier condition) {
        AppRun.until(() -> {
            // Each poll moves the app's clock 50 ms, so a reply posted one second late is reached
            // after about 20 polls.
            AppRun.idleFor(50);
            return condition.getAsBoolean();
        });
    }

    private ReminderActivity messageCentre() {
        click(home, R.id.iv_has_reminder);
        return AppRun.next(home, ReminderActivity.class);
    }

    private static String shown(Activity screen, int id) {
        TextView view = (TextView) screen.findViewById(id);
        // A hidden view reads as "", so a count that is hidden and a count that was never filled
        // look the same.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** The user last looked at every list a week ago. */
    private void lastLookedAWeekAgo() {
        TimeStats seen = new TimeStats();
        // 7 * 24 * 3600_000L is 604,800,000 ms, kept long by the L. All four fields get the same
        // instant.
        seen.startTime = seen.endTime = seen.totalTime = seen.maxValue = System.currentTimeMillis() - 7 * 24 * 3600_000L;
        AppPrefs.getInstance(home).saveRefreshTimes(seen);
    }

    @Test
    public void theMessageCentreShowsTheCachedCountsThenTheServers() {
        lastLookedAWeekAgo();
        ReminderActivity centre = messageCentre();
        // The first opening has nothing cached, so the count stays hidden until the server
        // answers.
        assertEquals("", shown(centre, R.id.low_power_alarm_num));
        waitFor(() -> "1".equals(shown(centre, R.id.low_power_alarm_num)));
        assertEquals("蓄电池电量低", shown(centre, R.id.low_power_alarm_text));
        assertEquals("4", shown(centre, R.id.fire_status_num));
        assertEquals("车辆已熄火", shown(centre, R.id.fire_status_text));
        assertEquals("2", shown(centre, R.id.activity_num));
        assertEquals("春季免费检测活动", shown(centre, R.id.activity_text));
        assertEquals("1", shown(centre, R.id.questionnaire_status));
        assertEquals("用车满意度调查", shown(centre, R.id.questionnaire_text));

        // A new alarm on the server. The cached "1" shows at once on return, and only the later
        // reply raises it to "2".
        server.reportLowBattery(VIN1);
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(centre);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(centre);
        assertEquals("1", shown(centre, R.id.low_power_alarm_num));
        waitFor(() -> "2".equals(shown(centre, R.id.low_power_alarm_num)));
    }

    @Test
    public void openingAListMarksItsMessagesRead() {
        lastLookedAWeekAgo();
        ReminderActivity centre = messageCentre();
        waitFor(() -> "1".equals(shown(centre, R.id.questionnaire_status)));
        click(centre, R.id.questionnaire_bar);
        AppRun.next(centre, QuestionnaireActivity.class);
        // Returning from the list resumes the centre, and the questionnaire count is hidden from
        // then on.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(centre);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(centre);
        assertEquals("", shown(centre, R.id.questionnaire_status));
        // This waits for further tips fetches and then 1100 ms, past the one-second delay. The
        // check below then sees the state after a server reply, not just the resume.
        waitFor(() -> server.requests.stream().filter("GET my/tips"::equals).count() >= 3);
        AppRun.idleFor(1100);
        assertEquals("", shown(centre, R.id.questionnaire_status));
        // Only the opened list is marked read; the activity count is left as it was.
        assertEquals("2", shown(centre, R.id.activity_num));
    }

    /** Taps the notification of a push of this kind and unlocks with the gesture. */
    private <T extends Activity> T deepLink(int type, Class<T> target) {
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class,
                new Intent(home, WelcomeActivity.class).putExtra("type", type));
        // 2000 ms lets the welcome screen hand on to login before its next intent is read.
        AppRun.idleFor(2000);
        // The login screen hands on to the gesture lock from onCreate and finishes there, so, as
        // on a device, it is only created.
        Intent toLogin = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).create().get();
        assertTrue(login.isFinishing());
        ValidationGesturePasswordActivity lock = AppRun.next(login, ValidationGesturePasswordActivity.class);
        // The lock needs its layout first: draw works from the grid's size, and at 0 x 0 every
        // point would land at the corner.
        AppRun.idleFor(100);
        // Points are numbered row by row from 0 at the top left. This is the top row, then the
        // middle of the right column.
        draw(lock.findViewById(R.id.gestureLockViewGroup), 0, 1, 2, 5);
        return AppRun.next(lock, target);
    }

    /** Joins the points of the 3 x 3 grid with one finger. */
    private static void draw(View grid, int... points) {
        // The cell is a third of the shorter side, and the square is centred. On 480 x 600: cell
        // 160, y offset 60, and point 5 lands at x 400, y 300.
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = (grid.getWidth() - 3 * cell) / 2 + (points[i] % 3 + 0.5f) * cell;
            float y = (grid.getHeight() - 3 * cell) / 2 + (points[i] / 3 + 0.5f) * cell;
            // Moves are 50 ms apart. The first point is the down event, and the up comes 10 ms
            // after the last move, at the same spot.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Drags a finger down (positive) or up (negative) over the view by a share of its height. */
    private static void pull(View layout, float share) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // A negative share drags upward. At height 800 and share -0.8, dy is -640 and the finger
        // ends at y -240, above the view.
        float dy = layout.getHeight() * share;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a tenth each, 10 ms apart, so the drag reads as one gesture.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        // 300 ms lets the layout act on the released pull before the caller checks.
        AppRun.idleFor(300);
    }

    private static int rows(Activity screen, int list) {
        // This counts adapter items, not the rows laid out on screen.
        return ((ListView) screen.findViewById(list)).getAdapter().getCount();
    }

    private static View row(Activity screen, int list, int position) {
        // getChildAt counts from the first visible row, not from the start of the adapter, and
        // rows exist only after layout.
        AppRun.idleFor(100);
        return ((ListView) screen.findViewById(list)).getChildAt(position);
    }

    @Test
    public void theLowBatteryPushOpensTheAlarmHistory() {
        LowPowerAlarmsActivity alarms = deepLink(200, LowPowerAlarmsActivity.class);
        AppRun.until(() -> rows(alarms, R.id.alarm_list) == 1);
        TextView detail = (TextView) row(alarms, R.id.alarm_list, 0).findViewById(R.id.photo_item_detail_view);
        assertEquals("车辆S3 皖A12345发出报警", detail.getText().toString());
    }

    @Test
    public void theIgnitionPushOpensTheRecordsPageByPage() {
        server.drive(VIN1, 10);
        FireStatusActivity records = deepLink(300, FireStatusActivity.class);
        // The first page holds 20 rows. The next holds the last 4, which makes 24.
        AppRun.until(() -> rows(records, R.id.list_firestatus) == 20);
        View layout = records.findViewById(R.id.refresh_firestatus);
        ListView list = (ListView) records.findViewById(R.id.list_firestatus);
        // The list is scrolled to its last row, so the upward pull asks for the next page instead
        // of a refresh.
        list.setSelection(19);
        AppRun.idleFor(100);
        pull(layout, -0.8f);
        AppRun.until(() -> rows(records, R.id.list_firestatus) == 24);
        // Past the last page an empty page comes back: nothing is added and the paging stays put.
        AppRun.idleFor(1500);
        list.setSelection(23);
        AppRun.idleFor(100);
        pull(layout, -0.8f);
        // Three record requests: the first page, the second, and the empty one past the end.
        AppRun.until(() -> server.requests.stream().filter(("GET cars/" + VIN1 + "/firestatus")::equals).count() >= 3);
        AppRun.idleFor(1500);
        assertEquals(24, rows(records, R.id.list_firestatus));
    }

    @Test
    public void anActivityOpensItsPage() {
        ReminderActivity centre = messageCentre();
        click(centre, R.id.activity_bar);
        ActivitiesActivity activities = AppRun.next(centre, ActivitiesActivity.class);
        AppRun.until(() -> rows(activities, R.id.listView) == 2);
        View first = row(activities, R.id.listView, 0);
        assertEquals("春季免费检测活动", ((TextView) first.findViewById(R.id.photo_item_detail_view)).getText().toString());
        first.performClick();
        Intent page = shadowOf(activities).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL carries the activity's id, joined onto the app's host.
        assertEquals(HOST + "/psgcarapp/activities/1", page.getStringExtra("url"));
    }

    @Test
    public void aQuestionnaireOpensItsPage() {
        ReminderActivity centre = messageCentre();
        click(centre, R.id.questionnaire_bar);
        QuestionnaireActivity questionnaires = AppRun.next(centre, QuestionnaireActivity.class);
        AppRun.until(() -> rows(questionnaires, R.id.questionnaire_list) == 1);
        View first = row(questionnaires, R.id.questionnaire_list, 0);
        assertEquals("用车满意度调查", ((TextView) first.findViewById(R.id.photo_item_detail_view)).getText().toString());
        first.performClick();
        Intent page = shadowOf(questionnaires).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(HOST + "/psgcarapp/questionnaires/q-1", page.getStringExtra("url"));
        // The questionnaire list comes from the server, not only from the tips.
        assertTrue(server.requests.contains("GET questionnaires"));
    }
}
