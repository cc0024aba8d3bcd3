/*
 * Shows a grid of parts whose contents come from a request made in onCreate. The request runs only
 * when the starting Intent carries a "url" extra. The reply goes to responseHandler through
 * PartsSearchResponseHandler. Title-bar taps and grid item taps are handled by separate listener
 * classes built with this activity.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.adapter.PartsListAdapter;
import app.response.CarApi;
import app.response.PageInfo;
import app.response.PartsSearchResponseHandler;

import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;

/**
 * 配件
 */

public class PartsActivity extends BaseActivity {
    ArrayList parts;
    PartsListAdapter partsAdapter;
    PageInfo partsRequest;


    private Handler responseHandler = new Handler(new PartLookupCallback(this));

    private View.OnClickListener clickListener = new PartsClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new PartsItemClickListener(this);

    private Handler loadHandler = new Handler(new PartsListCallback(this));

    private void initViews() {
        GridView partsGrid = (GridView) findViewById(R.id.parts_list);
        // The adapter wraps the parts list itself, so parts must be created before initViews runs.
        partsAdapter = new PartsListAdapter(this, parts);
        partsGrid.setAdapter(partsAdapter);
        partsGrid.setOnItemClickListener(itemClickListener);

        findViewById(R.id.title_btn_left).setOnClickListener(clickListener);
        findViewById(R.id.title_btn_right).setOnClickListener(clickListener);

        ((TextView) findViewById(R.id.title_name)).setText(R.string.title_parts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setContentView and initViews so the adapter never receives null.
        parts = new ArrayList();
        setContentView(R.layout.parts);
        initViews();


        // Without a "url" extra no request is made and the grid stays empty.
        if(getIntent().getStringExtra("url")!=null){
            CarApi.getInstance().getPart(getIntent().getStringExtra("url"),
                    new PartsSearchResponseHandler(responseHandler));
        }
    }
}
