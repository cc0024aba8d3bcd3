/*
 * Home screen fragment that shows a banner pager, the weather for a city, and a grid of function
 * icons chosen for the current car model. onCreateView builds the function lists and wires the
 * views. It then starts a chain of requests: the user-info reply goes to UserInfoHandler, which
 * fetches either the car list or the notice banners, while weather and car-wash data for the
 * stored city go to their own handlers. Those handler callbacks read and write the package-private
 * fields here, so these fields are state shared across the fragment package. A location fix is
 * posted to the same handler as the weather reply, as a message with what 1.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.WebViewActivity;
import com.jh.PassengerCarCarNet.entity.CarCardInfo;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.jh.PassengerCarCarNet.entity.MapMarkerIcon;
import com.jh.PassengerCarCarNet.entity.ServiceInfo;
import com.jh.PassengerCarCarNet.view.FunctionChangeListener;
import com.jh.PassengerCarCarNet.view.HomeView;
import com.jh.PassengerCarCarNet.view.CityPickerPopup;
import com.jh.PassengerCarCarNet.view.TwoValueSelectListener;

import app.adapter.AdvertisementPagerAdapter;
import app.response.CarApi;
import app.response.CarWashResponseHandler;
import app.response.GetUserInfoResponseHandler;
import app.response.GetWeatherResponseHandler;
import app.common.StringUtils;
import app.util.ApiUrls;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.DialogFactory;
import app.util.Logger;
import app.util.PermissionChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment implements View.OnClickListener, AMapLocationListener {


    /**
     * Only one loading dialog is tracked: showLoading replaces this reference, and dismissLoading
     * and onPause close it and clear it.
     */
    private Dialog loadingDialog;

    ViewPager bannerPager;


    /**
     * Holds one dot view per banner item, and updateIndicator uses its child count as the number
     * of pages.
     */
    LinearLayout indicatorLayout;
    AdvertisementPagerAdapter bannerAdapter;

    /**
     * Shared with BannerIndicatorHandler, which clears and refills it when the notice list
     * arrives; startBanner first fills it with three local images.
     */
    List<ServiceInfo> bannerItems;

    ImageView leftIcon;
    ImageView centerIcon;
    ImageView rightIcon;
    TextView titleText;
    TextView weatherText;
    TextView windText;
    TextView temperatureText;
    TextView humidityText;
    TextView airText;

    private LinearLayout functionPanel;
    private ImageView functionToggleIcon;
    TextView carNameText;
    TextView cityText;
    HomeView homeView;
    /**
     * Set by UserInfoHandler from a successful user-info reply and null until then.
     */
    CarCardInfo userInfo;
    /**
     * Each loadCarLists call builds new lists here, so HomeView has to be handed the new list
     * afterwards, and every caller does this.
     */
    List<MapMarkerIcon> selectedFunctions;
    /**
     * Holds the functions that are not placed on the home grid.
     */
    List<MapMarkerIcon> allFunctions;
    Dialog permissionDialog;
    /**
     * Shared by showRetryDialog, showMessageDialog and the two click listeners that close it, so
     * at most one of these dialogs is referenced at a time.
     */
    Dialog retryDialog;
    AppPrefs carInfoStore;
    private View contentView;
    /**
     * startBanner posts delayed messages to this handler, which gets the fragment only through a
     * WeakReference, so those messages do not keep the fragment reachable.
     */
    AdvertiseHandler retryHandler = new AdvertiseHandler(new WeakReference(this));


    boolean requestingLocation = false;

    private AMapLocationClient locationClient = null;

    private AMapLocationClientOption locationOption = null;

    /**
     * Runs BannerIndicatorHandler and receives the notice list requested by UserInfoHandler. A
     * Handler built with only a callback binds to the Looper of the constructing thread, so the
     * fragment has to be created on the main thread for these callbacks to touch views.
     */
    Handler userInfoHandler = new Handler(new BannerIndicatorHandler(this));
    Handler userInfoLoadHandler = new Handler(new UserInfoHandler(this));
    /**
     * Receives the weather reply and also, as what 1, the city from a location fix.
     */
    private Handler cityHandler = new Handler(new WeatherHandlerCallback(this));
    /**
     * Receives the car-wash reply requested through getWeatherXc.
     */
    private Handler weatherHandler = new Handler(new CarWashHandlerCallback(this));
    /**
     * Receives the car-list reply, whether UserInfoHandler requested it or a retry with option 1
     * did.
     */
    Handler carListHandler = new Handler(new CarInfoHandlerCallback(this));
    private FunctionChangeListener functionChangeListener = new FunctionItemListener(this);
    private TwoValueSelectListener citySelectListener = new ConfirmDialogListener(this);

    /**
     * Rebuilds selectedFunctions and allFunctions from the HomeFunctions name array and the
     * HomeFunctionIcons array, pairing the two by position. Stored index strings are used when
     * they carry the expected function version. Otherwise defaults are derived from the current
     * car's model and saved.
     */
    final void loadCarLists() {
        this.selectedFunctions = new ArrayList();
        this.allFunctions = new ArrayList();
        this.carInfoStore = new AppPrefs(this.getActivity());
        Logger.debug("zhangsan", "defaultcarId=" + PassengerCarApplication.getInstance().getCurrentCarPlate());
        String[] unselectedIds = carInfoStore.getUnselectedFunctionIds();
        String[] selectedIds = carInfoStore.getFunctionIds();
        Resources resources = this.getActivity().getResources();
        String[] functionNames = resources.getStringArray(R.array.HomeFunctions);
        TypedArray typedArray = resources.obtainTypedArray(R.array.HomeFunctionIcons);
        int count = typedArray.length();
        int[] iconIds = new int[count];
        int index;
        // The resource ids are copied out so the TypedArray can be recycled before any bitmap is
        // decoded.
        for (index = 0; index < count; ++index) {
            iconIds[index] = typedArray.getResourceId(index, 0);
        }
        MapMarkerIcon markerIcon;
        typedArray.recycle();
        // Defaults are rebuilt when nothing is stored or the stored version differs from the one
        // this method writes, so changing that constant resets every saved layout.
        boolean useDefaults = selectedIds == null || selectedIds.length <= 0 || !"1.2.5".equals(carInfoStore.getFunctionVersion());
        if (useDefaults) {
            CarInfo carInfo = PassengerCarApplication.getInstance().getCurrentCarInfo();
            for (index = 0; index < functionNames.length; ++index) {
                // Any exception while building one entry, such as an index past the icon array,
                // drops that entry and the loop goes on.
                try {
                    markerIcon = new MapMarkerIcon();
                    Log.i("aaaaaa", "================" + functionNames[index]);
                    markerIcon.markerId = functionNames[index];
                    markerIcon.icon = BitmapFactory.decodeResource(resources, iconIds[index]);
                    markerIcon.index = index;
                    // An entry is kept only when the car model passes this test, and with no car
                    // or an empty model every entry passes. For example, model M4 drops indexes 7
                    // and 12 and keeps index 2. Models containing S3 keep everything on model code
                    // S3_2017_808 and otherwise drop indexes 1, 7 and 12. Any model not named here
                    // keeps no entry.
                    if (carInfo == null
                            || StringUtils.isEmpty(carInfo.getDemio())
                            || "S7".equals(carInfo.getDemio())
                            || "S2".equals(carInfo.getDemio())
                            || carInfo.getDemio().contains("S3") && (carInfo.getModelCode().equals("S3_2017_808") || index != 1 && index != 7 && index != 12)
                            || "M4".equals(carInfo.getDemio()) && index != 7 && index != 12
                            || "M6".equals(carInfo.getDemio()) && index != 7 && index != 12
                            || "M432".equals(carInfo.getDemio()) && index != 12
                            || "S4".equals(carInfo.getDemio())
                            || "T6".equals(carInfo.getDemio())) {
                        // Entries that pass the model test are split by index: the listed indexes
                        // go to allFunctions and every other index goes onto the home grid. With
                        // model M4, index 2 lands in selectedFunctions and index 3 in
                        // allFunctions.
                        if (index != 3 && index != 4 && index != 6 && index != 8 && index != 10 && index != 11 && index != 15 && index != 16 && index != 17 && index != 5) {
                            this.selectedFunctions.add(markerIcon);
                        } else {
                            this.allFunctions.add(markerIcon);
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Indexes are saved as a space-separated string, so selected indexes 0, 1 and 2 become
            // "0 1 2 ".
            StringBuffer selectedIndex = new StringBuffer();
            for (MapMarkerIcon markerIcon2 : this.selectedFunctions) {
                selectedIndex.append(markerIcon2.index).append(" ");
            }
            // Defaults are saved only when the current plate equals the car's id. Otherwise
            // nothing is written, and the next call derives the defaults again.
            if (carInfo != null && PassengerCarApplication.getInstance().getCurrentCarPlate().equals(carInfo.getCarId())) {
                carInfoStore.setFunctionIds(selectedIndex.toString());
                selectedIndex = new StringBuffer();
                // The model's other functions, offered by the more-services screen.
                Iterator iterator = this.allFunctions.iterator();
                while (iterator.hasNext()) {
                    MapMarkerIcon markerIcon3 = (MapMarkerIcon) iterator.next();
                    selectedIndex.append(markerIcon3.index).append(" ");
                }
                carInfoStore.setUnselectedFunctionIds(selectedIndex.toString());
                carInfoStore.setFunctionVersion("1.2.5");
            }
        } else {
            // Each stored index is parsed and looked up in both arrays; an index outside the
            // arrays throws, and that entry is skipped.
            for (index = 0; index < selectedIds.length; ++index) {
                try {
                    int indc = CommonUtils.parseIntSafe(selectedIds[index]);
                    markerIcon = new MapMarkerIcon();
                    markerIcon.markerId = functionNames[indc];
                    Log.i("aaaaaa", "================" + functionNames[indc]);
                    markerIcon.icon = BitmapFactory.decodeResource(resources, iconIds[indc]);
                    markerIcon.index = indc;
                    this.selectedFunctions.add(markerIcon);
                } catch (Exception e) {
                }
            }
        }

        // Stored unselected indexes are read only on the stored path, because the default path has
        // already filled allFunctions.
        if(unselectedIds != null && !useDefaults){
            for (int i = 0; i < unselectedIds.length; i++) {
                try{
                    int indc = CommonUtils.parseIntSafe(unselectedIds[i]);
                    MapMarkerIcon markerIcon1 = new MapMarkerIcon();
                    markerIcon1.markerId = functionNames[indc];
                    markerIcon1.icon = BitmapFactory.decodeResource(resources, iconIds[indc]);
                    markerIcon1.index = indc;
                    this.allFunctions.add(markerIcon1);
                }catch(Exception e){
                }
            }
        }

    }

    /**
     * Highlights the dot for a page position, taken modulo the dot count so that any position maps
     * into range: position 4 with 3 dots marks dot 1. With no dots nothing happens, which also
     * avoids a modulo by zero.
     */
    void updateIndicator(int position) {
        int count = indicatorLayout.getChildCount();
        if (count > 0) {
            int pos = position % count;
            for (int i = 0; i < count; i++) {
                if (i == pos) {
                    indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.indicator_cur);
                } else {
                    indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.indicator);
                }
            }
        }
    }

    /**
     * Relies on loadCarLists having run first, because HomeView is handed selectedFunctions here.
     */
    private void initViews(View view) {
        initBanner(view);
        functionPanel = (LinearLayout) view.findViewById(R.id.function_panel);
        functionToggleIcon = (ImageView) view.findViewById(R.id.function_toggle_icon);
        contentView = view.findViewById(R.id.home_wrapper);
        weatherText = (TextView) view.findViewById(R.id.weather);
        windText = (TextView) view.findViewById(R.id.wind);
        temperatureText = (TextView) view.findViewById(R.id.temperature);
        titleText = (TextView) view.findViewById(R.id.service_name);
        humidityText = (TextView) view.findViewById(R.id.humdity);
        airText = (TextView) view.findViewById(R.id.air);
        leftIcon = (ImageView) view.findViewById(R.id.service_level_left);
        centerIcon = (ImageView) view.findViewById(R.id.service_level_center);
        rightIcon = (ImageView) view.findViewById(R.id.service_level_right);

        carNameText = (TextView) view.findViewById(R.id.vehicle_name);
        cityText = (TextView) view.findViewById(R.id.city);
        view.findViewById(R.id.check_download).setOnClickListener(this);
        cityText.setOnClickListener(this);
        view.findViewById(R.id.more_city).setOnClickListener(this);
        homeView = (HomeView) view.findViewById(R.id.home_view);
        homeView.setLastFixed(true);
        homeView.setSelectIcon(R.drawable.ic_arrow_up);
        homeView.setFuctions(selectedFunctions);
        homeView.setOnClickListener(this.functionChangeListener);

        view.findViewById(R.id.function_toggle).setOnClickListener(this);
    }

    /**
     * Sends requests only when the city differs from the one shown, so repeating the same city
     * sends nothing. The weather reply goes to cityHandler and the car-wash reply goes to
     * weatherHandler.
     */
    void setCityAndRefresh(String city) {
        if (!cityText.getText().toString().equals(city)) {
            cityText.setText(city);
            CarApi.getInstance().getWeather(this.getActivity(), cityText.getText().toString(), new GetWeatherResponseHandler(cityHandler));
            CarApi.getInstance().getWeatherXc(this.getActivity(), cityText.getText().toString(), new CarWashResponseHandler(weatherHandler));
        }
    }

    /**
     * Closes and forgets any dialog held in retryDialog, then shows a single-button dialog whose
     * button runs RetryClickListener with option. Nothing is shown when the fragment has no
     * activity.
     */
    final void showRetryDialog(String title, String lastUpdate, int option) {
        if (retryDialog != null) {
            if (retryDialog.isShowing()) {
                retryDialog.dismiss();
            }
            retryDialog = null;
        }
        if (this.getActivity() != null) {
            this.retryDialog = new DialogFactory().createHtmlSingleButtonDialog(this.getActivity(), title, lastUpdate, new RetryClickListener(this, option));
            MisarelViewHelper.show(this.retryDialog);
        }
    }

    /**
     * Maps a weather description to an icon file name by exact string match; text that matches no
     * entry returns the empty starting value.
     */
    String mapWeatherIcon(String weatherType) {
        String weatherIcon = "";
        if ("白天-雷阵雨".equals(weatherType)) {
            weatherIcon = "baitian-leizhenyu.png";
        } else if ("白天-雷阵雨夹冰雹".equals(weatherType)) {
            weatherIcon = "baitian-leizhenyujiabingbao.png";
        } else if ("白天-阵雨".equals(weatherType)) {
            weatherIcon = "baitian-zhenyu.png";
        } else if ("暴雪".equals(weatherType)) {
            weatherIcon = "baoxue.png";
        } else if ("暴雨".equals(weatherType)) {
            weatherIcon = "baoyu.png";
        } else if ("冰雹".equals(weatherType)) {
            weatherIcon = "bingbao.png";
        } else if ("大雪".equals(weatherType)) {
            weatherIcon = "daxue.png";
        } else if ("大雨".equals(weatherType)) {
            weatherIcon = "dayu.png";
        } else if ("多云".equals(weatherType)) {
            weatherIcon = "duoyun.png";
        } else if ("浮尘".equals(weatherType)) {
            weatherIcon = "fuchen.png";
        } else if ("雷".equals(weatherType)) {
            weatherIcon = "lei.png";
        } else if ("霾".equals(weatherType)) {
            weatherIcon = "mai.png";
        } else if ("晴".equals(weatherType)) {
            weatherIcon = "qing.png";
        } else if ("沙尘暴".equals(weatherType)) {
            weatherIcon = "shachenbao.png";
        } else if ("雾".equals(weatherType)) {
            weatherIcon = "wu.png";
        } else if ("小雪".equals(weatherType)) {
            weatherIcon = "xiaoxue.png";
        } else if ("小雨".equals(weatherType)) {
            weatherIcon = "xiaoyu.png";
        } else if ("扬沙".equals(weatherType)) {
            weatherIcon = "yangsha.png";
        } else if ("夜间-雷阵雨".equals(weatherType)) {
            weatherIcon = "yejian-leizhenyu.png";
        } else if ("夜间-雷阵雨夹冰雹".equals(weatherType)) {
            weatherIcon = "yejian-leizhenyujiabingbao.png";
        } else if ("夜间-阵雨".equals(weatherType)) {
            weatherIcon = "yejian-zhenyu.png";
        } else if ("阴".equals(weatherType)) {
            weatherIcon = "yin.png";
        } else if ("雨夹雪".equals(weatherType)) {
            weatherIcon = "yujiaxue.png";
        } else if ("中雪".equals(weatherType)) {
            weatherIcon = "zhongxue.png";
        } else if ("中雨".equals(weatherType)) {
            weatherIcon = "zhongyu.png";
        }
        return weatherIcon;
    }

    /**
     * Without fine-location permission, it shows a dialog offering cancel or open settings and
     * stops. Otherwise it builds a new client on each call, asks for high-accuracy fixes every 100
     * ms and starts it, and onLocationChanged stops it after the first callback.
     */
    final void requestLocation() {
        DialogFactory dialogFactory = new DialogFactory();
        PermissionChecker permissionChecker = new PermissionChecker(this.getActivity());
        if (permissionChecker.lacksPermission("android.permission.ACCESS_FINE_LOCATION")) {
            this.permissionDialog = dialogFactory.createResTwoButtonDialog(this.getActivity(), R.string.missing_locate_permssion, R.string.missing_locate_permssion_note, R.string.cancel, R.string.open_setting, new DismissDialogClickListener(this), new OpenSettingsClickListener(this));
            MisarelViewHelper.show(this.permissionDialog);
            return;
        }


        this.locationClient = new AMapLocationClient(this.getActivity().getApplicationContext());
        this.locationOption = new AMapLocationClientOption();
        this.locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        this.locationOption.setInterval(100L);
        this.locationClient.setLocationListener(this);
        this.locationClient.setLocationOption(this.locationOption);
        this.locationClient.startLocation();
    }


    /**
     * bannerPageChangeListener is declared at the end of the class, but all field initializers run
     * during construction, before onCreateView calls this method.
     */
    private void initBanner(View view) {
        bannerPager = (ViewPager) view.findViewById(R.id.banner_vp);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.banner_indicator);
        bannerAdapter = new AdvertisementPagerAdapter(this.getActivity());
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnPageChangeListener(bannerPageChangeListener);
        bannerPager.setOnClickListener(this);


    }

    /**
     * Shows the three local banner images at page 0 and posts message 1 to retryHandler three
     * seconds later; the notice reply can later replace these items.
     */
    private void startBanner() {
        this.initBannerItems();
        this.bannerAdapter.setItems(this.bannerItems);
        this.bannerPager.setCurrentItem(0);
        this.retryHandler.sendEmptyMessageDelayed(1, 3000L);
    }

    /**
     * Follows the same replace-then-show steps as showRetryDialog, but the single button only
     * closes the dialog through DismissClickListener.
     */
    final void showMessageDialog(String content) {
        if (this.retryDialog != null) {
            if (this.retryDialog.isShowing()) {
                this.retryDialog.dismiss();
            }
            this.retryDialog = null;
        }
        if (this.getActivity() != null) {
            this.retryDialog = new DialogFactory().createHtmlSingleButtonDialog(this.getActivity(), content, "确认", new DismissClickListener(this));
            MisarelViewHelper.show(this.retryDialog);
        }
    }

    /**
     * Each entry's level field holds a local drawable resource id.
     */
    private void initBannerItems() {

        this.bannerItems = new ArrayList();
        ServiceInfo bannerItem = new ServiceInfo();
        bannerItem.level = R.drawable.reburyadv;
        this.bannerItems.add(bannerItem);
        bannerItem = new ServiceInfo();
        bannerItem.level = R.drawable.reburydown;
        this.bannerItems.add(bannerItem);
        bannerItem = new ServiceInfo();
        bannerItem.level = R.drawable.reburyupdate;
        this.bannerItems.add(bannerItem);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug("zhangsan", "onactivitycreated");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 with result code 1 rebuilds the function lists from storage and pushes
        // the new list to HomeView; any other result is ignored.
        if (requestCode == 0 && resultCode == 1) {
            this.loadCarLists();
            this.homeView.setFuctions(this.selectedFunctions);

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both check_download and more_city start a fresh location request.
            case R.id.check_download:
                this.requestingLocation = false;
                this.requestLocation();
                break;
            case R.id.more_city:
                this.requestingLocation = false;
                this.requestLocation();
                break;
            case R.id.city:
                // The city view opens the city picker, and its choice comes back through
                // citySelectListener.
                this.showCarSelector();
                break;
            case R.id.function_toggle:
                // Only VISIBLE and GONE are toggled, so a panel in the INVISIBLE state is left
                // unchanged.
                int visibility = functionPanel.getVisibility();
                switch (visibility) {
                    case View.VISIBLE:
                        functionPanel.setVisibility(View.GONE);
                        functionToggleIcon.setImageResource(R.drawable.ic_home_expand);
                        break;
                    case View.GONE:
                        functionPanel.setVisibility(View.VISIBLE);
                        functionToggleIcon.setImageResource(R.drawable.ic_home_shrink);
                        break;
                }
                break;
        }
    }

    /**
     * Order matters here: loadCarLists has to run before initViews, which hands selectedFunctions
     * to HomeView. The user-info reply arrives on userInfoLoadHandler and starts the rest of the
     * loading chain. The stored city triggers weather requests unless it equals the text already
     * in the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("zhangsan", "service oncreate view");
        // The view is inflated without a parent, so the root element's own layout parameters are
        // not applied.
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.fragment_home, null);
        this.loadCarLists();
        this.initViews(view);
        Logger.debug("zhangsan", "-------------------获取车辆列表-------------------");
        this.showLoading("正在读取用户信息");
        CarApi.getInstance().getUserInfo(this.getActivity(), new GetUserInfoResponseHandler(this.userInfoLoadHandler));
        this.setCityAndRefresh(new AppPrefs(this.getActivity()).getLocation());
        // When no token is held in memory, the token stored in preferences is restored.
        if (CarApi.getInstance().getToken() == null) {
            AppPrefs sp = AppPrefs.getInstance(this.getActivity());
            CarApi.getInstance().setToken(sp.getToken());
        }

        this.startBanner();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client created by the most recent requestLocation call.
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
            this.locationClient = null;
            this.locationOption = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation mapLocation) {
        // Only a zero error code forwards the city, as message what 1 on cityHandler. The client
        // is stopped either way, so each request ends after its first callback.
        if (mapLocation.getErrorCode() == 0) {
            String city = mapLocation.getCity();
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = city;
            this.cityHandler.sendMessage(msg);
        }
        this.locationClient.stopLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any loading dialog is closed on pause, so when a reply arrives later, dismissLoading
        // finds null and does nothing.
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.homeView != null) {
            loadCarLists();
            homeView.setFuctions(selectedFunctions);
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    final void showToast(String toast) {
        if (this.getActivity() != null) {
            Toast.makeText(this.getActivity(), toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the city picker anchored to the home wrapper view, and the picked value goes to
     * ConfirmDialogListener.
     */
    private void showCarSelector() {
        CityPickerPopup cityPicKerPopup = new CityPickerPopup(this.getActivity());
        cityPicKerPopup.setListener(this.citySelectListener);
        cityPicKerPopup.showAtLocation(this.contentView, 81, 0, 0);
    }

    /**
     * The dialog cannot be cancelled by the back key or an outside touch, so it stays until
     * dismissLoading or onPause closes it.
     */
    final void showLoading(String des) {
        this.loadingDialog = new DialogFactory().createMessageDialog(this.getActivity(), des);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.show();
    }

    /**
     * Opens WebViewActivity for the current car when it has a tbox with a non-empty url, using the
     * operator base url followed by that path as the address. Without one, a message dialog with
     * the no_bind string is shown.
     */
    final void openTrafficManagement() {
        WebView webView = new WebView(this.getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        CarInfo curCar = PassengerCarApplication.getInstance().getCurrentCarInfo();
        if (curCar != null && curCar.getTbox() != null && !StringUtils.isEmpty(curCar.getTbox().url)) {
            String url = String.valueOf(ApiUrls.operatorUrl) + curCar.getTbox().url;
            Logger.debug("zhangsan", url);
            AppPrefs sp = new AppPrefs(this.getActivity());
            Map<String, String> header = new HashMap();
            Logger.debug("zhangsan", ApiUrls.myInfoUrl);
            header.put("X-Token", sp.getTokenJson());
            header.put("callbackUrl", ApiUrls.myInfoUrl);
            // The token JSON and the callback url travel as intent extras, together with a fixed
            // title and showTitle set to false.
            Intent webIntent = new Intent(this.getActivity(), WebViewActivity.class);
            webIntent.putExtra("showTitle", false);
            webIntent.putExtra("title", "流量管理");
            webIntent.putExtra("url", url);
            webIntent.putExtra("token", sp.getTokenJson());
            webIntent.putExtra("callbackUrl", ApiUrls.myInfoUrl);
            this.getActivity().startActivity(webIntent);
        } else {
            this.showMessageDialog(this.getActivity().getString(R.string.no_bind));
        }
    }

    /**
     * Closes loadingDialog and clears the field, so further calls do nothing once it is null.
     */
    final void dismissLoading() {
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog = null;
        }
    }

    /**
     * Page changes of the banner pager go to BannerPageChangeListener.
     */
    private ViewPager.OnPageChangeListener bannerPageChangeListener = new BannerPageChangeListener(this);
}
