/*
 * Lists service stations passed in through the "stationList" extra, with distances computed
 * against the optional "myposition" extra. It returns the tapped station to the caller under
 * "station" with result code 513. The search bar's city label opens CityChooseActivity, and both
 * back buttons just finish. The header texts are fixed strings.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;

import app.adapter.ServingStationAdapter;

import java.util.ArrayList;

public class ServingAppointListActivity extends BaseActivity implements
        OnClickListener, OnItemClickListener {

    /**
     * Raw list whose elements are cast to ServingStation when an item is tapped.
     */
    ArrayList stations;
    ServingStationAdapter stationAdapter;
    /**
     * May stay null when the caller sends no position; it is passed to the adapter either way.
     */
    private LatLng myPosition = null;
    private Handler handler = new Handler(new AppointListResultHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serving_appoint_list);

        // A missing extra becomes an empty list so the adapter and the size check below never see
        // null.
        stations = (ArrayList) getIntent().getSerializableExtra("stationList");
        myPosition = getIntent().getParcelableExtra("myposition");
        if(stations == null){
        	stations =new ArrayList<ServingStation>();
        }
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_appoint_back).setOnClickListener(this);
        findViewById(R.id.search_back).setOnClickListener(this);

        TextView cityTv = (TextView) findViewById(R.id.search_city_choose);
        // The city label is fixed text; the chosen city from CityChooseActivity is not read back
        // here.
        cityTv.setText("成都");
        cityTv.setOnClickListener(this);

        ((TextView) findViewById(R.id.serving_appoint_list_name))
                .setText("样例汽车服务中心");
        ((TextView) findViewById(R.id.serving_appoint_list_addr))
                .setText("示例市示例路1号");
        ((TextView) findViewById(R.id.serving_appoint_list_distance))
                .setText("距离0.5KM");

        ListView listView = (ListView) findViewById(R.id.appoint_station_list);
        TextView emptyView = (TextView) findViewById(R.id.appoint_station_empty);
        stationAdapter = new ServingStationAdapter(this, stations,myPosition);
        listView.setAdapter(stationAdapter);
        listView.setOnItemClickListener(this);
        // The empty view is only ever made visible, and only when the list is empty at creation.
        if (stations.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_appoint_back:
                finish();
                break;
            case R.id.search_back:
                finish();
                break;
            case R.id.search_city_choose:
                Intent intent = new Intent(ServingAppointListActivity.this,
                        CityChooseActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes stations directly, since the adapter was built on this same list.
        ServingStation station = (ServingStation) stations.get(i);
        Intent data = new Intent();
        data.putExtra("station", station);
        // The caller has to check for result code 513 and read the "station" extra.
        setResult(513, data);
        finish();
    }
}
