/*
 * Full-width popup card that shows a station's name, address and phone. Its three buttons go
 * through one shared click listener to a StationActionListener. setStation stores the station and
 * refreshes the text views. setCallback may be called before or after setStation, because the
 * listener reads the callback field at tap time.
 */
package com.jh.PassengerCarCarNet.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;

public class StationInfoPopup extends PopupWindow {
    private TextView nameView;
    private TextView addressView;
    private TextView phoneView;
    private TextView hoursView;
    ServingStation station;
    StationActionListener callback;
    /**
     * Field initialisers run before the constructor body, so the listener exists when bindViews
     * attaches it.
     */
    private View.OnClickListener clickListener = new StationInfoClickListener(this);

    public StationInfoPopup(Activity context) {
        super(context);
        setBackgroundDrawable(null);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.map_station, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);

        bindViews(view);
    }

    private void refreshViews() {
        // With no station yet, as during construction, the layout's default texts stay in place.
        if (station != null) {
            nameView.setText(station.stationName);
            addressView.setText(station.address);
            phoneView.setText(station.phone);
        }
    }

    private void bindViews(View root) {
        nameView = (TextView)root.findViewById(R.id.map_station_name);
        addressView = (TextView)root.findViewById(R.id.map_station_address);
        phoneView = (TextView)root.findViewById(R.id.map_station_phone);
        hoursView = (TextView)root.findViewById(R.id.map_station_servehours);
        root.findViewById(R.id.map_station_default).setOnClickListener(clickListener);
        root.findViewById(R.id.map_station_details).setOnClickListener(clickListener);
        root.findViewById(R.id.map_station_navigation).setOnClickListener(clickListener);
        refreshViews();
    }

    public void setStation(ServingStation station) {
        // A null station is stored but leaves the previous texts showing.
        this.station = station;
        refreshViews();
    }

    public void setCallback(StationActionListener callback) {
        this.callback = callback;
    }
}
