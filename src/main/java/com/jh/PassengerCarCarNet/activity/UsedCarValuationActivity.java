/*
 * Shows a used-car valuation for the app's current car and a popup list of all the user's cars.
 * onCreate builds the views and listeners, then finishes with a toast if the app has no cars, or
 * else requests the valuation. The network reply goes through handler to UsedCarValuationHandler.
 * Other code fills carValuation and calls refreshValuation to copy it into the text views. The
 * dismiss, car-selection and click listeners are created with the activity and receive it.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.jh.PassengerCarCarNet.entity.UseCarValDetailInfo;
import com.jh.PassengerCarCarNet.view.ItemListPopup;

import app.adapter.IndexCallback;
import app.response.CarApi;
import app.response.CarValuationHandler;
import app.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class UsedCarValuationActivity extends BaseActivity {

	private ImageView carImage;
	private TextView registerDateText;
	private TextView ageText;
	private TextView mileageText;
	private TextView priceText;
	private TextView valueText;
	ItemListPopup valuationPopup;
	TextView carInfoText;

	UseCarValDetailInfo carValuation;

	ArrayList carInfos;
	private List carNames;

	Handler handler = new Handler(new UsedCarValuationHandler(this));

	private PopupWindow.OnDismissListener dismissListener = new UsedCarValuationDismissListener(this);

	private IndexCallback valuationCallback = new UsedCarValuationCarSelectListener(this);

	private View.OnClickListener clickListener = new UsedCarValuationClickListener(this);

	/**
	 * Assumes the application has a current car, and reads its id, model and plate. The popup gets
	 * one "model plate" label per entry of carInfos, in list order, and starts with index 0
	 * selected.
	 */
	private void loadCarValuation() {
		CarInfo carInfo = PassengerCarApplication.getInstance().getCurrentCarInfo();
		CarApi.getInstance().getValuation(carInfo.getCarId(), new CarValuationHandler(handler));
		carInfoText.setText(carInfo.getDemio() + " " + carInfo.getPlateNumber());

		carNames = new ArrayList();
		for (CarInfo info : (ArrayList<CarInfo>) carInfos) {
			carNames.add(info.getDemio() + " " + info.getPlateNumber());
		}
		
		valuationPopup.updateItems(carNames, 0);
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.actionbar_title);

		carInfoText = (TextView) findViewById(R.id.activity_used_car_valuation_card_info);
		carInfoText.setOnClickListener(clickListener);

		registerDateText = (TextView) findViewById(R.id.activity_used_car_valuation_register_date);
		ageText = (TextView) findViewById(R.id.activity_used_car_valuation_car_age);
		mileageText = (TextView) findViewById(R.id.activity_used_car_valuation_mileage);
		priceText = (TextView) findViewById(R.id.activity_used_car_valuation_price);
		valueText = (TextView) findViewById(R.id.activity_used_car_valuation_value);
		carImage = (ImageView) findViewById(R.id.activity_used_car_valuation_card_image);
		
		title.setText(R.string.car_valuation);
		findViewById(R.id.actionbar_back).setOnClickListener(clickListener);

		valuationPopup = new ItemListPopup(this);
		valuationPopup.setListener(valuationCallback);
		valuationPopup.setOnDismissListener(dismissListener);
	}

	/**
	 * Does nothing until carValuation has been set. The creation timestamp is shown with the
	 * pattern "yyyy年MM月", and the two prices are shown with String.valueOf, so they have no
	 * rounding.
	 */
	final void refreshValuation() {
		if (carValuation != null) {
			registerDateText.setText(DateFormatUtils.formatTimestamp(carValuation.getCreateTime(), "yyyy年MM月"));
			ageText.setText(getString(R.string.activity_used_car_valuation_car_age,carValuation.getMileage()));
			mileageText.setText(carValuation.getAddress());
			priceText.setText(String.valueOf(carValuation.getTodayPrice()));
			valueText.setText(String.valueOf(carValuation.getDealerPrice()));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_used_car_valuation);
		// Views are set up before loading because loadCarValuation writes to carInfoText and
		// valuationPopup.
		initViews();

		carInfos = PassengerCarApplication.getInstance().getCarList();
		// A null or empty car list ends the activity right after the toast, so loadCarValuation
		// only ever runs with at least one car.
		if (carInfos == null || carInfos.size() == 0) {
			Toast.makeText(this, "请添加车辆", Toast.LENGTH_LONG).show();
			finish();
		} else
			loadCarValuation();
	}
}
