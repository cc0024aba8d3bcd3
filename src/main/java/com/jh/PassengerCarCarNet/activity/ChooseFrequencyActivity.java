package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.SelectableStringAdapter;

/**
 * Picks the tracking refresh interval in seconds. The current one comes in as the int extra
 * "frequency" and is highlighted; the pick goes back as the string extra "frequency". Leaving
 * without a pick returns an empty Intent, because the caller reads the result Intent unchecked.
 */
public class ChooseFrequencyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * These are seconds. A current value not listed here leaves the first entry (10 s)
	 * highlighted.
	 */
	private static final int[] FREQUENCIES = {10, 20, 30, 60};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_frequency);
		// Set first, so leaving by the back key or button returns RESULT_CANCELED with a non-null
		// Intent.
		setResult(RESULT_CANCELED, new Intent());
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// A missing extra counts as 30.
		int current = getIntent().getIntExtra("frequency", 30);
		int selected = 0;
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < FREQUENCIES.length; i++) {
			items.add(getString(R.string.seconds_unit, FREQUENCIES[i]));
			if (FREQUENCIES[i] == current) {
				selected = i;
			}
		}
		SelectableStringAdapter adapter = new SelectableStringAdapter(this);
		adapter.setItemsAndSelection(items, selected);
		ListView list = (ListView) findViewById(R.id.frequency_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The value goes back as a string even though it came in as an int, so callers must parse
		// it.
		data.putExtra("frequency", String.valueOf(FREQUENCIES[position]));
		setResult(RESULT_OK, data);
		finish();
	}
}
