/*
 * Shows saved plates in a main grid plus groups of plates in a container. onCreate sets the
 * layout, then initViews binds the title, back, add button, group container and main grid adapter.
 * loadPlates fills the main grid with six entries, and addPlateGrid inserts a three-column group
 * panel at the top of the container. The add button opens SearchByLicensePlate1Activity for a
 * result, and a result code of 1 closes this screen too.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.TextListAdapter;

import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;
import java.util.List;

public class SearchByLicensePlateActivity extends BaseActivity implements
		View.OnClickListener {
	private TextListAdapter adapter;
	private List plates;
	private LinearLayout container;
	private TextListAdapter gridAdapter;

	private void initViews() {
		((TextView) findViewById(R.id.title)).setText(R.string.searchByLicensePlace);
		findViewById(R.id.back).setOnClickListener(this);

		findViewById(R.id.addLicense).setOnClickListener(this);
		container = (LinearLayout) findViewById(R.id.plateGroupContainer);
		GridView plateList = (GridView) findViewById(R.id.plateGrid);

		adapter = new TextListAdapter(this);
		plateList.setAdapter(adapter);
	}

	private void loadPlates() {

		plates = new ArrayList();
		plates.add("川A IF4D2");
		plates.add("川A IF4D2");
		plates.add("川A IF4D2");
		plates.add("川A IF4D2");
		plates.add("川A IF4D2");
		plates.add("川A IF4D2");
		adapter.setItems(plates);
	}

	private void addPlateGrid() {
		LayoutInflater inflater = LayoutInflater.from(this);

		View panel = inflater.inflate(R.layout.view_plate_group, null);
		// Index 0 puts the new group above any children already in the container.
		container.addView(panel, 0);
		// This local name shadows the plates field inside this method.
		GridView plates = (GridView) panel.findViewById(R.id.plates);
		// With three columns, the five entries below lay out as rows of 3 and 2.
		plates.setNumColumns(3);

		gridAdapter = new TextListAdapter(this);
		plates.setAdapter(gridAdapter);

		List groudPlates = new ArrayList();
		groudPlates.add("川A IF4D2");
		groudPlates.add("川A IF4D2");
		groudPlates.add("川A IF4D2");
		groudPlates.add("川A IF4D2");
		groudPlates.add("川A IF4D2");
		gridAdapter.setItems(groudPlates);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, not the request code; any other code, such as
		// RESULT_CANCELED (0) after a back press, leaves this screen open.
		if (resultCode == 1) {

			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.addLicense:
			// Request code 0; onActivityResult does not read it.
			startActivityForResult(new Intent(this,
					SearchByLicensePlate1Activity.class), 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_by_license_plate);
		initViews();
		loadPlates();
		addPlateGrid();
	}

}
