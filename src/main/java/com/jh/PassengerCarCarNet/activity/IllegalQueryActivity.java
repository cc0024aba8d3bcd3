package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.IllegalInfo;

import java.util.ArrayList;

import app.adapter.IllegalInfoAdapter;

/**
 * Lists the traffic violations handed in as the parcelable list extra "illegalList" (nothing in the
 * tree fetches them); a row opens IllegalDetailActivity.
 */
public class IllegalQueryActivity extends BaseActivity {

	ArrayList<IllegalInfo> illegalList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_illegal_query);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		illegalList = getIntent().getParcelableArrayListExtra("illegalList");
		// A missing extra becomes an empty list, so the adapter never gets null and the empty view
		// shows.
		if (illegalList == null) {
			illegalList = new ArrayList<IllegalInfo>();
		}
		ListView list = (ListView) findViewById(R.id.illegal_list);
		// Shown in place of the list whenever it has no rows.
		list.setEmptyView(findViewById(R.id.illegal_empty));
		list.setAdapter(new IllegalInfoAdapter(this, illegalList));
		list.setOnItemClickListener(new IllegalQueryItemClickListener(this));
	}
}
