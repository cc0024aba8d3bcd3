package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jh.PassengerCarCarNet.R;

import java.util.Arrays;

import app.adapter.SimpleTextAdapter;

/**
 * Introduces the app by its functions, the entries of the home grid.
 */
public class IntroductionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduction);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		SimpleTextAdapter adapter = new SimpleTextAdapter(this);
		// One row per entry of the same array the home grid uses, in array order.
		adapter.setItems(Arrays.asList(getResources().getStringArray(R.array.HomeFunctions)));
		((ListView) findViewById(R.id.function_list)).setAdapter(adapter);
	}
}
