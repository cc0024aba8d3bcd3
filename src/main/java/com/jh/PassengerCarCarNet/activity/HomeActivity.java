package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jh.PassengerCarCarNet.R;

import app.adapter.MainPagerAdapter;

/**
 * The home screen after login: the remote-control, service and profile tabs in one pager. The
 * token refresh service runs while the user is logged in.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		pager = (ViewPager) findViewById(R.id.home_pager);
		// With three pages, a limit of 2 keeps all three fragments alive, so switching tabs never
		// rebuilds one.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), pager));
		// Opens on the middle page, the one tab_home selects; fleet is 0 and profile is 2.
		pager.setCurrentItem(1);
		findViewById(R.id.tab_fleet).setOnClickListener(this);
		findViewById(R.id.tab_home).setOnClickListener(this);
		findViewById(R.id.tab_profile).setOnClickListener(this);
		// Called on every create, so a recreated screen sends the running service another start
		// command.
		startService(new Intent(this, RefreshService.class));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tab_fleet:
			pager.setCurrentItem(0);
			break;
		case R.id.tab_home:
			pager.setCurrentItem(1);
			break;
		case R.id.tab_profile:
			pager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}
}
