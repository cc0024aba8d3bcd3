/*
 * Shows a bottom popup with two linked wheels filled from CityDbHelper. The first holds the
 * distinct first-column values of queryProvinces; the second holds the distinct values queryCities
 * returns for the chosen first entry. Whenever the first wheel stops, CityWheelListener calls
 * loadDistricts and swaps the second adapter, reading the package-private lists. Confirm hands
 * null and the chosen string to a TwoValueSelectListener, then dismisses.
 */
package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.db.CityDbHelper;
import wheel.ArrayWheelAdapter;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.wheelview.WheelScrollListener;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

import java.util.ArrayList;
import java.util.HashSet;

public class CityPickerPopup extends PopupWindow implements View.OnClickListener {
    private ArrayWheelAdapter cityAdapter;
    /**
     * Distinct first-wheel strings; their order comes from HashSet iteration, not from the query's
     * row order.
     */
    ArrayList cities;
    private WheelView cityWheel;
    Context context;
    ArrayWheelAdapter districtAdapter;
    /**
     * Distinct strings for the current first-wheel entry, replaced by each loadDistricts call that
     * gets a non-null cursor.
     */
    ArrayList districts;
    WheelView districtWheel;
    private TwoValueSelectListener listener;
    private WheelScrollListener wheelListener = new CityWheelListener(this);

    public CityPickerPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_choose_location, null);
        setupWheels(this.context, view);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(-1342177280));
        view.setOnTouchListener(new CityPopupTouchListener(this, view));
    }

    private void setupWheels(Context context, View view) {
        context.getResources();
        this.cityWheel = (WheelView) view.findViewById(R.id.wheel_first);
        this.districtWheel = (WheelView) view.findViewById(R.id.wheel_second);
        loadCities();
        this.cityAdapter = new ArrayWheelAdapter(context, (String[]) this.cities.toArray(new String[this.cities.size()]));
        this.cityAdapter.setItemResource(R.layout.layout_wheelview_text);
        this.cityAdapter.setItemTextResource(R.id.wheel_item_text);
        this.cityWheel.setViewAdapter(this.cityAdapter);
        this.cityWheel.setCyclic(true);
        this.cityWheel.setCurrentItem(0);
        this.cityWheel.addScrollingListener(this.wheelListener);
        // setupWheels needs loadCities to leave a non-empty cities list, since it reads index 0
        // here.
        loadDistricts((String) this.cities.get(0));
        this.districtAdapter = new ArrayWheelAdapter(context, (String[]) this.districts.toArray(new String[this.districts.size()]));
        this.districtAdapter.setItemResource(R.layout.layout_wheelview_text);
        this.districtAdapter.setItemTextResource(R.id.wheel_item_text);
        this.districtWheel.setViewAdapter(this.districtAdapter);
        this.districtWheel.setCyclic(false);
        this.districtWheel.setCurrentItem(0);
    }

    // Fills the second wheel with the distinct entries returned for the given first-wheel value
    void loadDistricts(String city) {
        // A new helper is made on each call; a null cursor leaves districts as it was, so the
        // previous entries remain.
        Cursor ca = new CityDbHelper(this.context).queryCities(city);
        if (ca != null) {
            int len = ca.getCount();
            this.districts = new ArrayList();
            HashSet<String> set = new HashSet();
            for (int i = 0; i < len; i++) {
                // Reads the current row before advancing, so the returned cursor must already sit
                // on its first row; duplicates collapse in the set.
                set.add(ca.getString(0));
                ca.moveToNext();
            }
            // HashSet order is unspecified, so the wheel order may differ from the query order.
            for (String s : set) {
                this.districts.add(s);
            }
            ca.close();
        }
    }

    private void loadCities() {
        // Uses the same read-then-advance pattern as loadDistricts; with a null cursor, cities is
        // never assigned.
        Cursor ca = new CityDbHelper(this.context).queryProvinces();
        if (ca != null) {
            int len = ca.getCount();
            this.cities = new ArrayList();
            HashSet<String> set = new HashSet();
            for (int i = 0; i < len; i++) {
                set.add(ca.getString(0));
                ca.moveToNext();
            }
            for (String s : set) {
                this.cities.add(s);
            }
            ca.close();
        }
    }

    public void setListener(TwoValueSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                return;
            case R.id.btn_confirm:
                if (this.listener != null) {
                    String district;
                    // When the second list is missing or the index falls outside it, the
                    // first-wheel string is reported instead.
                    if (this.districts == null || this.districts.size() <= this.districtWheel.getCurrentItem()) {
                        district = (String) this.cities.get(this.cityWheel.getCurrentItem());
                    } else {
                        district = (String) this.districts.get(this.districtWheel.getCurrentItem());
                    }
                    // The first argument is always null here; only the second carries the choice.
                    this.listener.onSelected(null, district);
                }
                dismiss();
                return;
            default:
                return;
        }
    }
}
