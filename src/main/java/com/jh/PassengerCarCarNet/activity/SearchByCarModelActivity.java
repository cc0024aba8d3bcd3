/*
 * Lists car models grouped by brand. onCreate sets the layout and calls initViews, which binds the
 * back button and city label, then addCarModelGrids appends one inflated panel per brand to the
 * vertical container. Each panel shows a brand title and a grid whose adapter is filled from a
 * string-array resource. Tapping the city label opens CityChooseActivity, and tapping back
 * finishes the screen.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.TextListAdapter;

import com.jh.PassengerCarCarNet.R;

import java.util.Arrays;

public class SearchByCarModelActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout container;
	private TextView cityText;

	private void initViews() {
		container = (LinearLayout) findViewById(R.id.container);
		findViewById(R.id.backForCarModel).setOnClickListener(this);
		cityText = (TextView) findViewById(R.id.city);
		// The city label starts with a fixed value and also acts as a button.
		cityText.setText("成都");
		cityText.setOnClickListener(this);

		addCarModelGrids();
	}

	/**
	 * Adds four brand panels in the order written, each with its own adapter so the grids share no
	 * items; panels are inflated with no parent, so container.addView supplies their layout
	 * parameters.
	 */
	private void addCarModelGrids() {
		LayoutInflater inflater = LayoutInflater.from(this);
		Resources res = getResources();

		View panel = inflater.inflate(R.layout.view_car_models, null);
		((TextView) panel.findViewById(R.id.carBrand)).setText(R.string.benz);
		GridView grid = (GridView) panel.findViewById(R.id.carModels);
		TextListAdapter adapter = new TextListAdapter(this);
		grid.setAdapter(adapter);
		// Items are set after setAdapter; Arrays.asList gives the adapter a fixed-size list backed
		// by the resource array.
		adapter.setItems(Arrays.asList(res.getStringArray(R.array.benz)));
		container.addView(panel);

		panel = inflater.inflate(R.layout.view_car_models, null);
		((TextView) panel.findViewById(R.id.carBrand)).setText(R.string.bmw);
		grid = (GridView) panel.findViewById(R.id.carModels);
		adapter = new TextListAdapter(this);
		grid.setAdapter(adapter);
		adapter.setItems(Arrays.asList(res.getStringArray(R.array.bmw)));
		container.addView(panel);

		panel = inflater.inflate(R.layout.view_car_models, null);
		((TextView) panel.findViewById(R.id.carBrand)).setText(R.string.audi);
		grid = (GridView) panel.findViewById(R.id.carModels);
		adapter = new TextListAdapter(this);
		grid.setAdapter(adapter);
		adapter.setItems(Arrays.asList(res.getStringArray(R.array.audi)));
		container.addView(panel);

		panel = inflater.inflate(R.layout.view_car_models, null);
		((TextView) panel.findViewById(R.id.carBrand)).setText(R.string.toyota);
		grid = (GridView) panel.findViewById(R.id.carModels);
		adapter = new TextListAdapter(this);
		grid.setAdapter(adapter);
		adapter.setItems(Arrays.asList(res.getStringArray(R.array.toyota)));
		container.addView(panel);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backForCarModel:
			finish();
			break;
		case R.id.city:
			// Started with plain startActivity, so no result comes back to this screen.
			Intent intent = new Intent(SearchByCarModelActivity.this,
					CityChooseActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_by_car_model);
		initViews();
	}

}
