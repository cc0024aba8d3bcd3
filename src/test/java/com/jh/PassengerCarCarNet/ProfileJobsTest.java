/*
 * Robolectric tests that drive the profile tab of HomeActivity against the in-process fake server
 * that AppRun supplies. setUp logs in as demo01, opens the profile tab and waits for its first
 * tips request. Each test clicks real views, answers any activity started for a result, and polls
 * with AppRun.until until the screen or server.requests shows the outcome. The helpers below
 * restart the activity's resume work, answer the crop request, and lay out list rows so that they
 * exist to be read.
 */
package com.jh.PassengerCarCarNet;

import static com.jh.PassengerCarCarNet.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.activity.AboutActivity;
import com.jh.PassengerCarCarNet.activity.AgreementActivity;
import com.jh.PassengerCarCarNet.activity.CarSwitchActivity;
import com.jh.PassengerCarCarNet.activity.ContractActivity;
import com.jh.PassengerCarCarNet.activity.CutActivity;
import com.jh.PassengerCarCarNet.activity.FeedBackActivity;
import com.jh.PassengerCarCarNet.activity.HomeActivity;
import com.jh.PassengerCarCarNet.activity.IntroductionActivity;
import com.jh.PassengerCarCarNet.activity.LoginActivity;
import com.jh.PassengerCarCarNet.activity.RefreshService;
import com.jh.PassengerCarCarNet.activity.ServingStationActivity;
import com.jh.PassengerCarCarNet.activity.VehicleManagementActivity;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.jh.PassengerCarCarNet.entity.ServingStation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import app.util.CachePaths;
import app.util.SearchHistoryStore;
import server.Store;

/** The profile tab's jobs: summary, avatar and background, badge, cache, logout, my vehicles, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * VIN1 is the car shown in row 0 and whose plate is edited; VIN2 is the car in row 1.
     */
    private static final String VIN1 = "LJTEST00000000001";
    private static final String VIN2 = "LJTEST00000000002";

    /**
     * The fake server logs each request as "VERB path", and the tests check those strings.
     */
    private Store server;
    private HomeActivity home;
    private View profile;

    @Before
    public void setUp() {
        server = AppRun.server();
        // A phone with its storage mounted, where the image cache and the crop files live.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        home = AppRun.home("demo01", "demo123");
        // Tab index 2 holds the profile fragment; its view is read directly throughout.
        profile = AppRun.tab(home, 2).getView();
        // Waiting for the first tips request means every test starts with the profile's initial
        // loading already under way.
        AppRun.until(() -> server.requests.contains("GET my/tips"));
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The user leaves the app and comes back to it. */
    private void leaveAndReturn() {
        // Pausing and then resuming makes the activity redo its resume work; the bell test depends
        // on this to refetch tips, and the cache test to recount the cache size. idleFor lets the
        // replies land.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
        AppRun.idleFor(100);
    }

    /** The activity the fragment started for a result, and its request as the app sent it. */
    private ShadowActivity.IntentForResult nextForResult() {
        // This pops the pending for-result request, so each call consumes one; the null check
        // fails fast if the click started nothing.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(request);
        return request;
    }

    /** Answers the crop request the app sent: the crop screen cuts the picture and returns it. */
    private void crop() {
        ShadowActivity.IntentForResult request = nextForResult();
        // Resolving through the package manager proves that the intent targets the app's own crop
        // screen.
        assertEquals(CutActivity.class.getName(),
                home.getPackageManager().resolveActivity(request.intent, 0).activityInfo.name);
        // The intent is copied so that CutActivity cannot change the request's intent, which is
        // needed unchanged to match the result back to its request.
        CutActivity cut = Robolectric.buildActivity(CutActivity.class, new Intent(request.intent)).setup().get();
        AppRun.idleFor(100);
        click(cut, R.id.confirm);
        // The crop screen's result code and intent go back to home as the answer to the original
        // request, as the platform would deliver them.
        shadowOf(home).receiveResult(request.intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
    }

    /**
     * A solid 400x300 PNG gives the gallery pick a real file that can be decoded and cropped.
     */
    private static File picture(File file) {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private View popupButton(int id) {
        // The avatar and background action sheets are popup windows, so their buttons are found in
        // the latest popup rather than in a dialog.
        return shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void showsTheUserAndTheCurrentCar() {
        // Car info arrives asynchronously after login, so the plate is polled for; the account and
        // the mobile number shown as nickname are already in place by then.
        AppRun.until(() -> "皖A12345".equals(text(profile, R.id.tv_car_info)));
        assertEquals("demo01", text(profile, R.id.tv_account_id));
        assertEquals("13800000001", text(profile, R.id.tv_nickname));
    }

    @Test
    public void anAvatarFromTheGalleryIsCroppedAndUploaded() {
        profile.findViewById(R.id.iv_avatar).performClick();
        // The second action-sheet button is the gallery choice, which the ACTION_PICK check on the
        // next request confirms.
        popupButton(R.id.action_sheet_second_button).performClick();
        ShadowActivity.IntentForResult pick = nextForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.fromFile(picture(new File(home.getFilesDir(), "picked.png")));
        // Answering the pick with RESULT_OK and the file's Uri makes the app issue the crop
        // request that crop() then handles.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        crop();
        assertNotNull(((ImageView) profile.findViewById(R.id.iv_avatar)).getDrawable());
        // The upload runs on its own thread, so the test waits until the server holds an avatar
        // for demo01.
        AppRun.until(() -> !server.avatar("demo01").isEmpty());
    }

    @Test
    public void aBackgroundFromTheGalleryIsCroppedAndKeptForTheUser() {
        profile.findViewById(R.id.layout_profile_wrapper).performClick();
        popupButton(R.id.action_sheet_second_button).performClick();
        ShadowActivity.IntentForResult pick = nextForResult();
        Uri picked = Uri.fromFile(picture(new File(home.getFilesDir(), "picked.png")));
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        crop();
        assertNotNull(profile.findViewById(R.id.layout_profile_wrapper).getBackground());
        // The background's path is stored under the user name; it must be demo01.jpg in the
        // external cache dir and must not be empty.
        String saved = SearchHistoryStore.getString2(home, "demo01", "");
        assertEquals(new File(CachePaths.externalCacheDirPath, "demo01.jpg"), new File(saved));
        assertTrue(new File(saved).length() > 0);
    }

    @Test
    public void theReminderBellFollowsTheUnreadCount() {
        ImageView bell = (ImageView) profile.findViewById(R.id.iv_has_reminder);
        // With nothing new since login, the bell starts in its plain state.
        waitFor(() -> shown(bell) == R.drawable.bell);
        // A new low-battery alarm for VIN1 makes the next tips reply count an unread alarm, which
        // turns the bell into its alert state once the screen refreshes.
        server.reportLowBattery(VIN1);
        leaveAndReturn();
        waitFor(() -> shown(bell) == R.drawable.bell_alert);
    }

    /** As AppRun.until, with the app's clock running: the tips reach the screen a second late. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        AppRun.until(() -> {
            AppRun.idleFor(50);
            return condition.getAsBoolean();
        });
    }

    private static int shown(ImageView image) {
        // Returns 0 for no drawable, otherwise the resource id the drawable was built from, so it
        // can be compared with R.drawable ids.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void clearingTheCacheEmptiesIt() {
        // The home tab's banner pictures land in the image cache.
        AppRun.until(() -> server.requests.stream().filter(r -> r.startsWith("GET filemanager/download/")).count() >= 2);
        AppRun.idleFor(500);
        leaveAndReturn();
        assertFalse("0.0B".equals(text(profile, R.id.tv_cache_size)));
        profile.findViewById(R.id.rl_clear_cache).performClick();
        // Clearing happens synchronously: the size and the toast are checked straight after the
        // click, with no polling.
        assertEquals("0.0B", text(profile, R.id.tv_cache_size));
        assertEquals("已清除缓存！", AppRun.lastToast());
    }

    @Test
    public void logoutStopsTheRefreshServiceAndReturnsToLogin() {
        profile.findViewById(R.id.tv_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(2131362306).performClick();
        // Confirming the dialog must stop RefreshService, start LoginActivity with the logout flag
        // set, finish home and clear the logged-in user.
        Intent stopped = shadowOf(home.getApplication()).getNextStoppedService();
        assertEquals(RefreshService.class.getName(), stopped.getComponent().getClassName());
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("logout", false));
        assertTrue(home.isFinishing());
        assertEquals(null, PassengerCarApplication.getInstance().getLoginUser());
    }

    private VehicleManagementActivity myVehicles() {
        // The list fills in two stages: the cars arrive with GET my/psgcars, and each station name
        // arrives later, so the test waits for row 1's station text.
        AppRun.until(() -> PassengerCarApplication.getInstance().hasCarInfos());
        profile.findViewById(R.id.rl_my_car).performClick();
        VehicleManagementActivity vehicles = AppRun.next(home, VehicleManagementActivity.class);
        AppRun.until(() -> server.requests.contains("GET my/psgcars") && row(vehicles, 1) != null
                && !text(row(vehicles, 1), R.id.car_station).isEmpty());
        return vehicles;
    }

    private static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.activity_vehicle_management_list_view);
        // Without a measure and layout pass, the ListView creates no child rows and getChildAt
        // returns null. Because the list is never scrolled, child index equals adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position);
    }

    @Test
    public void myVehiclesShowEachCarWithItsModelPictureAndStation() {
        VehicleManagementActivity vehicles = myVehicles();
        assertEquals("皖A12345", text(row(vehicles, 0), R.id.car_name));
        assertEquals("瑞风 M4", text(row(vehicles, 1), R.id.car_model));
        assertEquals("合肥蜀山服务站", text(row(vehicles, 1), R.id.car_station));
        AppRun.until(() -> ((ImageView) row(vehicles, 0).findViewById(R.id.car_photo)).getDrawable() != null
                && ((ImageView) row(vehicles, 1).findViewById(R.id.car_photo)).getDrawable() != null);
        // Each car's model picture is fetched by its own file id through the download route.
        assertTrue(server.requests.contains("GET filemanager/download/551db30f-7265-4563-920a-43643d857e62"));
        assertTrue(server.requests.contains("GET filemanager/download/8470070a-46a7-44c9-b5e1-558fc3d479f2"));
    }

    private static void typeKeys(EditText input, String keys) {
        // Appending one character at a time makes watchers and filters see each keystroke as
        // typing would, unlike a single setText.
        for (int i = 0; i < keys.length(); i++) {
            input.append(keys.substring(i, i + 1));
        }
    }

    @Test
    public void aPlateIsChangedOnlyInTheSevenCharacterForm() {
        VehicleManagementActivity vehicles = myVehicles();
        row(vehicles, 0).findViewById(R.id.car_detail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.et_plate_input);
        // "皖A1234" has 6 characters, so it fails the length check; "皖123456" has 7 but no letter
        // after the province character, so it fails the format check. Neither sends a PATCH.
        typeKeys(input, "皖A1234");
        dialog.findViewById(R.id.right_button).performClick();
        assertEquals("请检查车牌号位数", AppRun.lastToast());
        input.setText("");
        typeKeys(input, "皖123456");
        dialog.findViewById(R.id.right_button).performClick();
        assertEquals("请检查车牌号格式", AppRun.lastToast());
        assertFalse(server.requests.contains("PATCH psgcars/" + VIN1));
        input.setText("");
        // "皖A54321" is 7 characters in the right form; once it is saved, both the row and the
        // application's "model plate" description show it.
        typeKeys(input, "皖A54321");
        dialog.findViewById(R.id.right_button).performClick();
        AppRun.until(() -> "修改车牌号成功".equals(AppRun.lastToast()));
        assertEquals("皖A54321", text(row(vehicles, 0), R.id.car_name));
        assertEquals("S3 皖A54321", PassengerCarApplication.getInstance().getCarDescription(VIN1));
    }

    @Test
    public void anotherCarBecomesTheDefault() {
        VehicleManagementActivity vehicles = myVehicles();
        // Ticking row 1's radio sends PATCH my/defaultcar; after the success toast, only row 1
        // stays checked.
        row(vehicles, 1).findViewById(R.id.car_select_radio).performClick();
        AppRun.until(() -> vehicles.getString(2131427575).equals(AppRun.lastToast()));
        assertTrue(server.requests.contains("PATCH my/defaultcar"));
        assertTrue(((android.widget.RadioButton) row(vehicles, 1).findViewById(R.id.car_select_radio)).isChecked());
        assertFalse(((android.widget.RadioButton) row(vehicles, 0).findViewById(R.id.car_select_radio)).isChecked());
    }

    @Test
    public void aCarsStationRowOpensTheStationMapForThatCar() {
        VehicleManagementActivity vehicles = myVehicles();
        row(vehicles, 1).findViewById(R.id.car_select_area).performClick();
        Intent intent = shadowOf(vehicles).getNextStartedActivity();
        assertEquals(ServingStationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(VIN2, intent.getStringExtra("vin"));
        // The station map opens for VIN2 with "start" false and the car's current station passed
        // as "default".
        assertFalse(intent.getBooleanExtra("start", true));
        assertEquals("合肥蜀山服务站", ((ServingStation) intent.getParcelableExtra("default")).getStationName());
    }

    @Test
    public void theCarSwitchListsTheUsersCarsAndReturnsThePickedOne() {
        AppRun.until(() -> PassengerCarApplication.getInstance().hasCarInfos());
        // The switch screen is started with an empty CarInfo as "car". Picking row 1 returns
        // VIN2's CarInfo under "result" with RESULT_OK and finishes the screen; a second instance
        // shows that back finishes without a pick.
        Intent intent = new Intent(home, CarSwitchActivity.class).putExtra("car", new CarInfo());
        CarSwitchActivity carSwitch = AppRun.start(CarSwitchActivity.class, intent);
        ListView list = (ListView) carSwitch.findViewById(R.id.list_car);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("皖A67890", text(row, R.id.tv_title));
        list.performItemClick(row, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(carSwitch).getResultCode());
        CarInfo picked = shadowOf(carSwitch).getResultIntent().getParcelableExtra("result");
        assertEquals("LJTEST00000000002", picked.getCarId());
        assertTrue(carSwitch.isFinishing());

        CarSwitchActivity left = AppRun.start(CarSwitchActivity.class, intent);
        click(left, R.id.image_back);
        assertTrue(left.isFinishing());
    }

    @Test
    public void feedbackIsSentButNotEmpty() {
        profile.findViewById(R.id.rl_feedback).performClick();
        FeedBackActivity feedback = AppRun.next(home, FeedBackActivity.class);
        // An empty submit only shows the feedback_empty dialog. After text is entered, the counter
        // shows 6 characters, and exactly one POST my/feedback is sent before the screen finishes.
        click(feedback, R.id.submit);
        assertEquals(feedback.getString(R.string.feedback_empty),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        AppRun.type(feedback, R.id.feedback_input, "导航偶尔卡顿");
        assertEquals("6", text(feedback.getWindow().getDecorView(), R.id.feedback_count));
        click(feedback, R.id.submit);
        AppRun.until(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.messages_feedback_success), AppRun.lastToast());
        assertEquals(1, server.requests.stream().filter("POST my/feedback"::equals).count());
    }

    @Test
    public void aboutShowsTheVersionAndQrCodeAndLeadsToTheTerms() {
        profile.findViewById(R.id.rl_about).performClick();
        AboutActivity about = AppRun.next(home, AboutActivity.class);
        // The version line starts with the app name; the QR image comes from the qrcode download,
        // and the terms screen hides its agree button and loads the bundled HTML.
        assertTrue(text(about.getWindow().getDecorView(), R.id.tv_version).startsWith("示例应用"));
        AppRun.until(() -> ((ImageView) about.findViewById(R.id.iv_logo)).getDrawable() != null);
        assertTrue(server.requests.contains("GET filemanager/download/qrcode"));
        click(about, R.id.rl_contract);
        ContractActivity terms = AppRun.next(about, ContractActivity.class);
        assertEquals(View.GONE, terms.findViewById(R.id.agree).getVisibility());
        assertEquals("file:///android_asset/agreement.html",
                shadowOf((android.webkit.WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theIntroductionListsTheServices() {
        profile.findViewById(R.id.rl_introduction).performClick();
        IntroductionActivity intro = AppRun.next(home, IntroductionActivity.class);
        ListView list = (ListView) intro.findViewById(R.id.function_list);
        // The introduction list has exactly one row per entry of the HomeFunctions array.
        assertEquals(intro.getResources().getStringArray(R.array.HomeFunctions).length, list.getAdapter().getCount());
    }

    @Test
    public void theAgreementScreenShowsTheBundledTerms() {
        // Nothing in the app opens this screen; it is run from its plain intent.
        AgreementActivity agreement = AppRun.start(AgreementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class));
        // The agreement screen loads the same bundled terms page as the contract screen.
        assertEquals("file:///android_asset/agreement.html",
                shadowOf((android.webkit.WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
