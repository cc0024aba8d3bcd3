/*
 * Full-width popup that shows a repair station's name and address with confirm, call and navigate
 * buttons. Confirm passes the station to the registered callback and dismisses the popup. Call
 * dials directly when the permission is held and otherwise shows a two-button dialog. Navigate
 * opens an installed external map app with a route URI. For a non-default station, a set-default
 * area is shown; its request goes through CarApi and returns via the handler to
 * DefaultStationCallback, which reads this popup's package-visible fields.
 */
package com.jh.PassengerCarCarNet.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.response.CarApi;
import app.response.SimpleResponseHandler;
import app.common.StringUtils;
import app.util.CommonUtils;
import app.util.DialogFactory;
import app.util.Logger;
import app.util.PermissionChecker;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;
import station.callback.StationCallback;

public class StationDetailPopup extends PopupWindow implements View.OnClickListener {
    private StationCallback listener;
    /**
     * Created by setDefaultStation and dismissed by the result callback; it stays null until a
     * set-default request starts.
     */
    Dialog progressDialog;
    /**
     * After setupViews this points at the set-default area, which the result callback hides on
     * success.
     */
    View contentView;
    Context context;
    ServingStation station;
    Dialog callDialog;
    String userId;
    /**
     * Decides at setup whether the set-default area is shown; the result callback sets it true on
     * success.
     */
    boolean isDefault;

    /**
     * Built with a callback, so set-default results are handled in DefaultStationCallback.
     */
    private Handler handler = new Handler(new DefaultStationCallback(this));

    public StationDetailPopup(Context context, String userId, ServingStation station, boolean isDefault) {
        super(context);
        this.station = station;
        this.context = context;
        this.userId = userId;
        this.isDefault = isDefault;

        setupViews();
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.map_popup_station, null);
        setContentView(root);
        setBackgroundDrawable(null);

        TextView nameView = (TextView)root.findViewById(R.id.map_details_name);
        nameView.setText(CommonUtils.nullToEmpty(station.stationName));

        TextView addressTextView = (TextView)root.findViewById(R.id.map_details_address);
        addressTextView.setText(CommonUtils.nullToEmpty(station.address));

        // Assigned before the isDefault check so the field is set even for a default station,
        // whose area keeps the layout's own visibility.
        contentView = root.findViewById(R.id.map_details_default);

        root.findViewById(R.id.map_details_confirm).setOnClickListener(this);
        root.findViewById(R.id.map_details_call).setOnClickListener(this);
        root.findViewById(R.id.map_details_navigation).setOnClickListener(this);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setOnTouchListener(new DetailPopupTouchListener(this, root));

        setFocusable(true);
        root.setFocusable(true);
        // The root must be focusable in touch mode to receive key events, which its key listener
        // depends on.
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new BackKeyDismissListener(this));

        if (!isDefault) {
            contentView = (LinearLayout)root.findViewById(R.id.map_details_default);
            contentView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.map_details_confirm).setOnClickListener(new ConfirmClickListener(this));
        }
    }

    /**
     * The station to send is a parameter, separate from the station field that the success
     * callback stores as the serving station.
     */
    void setDefaultStation(ServingStation station) {
        // Each call replaces the dialog field; the result callback dismisses whichever dialog is
        // current.
        progressDialog = new DialogFactory().createMessageDialog(context, "设置中...");
        progressDialog.show();
        CarApi.getInstance().setDefaultRepairStation(context, userId, station.stationId, new SimpleResponseHandler(handler));
    }

    private boolean isAppInstalled(String pkgName){
        boolean hasInstalled = false;
        try {
            // getPackageInfo throws when the package is absent, and the empty catch turns that and
            // any other failure into false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            hasInstalled = packageInfo != null;
        } catch (Exception e) {
        }
        return hasInstalled;
    }

    public void setListener(StationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.map_details_confirm: // 关闭菜单
                if (listener != null) {
                    // The callback receives the station before the popup closes.
                    listener.onStation(station);
                }
                dismiss();
                break;
            case R.id.map_details_call: // 呼叫
                // An empty or missing phone number only shows a toast.
                if (!StringUtils.isEmpty(station.phone)) {
                    DialogFactory factory = new DialogFactory();
                    PermissionChecker checker = new PermissionChecker(context);
                    if (checker.lacksPermission(Manifest.permission.CALL_PHONE)) {
                        callDialog = factory.createResTwoButtonDialog(context,
                                R.string.map_station_call_msg, R.string.option_cancel,
                                R.string.option_call, R.string.option_confirm,
                                new CancelClickListener(this),
                                new CallConfirmListener(this));
                        MisarelViewHelper.show(callDialog);
                    }
                    else {
                        // ACTION_CALL dials immediately without a confirmation screen, which is
                        // why the permission is checked first.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + station.phone));
                        context.startActivity(intent);
                    }
                }
                else {
                    Toast.makeText(context, R.string.tip_station_phone_null, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.map_details_navigation: // 导航
                // Any failure starting the activity is logged and reported with the same toast as
                // a missing app.
                try {
                    if (isAppInstalled("com.autonavi.minimap")) {
                        // 高德
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setPackage("com.autonavi.minimap");
                        // The route URI leaves the start point blank and takes the destination
                        // latitude, longitude and name from the station; dev, m and t are fixed
                        // values.
                        intent.setData(Uri.parse("androidamap://route?sourceApplication=softname&slat=&slon=&sname=&dlat=" + station.latitude
                                + "&dlon=" + 	station.longitude + "&dname=" + station.address+ "&dev=0&m=0&t=1"));
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context,R.string.check_gaode_status, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Logger.info("Open_GAODE", "ex: " + e.toString());
                    Toast.makeText(context, R.string.check_gaode_status, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
