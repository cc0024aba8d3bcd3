/*
 * Shows a road rescue menu: three rescue icons and an after-sale service icon each open their own
 * screen, and the header back button closes this one. Every click passes through onClick, which
 * maps the view id to an activity class and starts it through openActivity.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

public class RoadRescueActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so every instance shares it; onDestroy sets it to false.
     */
    private static boolean isActive;
    private ImageView jacRescueIcon;
    private ImageView caaRescueIcon;
    private ImageView ymkjRescueIcon;
    private ImageView servingStationIcon;

    private void initViews() {
        TextView header = (TextView)findViewById(R.id.header_title);
        header.setText(R.string.road_rescue_title);
        findViewById(R.id.header_back).setOnClickListener(this);
        
        this.jacRescueIcon = (ImageView)findViewById(R.id.jac_road_rescue);
        this.caaRescueIcon = (ImageView)findViewById(R.id.caa_road_rescue);
        this.ymkjRescueIcon = (ImageView)findViewById(R.id.ymkj_road_rescue);
        this.servingStationIcon = (ImageView)findViewById(R.id.aftersale_service);
        this.jacRescueIcon.setOnClickListener(this);
        this.caaRescueIcon.setOnClickListener(this);
        this.ymkjRescueIcon.setOnClickListener(this);
        this.servingStationIcon.setOnClickListener(this);
    }

	/**
	 * Starts the given screen with a plain intent and no extras; this activity isn't finished, so
	 * it stays on the back stack.
	 */
	private void openActivity(Class<?> aClass) {
		startActivity(new Intent(this, aClass));
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_back:
            finish();
            break;
        case R.id.jac_road_rescue:
        	openActivity(JACRescueActivity.class);
        	break;
        
        case R.id.caa_road_rescue:
        	openActivity(CAARescueActivity.class);
        	break;
        
        case R.id.ymkj_road_rescue:
        	openActivity(YMKJRescueActivity.class);
        	break;
        case R.id.aftersale_service:
        	openActivity(ServingStationActivity.class);
        	break;
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_road_rescue);
        initViews();
	}
	
	protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared once this screen is destroyed.
        RoadRescueActivity.isActive = false;
    }
}
