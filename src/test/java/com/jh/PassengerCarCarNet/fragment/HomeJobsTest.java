package com.jh.PassengerCarCarNet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jh.PassengerCarCarNet.AppRun;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.CarCheckActivity;
import com.jh.PassengerCarCarNet.activity.DriveRoadActivity;
import com.jh.PassengerCarCarNet.activity.FenceSettingActivity;
import com.jh.PassengerCarCarNet.activity.FuelConsumptionStaisticsActivity;
import com.jh.PassengerCarCarNet.activity.GoodDriveActivity;
import com.jh.PassengerCarCarNet.activity.GoodOwnerActivity;
import com.jh.PassengerCarCarNet.activity.HomeActivity;
import com.jh.PassengerCarCarNet.activity.MaintenanceAppointmentActivity2;
import com.jh.PassengerCarCarNet.activity.MoreServerActivity;
import com.jh.PassengerCarCarNet.activity.RoadRescueActivity;
import com.jh.PassengerCarCarNet.activity.ServingStationActivity;
import com.jh.PassengerCarCarNet.activity.TrackHistoryActivity;
import com.jh.PassengerCarCarNet.activity.VehicleDistributionActivity;
import com.jh.PassengerCarCarNet.activity.VehicleTrackingActivity;
import com.jh.PassengerCarCarNet.activity.WebViewActivity;
import com.jh.PassengerCarCarNet.entity.MapMarkerIcon;
import com.jh.PassengerCarCarNet.utils.zxing.CaptureActivity;
import com.jh.PassengerCarCarNet.view.HomeView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.db.CityDbHelper;
import app.util.ApiUrls;
import app.util.AppPrefs;
import server.Store;

/** The service tab: banner, weather, the function grid and what it opens, the QR scanner and web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp") // tall enough for the grid with all 23 functions
public class HomeJobsTest {
    /**
     * These are the 23 indexes 0 to 22, each followed by a space. The wait for 23 functions in
     * allFunctionsOnTheGrid depends on this list.
     */
    private static final String ALL_FUNCTIONS = "0 1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 ";

    private final Application app = RuntimeEnvironment.getApplication();
    private Store server;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = AppRun.server();
    }

    @Test
    public void bannerShowsTheServersAdsPagesOnWithItsDotsAndATapOpensTheLink() throws Exception {
        HomeFragment services = services("demo01", "demo123");
        assertEquals(2, services.indicatorLayout.getChildCount());
        int page = services.bannerPager.getCurrentItem();
        // This waits long enough for exactly one automatic page turn.
        AppRun.idleFor(3600);
        assertEquals(page + 1, services.bannerPager.getCurrentItem());
        // The server has two ads, so the dot index wraps with % 2 while the pager item keeps
        // counting.
        assertDot(services, (page + 1) % 2);

        View shown = null;
        for (int i = 0; i < services.bannerPager.getChildCount(); i++) {
            View child = services.bannerPager.getChildAt(i);
            // The page on screen is the child laid out at its item number times the pager width.
            if (child.getLeft() == (page + 1) * services.bannerPager.getWidth()) {
                shown = child;
            }
        }
        assertTrue(shown.findViewById(R.id.advertise_image).performClick());
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The ad at the dot index is the one the tapped page shows.
        String ad = get("clients/psgcar_app_android/ads").getJSONArray("items").getJSONObject((page + 1) % 2).getString("url");
        assertEquals(ad, link.getDataString());
    }

    @Test
    @Config(shadows = NanjingGeocoder.class)
    public void weatherAndCarWashFollowTheLocatedCityThenTheCityPickedInTheWheel() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.06);
        fix.setLongitude(118.79);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        HomeFragment services = services("demo01", "demo123");
        // The shadow geocoder names every fix as Nanjing, so the coordinates only need to be a
        // valid location.
        AppRun.until(() -> "南京市".equals(services.cityText.getText().toString()));
        assertWeatherOf("南京市", services);
        assertEquals("南京市", new AppPrefs(app).getLocation());

        // The city wheel needs the city data loaded first.
        AppRun.until(() -> new CityDbHelper(app).hasCityData());
        assertTrue(services.cityText.performClick());
        // Confirming without turning the wheel takes its preselected city, which the test expects
        // to differ from the located one.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
        String picked = services.cityText.getText().toString();
        assertNotEquals("南京市", picked);
        assertWeatherOf(picked, services);
    }

    @Test
    public void eachGridEntryOpensItsScreenPageOrNotice() {
        HomeFragment services = services("demo01", "demo123");
        HomeView grid = allFunctionsOnTheGrid(services);
        // This must match the sim in the address checked in
        // trafficManagementOpensItsPageWithTheTokenAndCallbackHeaders.
        String sim = "1440" + "000000001";
        Object[][] entries = {
                {0, VehicleDistributionActivity.class}, {1, FuelConsumptionStaisticsActivity.class},
                {2, CaptureActivity.class}, {3, ServingStationActivity.class},
                {4, MaintenanceAppointmentActivity2.class}, {5, CarCheckActivity.class},
                {6, FenceSettingActivity.class}, {7, VehicleTrackingActivity.class}, {8, "开发中，敬请期待！"},
                {9, RoadRescueActivity.class}, {10, "开发中，敬请期待！"}, {11, "开发中，敬请期待！"},
                {12, TrackHistoryActivity.class}, {13, ApiUrls.operatorUrl + "flow?sim=" + sim},
                {14, "https://banli.cx580.com/"}, {15, DriveRoadActivity.class}, {16, GoodOwnerActivity.class},
                {17, GoodDriveActivity.class}, {18, app.getString(R.string.str_jac_h5_http)},
                {19, "channelpath=online"}, {20, "channelpath=preservice"}, {21, "http://club."},
                {22, MoreServerActivity.class}};
        for (Object[] entry : entries) {
            ShadowToast.reset();
            tapFunction(grid, (Integer) entry[0]);
            Intent started = shadowOf(home).getNextStartedActivity();
            String what = "entry " + entry[0];
            // An expected value is a screen class, a notice text, or a piece of the address opened
            // in the web page.
            if (entry[1] instanceof Class) {
                assertEquals(what, ((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            } else if (((String) entry[1]).contains("开发中")) {
                assertNull(what, started);
                assertEquals(what, entry[1], ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(what, WebViewActivity.class.getName(), started.getComponent().getClassName());
                assertTrue(what + ": " + started.getStringExtra("url"), started.getStringExtra("url").contains((String) entry[1]));
            }
        }
    }

    @Test
    public void entriesThatNeedACarShowTheNoticeToAUserWithoutOne() {
        HomeFragment services = services("demo03", "demo789");
        HomeView grid = allFunctionsOnTheGrid(services);
        // Entry 13 asks for a binding (no_bind). The others ask for validation, because demo03 has
        // no car.
        for (int index : new int[] {0, 1, 4, 5, 6, 7, 15, 16, 17, 13}) {
            tapFunction(grid, index);
            assertNull("entry " + index, shadowOf(home).getNextStartedActivity());
            TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.title);
            assertEquals("entry " + index, app.getString(index == 13 ? R.string.no_bind : R.string.validate),
                    notice.getText().toString());
        }
    }

    @Test
    public void aFunctionDroppedOnMoreLeavesTheGridAndComesBackFromTheMoreServicesScreen() {
        HomeFragment services = services("demo01", "demo123");
        HomeView grid = services.homeView;
        // Place 2 holds function 9 and place 9, the last, holds 22.
        assertEquals(Arrays.asList(0, 2, 9, 13, 14, 18, 19, 20, 21, 22), indexes(grid));

        // long press on 道路救援 and drop it on the last cell
        long down = press(grid, center(grid, 2));
        // Function 22 sits in the last cell.
        float[] more = center(grid, 9);
        // These times run past the 600 ms hold made by press, so each event comes after it.
        touch(grid, MotionEvent.ACTION_MOVE, more, down, 650);
        touch(grid, MotionEvent.ACTION_MOVE, more, down, 700);
        touch(grid, MotionEvent.ACTION_UP, more, down, 750);
        // Dropping 9 leaves nine functions on the grid.
        AppRun.until(() -> indexes(grid).size() == 9);
        assertFalse(indexes(grid).contains(9));

        tapFunction(grid, 22);
        // A peek leaves the intent queued for AppRun.next and keeps it for delivering the result
        // later.
        Intent request = shadowOf(home).peekNextStartedActivity();
        MoreServerActivity moreServices = AppRun.next(home, MoreServerActivity.class);
        HomeView offered = moreServices.findViewById(R.id.functionList);
        AppRun.until(() -> offered.getFunctions().size() == 11);
        // The dropped function is offered last.
        assertEquals(Arrays.asList(3, 4, 5, 6, 8, 10, 11, 15, 16, 17, 9), indexes(offered));

        // long press, then a second tap, adds it to my functions
        down = press(offered, center(offered, 10));
        touch(offered, MotionEvent.ACTION_UP, center(offered, 10), down, 650);
        tap(offered, center(offered, 10));
        moreServices.onBackPressed();
        assertEquals(1, shadowOf(moreServices).getResultCode());
        // The result is handed to home by hand, with the same code 1 the screen set.
        shadowOf(home).receiveResult(request, 1, null);
        AppRun.until(() -> indexes(grid).size() == 10);
        // Function 9 comes back after the others kept, and 22 stays last.
        assertEquals(Arrays.asList(0, 2, 13, 14, 18, 19, 20, 21, 9, 22), indexes(grid));
    }

    @Test
    public void aScannedAddressOpensInTheWebViewAfterFramesWithoutACode() throws Exception {
        CaptureActivity scanner = scanner();
        Camera camera = camera(scanner);
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        // After a frame with no code, the scanner must still be previewing, not finishing, and set
        // to receive another frame before the coded one is sent.
        AppRun.until(() -> shadowOf(camera).isPreviewing() && !scanner.isFinishing() && oneShotArmed(camera));
        shadowOf(camera).invokePreviewCallback(frame(camera, "http://wap.carmaker.example/promo?id=7"));
        AppRun.until(scanner::isFinishing);
        Intent page = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://wap.carmaker.example/promo?id=7", page.getStringExtra("url"));
        // Leaving for the web page also releases the camera.
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void scannedTextThatIsNoAddressIsShownAndOkCloses() throws Exception {
        CaptureActivity scanner = scanner();
        Camera camera = camera(scanner);
        shadowOf(camera).invokePreviewCallback(frame(camera, "VIN LJTEST00000000001"));
        // The notice appears only after the frame is decoded, so the test waits for its text.
        AppRun.until(() -> "VIN LJTEST00000000001".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()));
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals("VIN LJTEST00000000001", text.getText().toString());
        assertNull(shadowOf(scanner).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_single_button).performClick();
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void trafficManagementOpensItsPageWithTheTokenAndCallbackHeaders() {
        HomeFragment services = services("demo01", "demo123");
        HomeView grid = allFunctionsOnTheGrid(services);
        tapFunction(grid, 13);
        WebViewActivity page = AppRun.next(home, WebViewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(ApiUrls.operatorUrl + "flow?sim=1440000000001", shadowOf(web).getLastLoadedUrl());
        String token = new AppPrefs(app).getTokenJson();
        assertFalse(token.isEmpty());
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("X-Token"));
        assertEquals(ApiUrls.myInfoUrl, shadowOf(web).getLastAdditionalHttpHeaders().get("callbackUrl"));
        // This page opens with the title bar hidden.
        assertEquals(View.GONE, page.findViewById(R.id.toptitle).getVisibility());
    }

    @Test
    public void losingTheNetworkShowsTheNoticeOverTheOpenScreenAndConfirmClosesIt() {
        services("demo01", "demo123");
        AppRun.inFront(home.getComponentName());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Mobile and wifi are both marked disconnected, so no network remains.
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idleFor(100);

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The notice must be attached to the screen in front, not to the application.
        assertEquals(home, ((ContextWrapper) notice.getContext()).getBaseContext());
        assertEquals("温馨提示", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        assertEquals("无法连接到互联网，请检查您的网络设置.", ((TextView) notice.findViewById(R.id.message)).getText().toString());
        assertTrue(notice.findViewById(R.id.dialog_single_button).performClick());
        assertFalse(notice.isShowing());
    }

    /** Names every place it is asked about as Nanjing, as a device's geocoder would there. */
    @Implements(Geocoder.class)
    public static class NanjingGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("南京市");
            listener.onGeocode(List.of(address));
        }
    }

    /** The service tab of the user's home screen once its user, cars and banner have loaded. */
    private HomeFragment services(String account, String password) {
        home = AppRun.home(account, password);
        HomeFragment services = (HomeFragment) AppRun.tab(home, 1);
        // Dots appear only once the banner's ads have loaded.
        AppRun.until(() -> services.indicatorLayout.getChildCount() > 0);
        AppRun.idleFor(100);
        return services;
    }

    /** The grid as a user who has put every function on it sees it. */
    private HomeView allFunctionsOnTheGrid(HomeFragment services) {
        AppPrefs prefs = new AppPrefs(app);
        prefs.setFunctionIds(ALL_FUNCTIONS);
        prefs.setFunctionVersion("1.2.5");
        // Switching tabs away and back makes the service tab show the functions just stored.
        AppRun.tab(home, 0);
        AppRun.tab(home, 1);
        AppRun.until(() -> services.homeView.getFunctions().size() == 23);
        return services.homeView;
    }

    private void assertWeatherOf(String city, HomeFragment services) throws Exception {
        String q = "?city=" + URLEncoder.encode(city, "UTF-8");
        // The tab shows forecast entry 1, not 0. The weather goes into carNameText and the
        // car-wash level, with 洗车 appended, into temperatureText.
        String weather = get("weather" + q).getJSONObject("data").getJSONArray("forecast").getJSONObject(1).getString("weather");
        String wash = get("weather/carwash" + q).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("level");
        AppRun.until(() -> weather.equals(services.carNameText.getText().toString())
                && (wash + "洗车").equals(services.temperatureText.getText().toString()));
    }

    private static JSONObject get(String path) throws Exception {
        // The expected values are read from the same server the app talks to.
        try (InputStream in = new URL(ApiUrls.apiRoot + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static void assertDot(HomeFragment services, int current) {
        for (int i = 0; i < services.indicatorLayout.getChildCount(); i++) {
            // The dot is identified by the drawable resource its background was made from.
            int drawable = shadowOf(services.indicatorLayout.getChildAt(i).getBackground()).getCreatedFromResId();
            assertEquals("dot " + i, i == current ? R.drawable.indicator_cur : R.drawable.indicator, drawable);
        }
    }

    private static List<Integer> indexes(HomeView grid) {
        List<Integer> list = new ArrayList<>();
        for (Object icon : grid.getFunctions()) {
            list.add(((MapMarkerIcon) icon).index);
        }
        return list;
    }

    /** The middle of the cell at that place of the grid (four to a row), as laid out before any scrolling. */
    private static float[] center(HomeView grid, int place) {
        // This is integer division, so for example a 1081-pixel width gives cells of 270. Rows are
        // assumed to be as tall as a cell is wide.
        float cell = grid.getWidth() / 4;
        // For example, with cells of 270, place 9 is column 1 of row 2, at (405, 675).
        return new float[] {cell * (place % 4) + cell / 2, cell * (place / 4) + cell / 2};
    }

    /** Taps the cell of the function. */
    private static void tapFunction(HomeView grid, int index) {
        int place = indexes(grid).indexOf(index);
        assertTrue("function " + index + " on the grid", place >= 0);
        tap(grid, center(grid, place));
    }

    private static void tap(View view, float[] at) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, at, down, 0);
        touch(view, MotionEvent.ACTION_UP, at, down, 50);
        AppRun.idleFor(10);
    }

    /** Puts a finger down and holds it past the long-press time; returns the down time. */
    private static long press(View view, float[] at) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, at, down, 0);
        // This idles past the long-press time so the hold registers before any move or release.
        AppRun.idleFor(600);
        return down;
    }

    private static void touch(View view, int action, float[] at, long down, long after) {
        // The event time is the down time plus the offset, so later steps of one gesture must pass
        // growing offsets.
        MotionEvent event = MotionEvent.obtain(down, down + after, action, at[0], at[1], 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The scanner opened from the service tab, its preview surface made and the camera allowed. */
    private CaptureActivity scanner() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeFragment services = services("demo01", "demo123");
        tapFunction(services.homeView, 2);
        CaptureActivity scanner = AppRun.next(home, CaptureActivity.class);
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // The preview surface is never created in this environment, so its callbacks are called by
        // hand to let the scanner open the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return scanner;
    }

    private static Camera camera(CaptureActivity scanner) throws Exception {
        // This reads the scanner's private field "camera" by name, so renaming that field breaks
        // every scanner test.
        java.lang.reflect.Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        assertTrue(shadowOf(camera).isPreviewing());
        return camera;
    }

    private static boolean oneShotArmed(Camera camera) {
        try {
            // This reads the preview callback held by the shadow camera. A non-null value means a
            // listener is set again, so the next invoked frame is received rather than dropped.
            java.lang.reflect.Field field = shadowOf(camera).getClass().getDeclaredField("previewCallback");
            field.setAccessible(true);
            return field.get(shadowOf(camera)) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A preview frame (NV21) of the camera's preview size: white, with the QR code of text in it when text is given. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter resolution,
        // so the size is w*h*3/2. For example, 640x480 gives 307200 luma bytes plus 153600 chroma
        // bytes, 460800 in all.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // A luma of 0xff everywhere makes the frame white. The next line then overwrites only the
        // chroma part.
        Arrays.fill(nv21, (byte) 0xff);
        // A chroma of 0x80 is neutral, so the frame has no colour and only the luma drawn below
        // carries the code.
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 0x80);
        if (text != null) {
            // The code is a square as large as the shorter side, drawn from the top-left corner.
            // Keeping it inside the frame keeps every x below the width and every y below the
            // height.
            int side = Math.min(size.width, size.height);
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        // Luma is row-major, so (x, y) is at y*width + x. Only dark modules are
                        // written, as 0 (black), and the light ones stay white.
                        nv21[y * size.width + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }
}
