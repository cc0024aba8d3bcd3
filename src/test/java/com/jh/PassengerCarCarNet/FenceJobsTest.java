package com.jh.PassengerCarCarNet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.activity.FencSettingDetailActivity;
import com.jh.PassengerCarCarNet.activity.FenceQuickSetupActivity;
import com.jh.PassengerCarCarNet.activity.FenceSettingActivity;
import com.jh.PassengerCarCarNet.activity.HomeActivity;
import com.jh.PassengerCarCarNet.entity.MapMarkerIcon;
import com.jh.PassengerCarCarNet.view.HomeView;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppPrefs;
import server.Store;

/** Geo-fences, from the home grid's fence entry: the list and its switches, the map editor, quick setup. */
@RunWith(RobolectricTestRunner.class)
public class FenceJobsTest {
    private static final String VIN = "LJTEST00000000001";
    /** The car's position in the seed. */
    private static final double LAT = 31.82;
    private static final double LON = 117.23;
    private Store server;
    private ActivityController<FenceSettingActivity> fencesScreen;

    @Before
    public void setUp() {
        server = AppRun.server();
    }

    /** Waits for the condition while the app's clock runs on, for the replies it posts late. */
    static void until(BooleanSupplier condition) {
        // Each round also moves the app's clock on by 50 ms, so delayed posts run too.
        // AppRun.until alone runs only work already due.
        AppRun.until(() -> {
            AppRun.idleFor(50);
            return condition.getAsBoolean();
        });
    }

    /**
     * Taps a function's cell in the home grid, once the home screen has the user's cars. A function
     * the grid doesn't offer by default is put first, as a user does through "more services".
     */
    static void openService(HomeActivity home, int function) {
        until(() -> PassengerCarApplication.getInstance().hasCarInfos());
        HomeView grid = (HomeView) AppRun.tab(home, 1).getView().findViewById(R.id.home_view);
        int cell = 0;
        // Stops at the cell whose icon index is the function; cell equals the size when there is
        // none.
        while (cell < grid.getFunctions().size() && ((MapMarkerIcon) grid.getFunctions().get(cell)).index != function) {
            cell++;
        }
        if (cell == grid.getFunctions().size()) {
            AppPrefs prefs = new AppPrefs(home);
            // Once the tab is switched away and back, the grid rebuilds with this function in cell
            // 0.
            prefs.setFunctionIds(function + " ");
            prefs.setFunctionVersion("1.2.5");
            AppRun.tab(home, 0);
            AppRun.tab(home, 1);
            cell = 0;
        }
        // Four square cells per row, each a quarter of the grid's width. Example: width 400 and
        // cell 5 give x = 150, y = 150.
        float size = grid.getWidth() / 4f;
        float x = size * (cell % 4 + 0.5f);
        float y = size * (cell / 4 + 0.5f);
        long now = SystemClock.uptimeMillis();
        // A down and an up at one point, 50 ms apart, make a tap rather than a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The fence list, loaded. */
    private ListView openFences() {
        HomeActivity home = AppRun.home("demo01", "demo123");
        openService(home, 6);
        fencesScreen = AppRun.nextScreen(home, FenceSettingActivity.class);
        FenceSettingActivity fences = fencesScreen.get();
        ListView list = (ListView) fences.findViewById(R.id.list_fencesetting);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waits until the loading dialog is gone and every row is laid out, so getChildAt returns
        // each row.
        until(() -> !loading.isShowing() && list.getChildCount() == list.getAdapter().getCount());
        return list;
    }

    private static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Types the security password into its dialog, a key at a time, and confirms. */
    private static void enterSafeKey(String key) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.et_plate_input);
        for (char c : key.toCharArray()) {
            input.append(String.valueOf(c));
        }
        dialog.findViewById(R.id.right_button).performClick();
    }

    private Map<String, Object> fence(String name) {
        // Null when no fence on the server has the name.
        for (Map<String, Object> fence : server.fences(VIN)) {
            if (name.equals(fence.get("name"))) {
                return fence;
            }
        }
        return null;
    }

    private static JsonObject area(Map<String, Object> fence) {
        // The first area of the first setting. Its radius is in metres: a typed 2.5 km is stored
        // as 2500.
        return ((JsonElement) fence.get("fenceSettings")).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("areaList").get(0).getAsJsonObject();
    }

    @Test
    public void theListShowsTheFencesQuickOneFirstAndItsSwitchesTurnThemOnAndOff() {
        server.addFence(VIN, "公司", false, false, 31.85, 117.20, 1500);
        server.addFence(VIN, "快速创建的电子围栏", true, true, LAT, LON, 2000);
        ListView list = openFences();

        // The quick fence comes first in the list although it was added second.
        assertEquals("快速创建的电子围栏", rowText(list, 0, R.id.cellstate_tv_time));
        // The radius is shown in km: 2000 m reads as 2.0KM.
        assertEquals("防护半径：2.0KM", rowText(list, 0, R.id.cellstate_tv_status));
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cellstate_ck)).isChecked());
        assertEquals("公司", rowText(list, 1, R.id.cellstate_tv_time));
        assertEquals("防护半径：1.5KM", rowText(list, 1, R.id.cellstate_tv_status));
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.cellstate_ck)).isChecked());

        // Switching one on switches the other off: the car guards one fence.
        list.getChildAt(1).findViewById(R.id.cellstate_ck).performClick();
        until(() -> "设置成功".equals(AppRun.lastToast()));
        assertEquals(true, fence("公司").get("useable"));
        assertEquals(false, fence("快速创建的电子围栏").get("useable"));
        until(() -> !((CheckBox) list.getChildAt(0).findViewById(R.id.cellstate_ck)).isChecked());

        ShadowToast.reset();
        // Clicking the switch that is on turns it off, leaving no fence on.
        list.getChildAt(1).findViewById(R.id.cellstate_ck).performClick();
        until(() -> "设置成功".equals(AppRun.lastToast()));
        assertEquals(false, fence("公司").get("useable"));
    }

    @Test
    public void withFourFencesNoFifthCanBeAdded() {
        server.addFence(VIN, "快速创建的电子围栏", true, true, LAT, LON, 2000);
        for (String name : new String[] {"家", "公司", "学校"}) {
            server.addFence(VIN, name, false, false, LAT, LON, 1000);
        }
        ListView list = openFences();
        FenceSettingActivity fences = (FenceSettingActivity) list.getContext();

        // At four fences the add button shows the limit and starts no screen.
        assertEquals("*最多保存4个电子围栏", text(fences, R.id.btn_fencesetting_add));
        AppRun.click(fences, R.id.btn_fencesetting_add);
        assertNull(shadowOf(fences).getNextStartedActivity());
    }

    @Test
    public void aNewFenceIsCentredOnTheCarAndSavedAfterTheSafeKey() {
        ListView list = openFences();
        AppRun.click((Activity) list.getContext(), R.id.btn_fencesetting_add);
        FencSettingDetailActivity detail = AppRun.next((Activity) list.getContext(), FencSettingDetailActivity.class);
        // A new fence starts at the car's position, shown to five decimals.
        until(() -> text(detail, R.id.tv_fencesettingdetail_address).equals("北纬31.82000°, 东经117.23000°"));

        // The space is dropped: the saved fence is found under the name without it.
        AppRun.type(detail, R.id.et_fencesettingdetail_name, "公 司");
        AppRun.type(detail, R.id.et_fencesettingdetail_radius, "2.55");
        // The field keeps one decimal: 2.55 becomes 2.5, which is saved as 2500 m.
        assertEquals("2.5", text(detail, R.id.et_fencesettingdetail_radius));
        AppRun.click(detail, R.id.btn_fencesettingdetail_save);
        enterSafeKey("123456");
        until(detail::isFinishing);

        assertEquals("围栏保存成功", AppRun.lastToast());
        Map<String, Object> fence = fence("公司");
        assertEquals(true, fence.get("useable"));
        assertEquals(false, fence.get("quickCreat"));
        assertEquals(2500, area(fence).get("radius").getAsDouble(), 0);
        assertEquals(LAT, area(fence).get("lat").getAsDouble(), 1e-9);
        assertEquals(LON, area(fence).get("lon").getAsDouble(), 1e-9);
    }

    @Test
    public void aWrongSafeKeyAsksAgainAndSendsNothing() {
        ListView list = openFences();
        AppRun.click((Activity) list.getContext(), R.id.btn_fencesetting_add);
        FencSettingDetailActivity detail = AppRun.next((Activity) list.getContext(), FencSettingDetailActivity.class);
        until(() -> text(detail, R.id.tv_fencesettingdetail_address).startsWith("北纬"));
        AppRun.type(detail, R.id.et_fencesettingdetail_name, "家");
        AppRun.click(detail, R.id.btn_fencesettingdetail_save);
        Dialog asked = ShadowDialog.getLatestDialog();
        enterSafeKey("111111");

        until(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("安防密码输入错误，请重新输入",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_plate_input)).getText().toString());
        // A wrong key stops before the save: no fence request is recorded.
        assertFalse(server.requests.contains("POST cars/" + VIN + "/fences"));
        assertTrue(server.fences(VIN).isEmpty());
    }

    @Test
    public void aFenceIsEditedInPlace() {
        // The id the edit must keep.
        String id = server.addFence(VIN, "公司", false, true, 31.85, 117.20, 1500);
        ListView list = openFences();
        // Row 1, because the quick fence entry takes row 0 even when the server has no quick
        // fence.
        list.getChildAt(1).performClick();
        FencSettingDetailActivity detail = AppRun.next((Activity) list.getContext(), FencSettingDetailActivity.class);
        assertEquals("公司", text(detail, R.id.et_fencesettingdetail_name));
        assertEquals("1.5", text(detail, R.id.et_fencesettingdetail_radius));
        until(() -> text(detail, R.id.tv_fencesettingdetail_address).equals("北纬31.85000°, 东经117.20000°"));

        AppRun.type(detail, R.id.et_fencesettingdetail_radius, "3");
        AppRun.click(detail, R.id.btn_fencesettingdetail_save);
        enterSafeKey("123456");
        until(detail::isFinishing);

        assertEquals("围栏保存成功", AppRun.lastToast());
        List<Map<String, Object>> fences = server.fences(VIN);
        assertEquals(1, fences.size());
        assertEquals(id, fences.get(0).get("id"));
        assertEquals(3000, area(fences.get(0)).get("radius").getAsDouble(), 0);
        assertEquals(31.85, area(fences.get(0)).get("lat").getAsDouble(), 1e-9);
    }

    @Test
    public void deletingAFenceTakesItOffTheCar() {
        server.addFence(VIN, "公司", false, true, 31.85, 117.20, 1500);
        ListView list = openFences();
        list.getChildAt(1).performClick();
        FencSettingDetailActivity detail = AppRun.next((Activity) list.getContext(), FencSettingDetailActivity.class);
        // Pausing the list now makes its later resume reload it; until then the adapter keeps the
        // deleted row.
        fencesScreen.pause();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_fencesettingdetail_delete).getVisibility());

        AppRun.click(detail, R.id.btn_fencesettingdetail_delete);
        enterSafeKey("123456");
        until(detail::isFinishing);

        assertEquals("围栏删除成功", AppRun.lastToast());
        assertTrue(server.fences(VIN).isEmpty());
        // Still two rows, since the list reloads only when it resumes.
        assertEquals(2, list.getAdapter().getCount());
        fencesScreen.resume();
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals("快速创建的电子围栏", rowText(list, 0, R.id.cellstate_tv_time));
    }

    @Test
    public void quickSetupCirclesTheCarsLastPositionWithARadiusInRange() {
        ListView list = openFences();
        assertEquals("快速创建的电子围栏", rowText(list, 0, R.id.cellstate_tv_time));
        list.getChildAt(0).performClick();
        FenceQuickSetupActivity quick = AppRun.next((Activity) list.getContext(), FenceQuickSetupActivity.class);
        until(() -> text(quick, R.id.tv_fencequick_address).equals("北纬31.82000°, 东经117.23000°"));

        // Typing 800 leaves 500 in the field; the 5 km choice then sets 5, which is saved as 5000
        // m.
        AppRun.type(quick, R.id.et_fencequick_radius, "800");
        assertEquals("500", text(quick, R.id.et_fencequick_radius));
        AppRun.click(quick, R.id.rd_fencequick_5kim);
        assertEquals("5", text(quick, R.id.et_fencequick_radius));
        AppRun.click(quick, R.id.btn_fencequick_confirm);
        until(quick::isFinishing);

        assertEquals("围栏保存成功", AppRun.lastToast());
        Map<String, Object> fence = fence("快速创建的电子围栏");
        assertEquals(true, fence.get("quickCreat"));
        assertEquals(true, fence.get("useable"));
        assertEquals(5000, area(fence).get("radius").getAsDouble(), 0);
        assertEquals(LAT, area(fence).get("lat").getAsDouble(), 1e-9);
        assertEquals(LON, area(fence).get("lon").getAsDouble(), 1e-9);
    }

    @Test
    public void aCarThatIsOffTakesNoQuickFence() {
        ListView list = openFences();
        list.getChildAt(0).performClick();
        FenceQuickSetupActivity quick = AppRun.next((Activity) list.getContext(), FenceQuickSetupActivity.class);
        until(() -> text(quick, R.id.tv_fencequick_address).startsWith("北纬"));
        // Set offline after the position has loaded, so only the save meets the offline car.
        server.setOnline(VIN, false);
        AppRun.click(quick, R.id.rd_fencequick_1kim);
        AppRun.click(quick, R.id.btn_fencequick_confirm);

        String message = quick.getString(R.string.fence_set_no_network);
        until(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()));
        // The screen stays open and no fence is stored.
        assertFalse(quick.isFinishing());
        assertTrue(server.fences(VIN).isEmpty());
    }
}
