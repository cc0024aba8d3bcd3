/*
 * A plate-entry screen. initViews binds the input field, a grid with a text adapter, and three
 * panels (plate list, keyboard and results) whose visibility the delete button switches.
 * loadPlates then fills the grid with six entries, so it must run after initViews has created the
 * adapter.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.TextListAdapter;

import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;
import java.util.List;

public class SearchByLicensePlate1Activity extends BaseActivity implements
		View.OnClickListener {
	private GridView gridView;
	private TextView provinceText;
	private View plateListPanel;
	private View keyboardPanel;
	private View resultPanel;
	private EditText plateInput;
	private ListView plateListView;
	private TextListAdapter adapter;
	/**
	 * Raw list that loadPlates builds and hands to the grid adapter.
	 */
	private List plates;
	private TextView hintText;

	private void initViews() {
		findViewById(R.id.backForSetting).setOnClickListener(this);
		plateInput = (EditText) findViewById(R.id.plateInput);
		findViewById(R.id.del).setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.editQianList);


		// This adapter backs gridView; plateListView gets no adapter here.
		adapter = new TextListAdapter(this);
		gridView.setAdapter(adapter);
		provinceText = (TextView) findViewById(R.id.province);

		plateListPanel = findViewById(R.id.plateListPanel);
		keyboardPanel = findViewById(R.id.keyboardPanel);
		plateListView = (ListView) findViewById(R.id.plateList);
		resultPanel = findViewById(R.id.resultList);
		hintText = (TextView) findViewById(R.id.hint);
	}

	private void loadPlates() {

		// A new list is built on each call, holding six identical entries.
		plates = new ArrayList();
		plates.add("川A IF4D2");
		plates.add("川A IF4D2");
		plates.add("川A IF4D2");
		plates.add("川A IF4D2");
		plates.add("川A IF4D2");
		plates.add("川A IF4D2");
		adapter.setItems(plates);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backForSetting:
			finish();
			break;
		// Delete hides the result and keyboard panels and ends with only the plate list panel
		// visible.
		case R.id.del:
			resultPanel.setVisibility(View.GONE);
			keyboardPanel.setVisibility(View.GONE);
			plateListPanel.setVisibility(View.GONE);
			plateListPanel.setVisibility(View.VISIBLE);

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_by_license_plate1);
		initViews();
		loadPlates();
	}

}
