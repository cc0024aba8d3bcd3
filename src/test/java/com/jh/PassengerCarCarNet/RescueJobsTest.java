package com.jh.PassengerCarCarNet;

import static com.jh.PassengerCarCarNet.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.activity.CAARescueActivity;
import com.jh.PassengerCarCarNet.activity.HomeActivity;
import com.jh.PassengerCarCarNet.activity.JACRescueActivity;
import com.jh.PassengerCarCarNet.activity.PreviewImageActivity;
import com.jh.PassengerCarCarNet.activity.RoadRescueActivity;
import com.jh.PassengerCarCarNet.activity.ServingStationActivity;
import com.jh.PassengerCarCarNet.activity.YMKJRescueActivity;
import com.jh.PassengerCarCarNet.entity.MapMarkerIcon;
import com.jh.PassengerCarCarNet.view.HomeView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Road rescue from the home grid (#9): the providers, their safe-key check and the call. */
@RunWith(RobolectricTestRunner.class)
public class RescueJobsTest {
    private Store server;
    private RoadRescueActivity menu;

    @Before
    public void setUp() {
        server = AppRun.server();
        // A user who let the app locate the phone: the services tab asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Every test starts on the road rescue menu: demo01 logs in and taps function 9 on the
        // home grid.
        HomeActivity home = AppRun.home("demo01", "demo123");
        tapFunction(home, 9);
        menu = AppRun.next(home, RoadRescueActivity.class);
    }

    /** Taps the home grid's cell of the function with that index, as a finger would. */
    public static void tapFunction(HomeActivity home, int index) {
        // Tab 1 of the home screen holds the function grid.
        HomeView grid = (HomeView) AppRun.tab(home, 1).getView().findViewById(R.id.home_view);
        List<?> functions = grid.getFunctions();
        // The search has no bound: an index that no function has runs past the list, and get()
        // throws.
        int cell = 0;
        while (((MapMarkerIcon) functions.get(cell)).index != index) {
            cell++;
        }
        // Four square cells per row, each a quarter of the grid's width. With width 400 and cell
        // 5: size 100, column 1, row 1, so the tap lands at (150, 150).
        float size = grid.getWidth() / 4f;
        float x = size * (cell % 4) + size / 2;
        float y = size * (cell / 4) + size / 2;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t; the UP 50 ms later at the same point makes a tap
        // rather than a drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Types the safe key key by key into the password dialog on screen and confirms it. */
    private static void enterSafeKey(String key) {
        // This is the dialog that the preceding click on the call button opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.et_plate_input);
        // One append per character, so every keystroke reaches the field's listeners on its own.
        for (char c : key.toCharArray()) {
            input.append(String.valueOf(c));
        }
        dialog.findViewById(R.id.right_button).performClick();
    }

    private static Intent callPlaced(Activity screen) {
        // The safe-key check goes to the server first, so the call intent comes later;
        // getNextStartedActivity then consumes it.
        AppRun.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call;
    }

    @Test
    public void makerRescueCallsTheHotlineOnceTheSafeKeyIsRight() {
        click(menu, R.id.jac_road_rescue);
        JACRescueActivity jac = AppRun.next(menu, JACRescueActivity.class);
        click(jac, R.id.call);
        // 123456 is the key the server accepts for demo01; 111111 in the next test is not.
        enterSafeKey("123456");
        assertEquals("tel:" + jac.getString(R.string.rescue_hotline), callPlaced(jac).getDataString());
        assertTrue(server.requests.contains("POST my/safekey/verification"));
    }

    @Test
    public void aWrongSafeKeyPlacesNoCallAndOffersAnotherTry() {
        click(menu, R.id.jac_road_rescue);
        JACRescueActivity jac = AppRun.next(menu, JACRescueActivity.class);
        click(jac, R.id.call);
        enterSafeKey("111111");
        // Once the server has refused the key, the error message replaces the password dialog as
        // the latest one.
        AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertEquals("安防密码错误!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertNull(shadowOf(jac).peekNextStartedActivity());
        // Its button leads back to entry; enterSafeKey then works on whatever dialog is latest
        // after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        enterSafeKey("123456");
        callPlaced(jac);
    }

    @Test
    public void caaRescueListsItsServicesAndCallsAfterTheSafeKey() {
        click(menu, R.id.caa_road_rescue);
        CAARescueActivity caa = AppRun.next(menu, CAARescueActivity.class);
        ListView services = (ListView) caa.findViewById(R.id.service_list);
        String[] names = caa.getResources().getStringArray(R.array.caa_rescue_service_name);
        assertEquals(names.length, services.getAdapter().getCount());
        // Row 1 is compared with the second name and price of the arrays, so at least two services
        // must be listed.
        android.view.View row = services.getAdapter().getView(1, null, services);
        assertEquals(names[1], ((TextView) row.findViewById(R.id.caa_item_title)).getText().toString());
        assertEquals(caa.getResources().getStringArray(R.array.caa_rescue_service_price)[1],
                ((TextView) row.findViewById(R.id.caa_item_subtitle)).getText().toString());
        click(caa, R.id.call);
        enterSafeKey("123456");
        assertEquals("tel:" + caa.getString(R.string.rescue_hotline), callPlaced(caa).getDataString());
    }

    @Test
    public void assistanceShowsThePriceImageFullScreenAndCallsAfterTheSafeKey() {
        click(menu, R.id.ymkj_road_rescue);
        YMKJRescueActivity ymkj = AppRun.next(menu, YMKJRescueActivity.class);
        click(ymkj, R.id.image);
        PreviewImageActivity preview = AppRun.next(ymkj, PreviewImageActivity.class);
        assertEquals(R.drawable.community_cyjr,
                shadowOf(((ImageView) preview.findViewById(R.id.preview_image)).getDrawable()).getCreatedFromResId());
        click(ymkj, R.id.rescue);
        enterSafeKey("123456");
        // This provider's call goes to a fixed number, not to rescue_hotline.
        assertEquals("tel:010-12345678", callPlaced(ymkj).getDataString());
    }

    @Test
    public void nearbyStationsOpenTheStationMap() {
        click(menu, R.id.aftersale_service);
        AppRun.next(menu, ServingStationActivity.class);
    }
}
