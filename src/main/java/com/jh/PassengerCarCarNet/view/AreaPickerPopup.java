/*
 * Shows a bottom popup with two linked wheels: the first lists province groups built from
 * AreaDatabase entries, and the second lists the areas of the selected group. loadCities must run
 * before the wheels are filled, and it always puts a combined group at index 0. Whenever the first
 * wheel stops, AreaWheelListener rebuilds the second wheel's areas and adapter through the
 * package-private fields. Confirm hands the group name, area name and code to a
 * ThreeValueSelectListener and dismisses; cancel, or a tap above the panel, only dismisses.
 */
package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.AreaItem;
import com.jh.PassengerCarCarNet.entity.CityItem;
import app.util.AreaDatabase;
import app.util.Logger;
import wheel.ArrayWheelAdapter;
import com.jh.PassengerCarCarNet.wheelview.WheelScrollListener;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AreaPickerPopup extends PopupWindow implements View.OnClickListener {
    private ArrayWheelAdapter cityAdapter;
    private WheelView cityWheel;
    Context context;
    WheelView areaWheel;
    ArrayWheelAdapter areaAdapter;
    /**
     * Names shown on the second wheel, index-aligned with the selected group's areaList so that a
     * wheel position maps back to an AreaItem.
     */
    String[] areas;
    List cities = new ArrayList();
    private ThreeValueSelectListener listener;
    private WheelScrollListener wheelListener = new AreaWheelListener(this);

    public AreaPickerPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_choose_location, null);
        setupWheels(this.context, view);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        setContentView(view);
        // -1 and -2 are the MATCH_PARENT width and WRAP_CONTENT height constants.
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(-1342177280));
        view.setOnTouchListener(new AreaPopupTouchListener(this, view));
    }

    private void setupWheels(Context context, View view) {
        context.getResources();
        this.cityWheel = (WheelView) view.findViewById(R.id.wheel_first);
        this.areaWheel = (WheelView) view.findViewById(R.id.wheel_second);
        loadCities();
        String[] cityNames = new String[this.cities.size()];
        for (int i = 0; i < cityNames.length; i++) {
            cityNames[i] = ((CityItem) this.cities.get(i)).getName();
        }
        this.cityAdapter = new ArrayWheelAdapter(context, cityNames);
        this.cityAdapter.setItemResource(R.layout.layout_wheelview_text);
        this.cityAdapter.setItemTextResource(R.id.wheel_item_text);
        this.cityWheel.setViewAdapter(this.cityAdapter);
        // Only the group wheel wraps around; the area wheel stays non-cyclic and has no scroll
        // listener.
        this.cityWheel.setCyclic(true);
        this.cityWheel.setCurrentItem(0);
        this.cityWheel.addScrollingListener(this.wheelListener);
        // cities always holds the combined group, so index 0 exists even when the database returns
        // nothing.
        this.areas = loadAreas((CityItem) this.cities.get(0));
        this.areaAdapter = new ArrayWheelAdapter(context, this.areas);
        this.areaAdapter.setItemResource(R.layout.layout_wheelview_text);
        this.areaAdapter.setItemTextResource(R.id.wheel_item_text);
        this.areaWheel.setViewAdapter(this.areaAdapter);
        this.areaWheel.setCyclic(false);
        this.areaWheel.setCurrentItem(0);
    }

    /**
     * Copies area names in areaList order, which keeps wheel indexes aligned with areaList, and
     * logs each name.
     */
    String[] loadAreas(CityItem city) {
        String[] areas = new String[city.areaList.size()];
        for (int i = 0; i < city.areaList.size(); i++) {
            areas[i] = ((AreaItem) city.areaList.get(i)).getName();
            Logger.debug("zhuyuchen", "城市:" + ((AreaItem) city.areaList.get(i)).getName());
        }
        return areas;
    }

    // Groups areas under their province: codes with "00" at positions 2-4 are top-level entries,
    // top-level entries named as cities go to the first group, the rest match by the first two code digits
    private void loadCities() {
        AreaDatabase.openDatabase(this.context);
        List<AreaItem> areaItems = AreaDatabase.getAllAreas();
        // Code "0" is one character long, and the prefix match below requires more than two, so no
        // area is ever added to this group there.
        CityItem zx = new CityItem("直辖市", "0");
        this.cities.add(zx);
        for (AreaItem it : areaItems) {
            // Characters 2-4 equal to "00" mark a top-level entry; for example, "320000" with no 市
            // in its name becomes a group. Every code needs at least four characters, or substring
            // throws.
            if (it.getCode().substring(2, 4).equals("00") && !it.getName().contains("市")) {
                CityItem c = new CityItem(it.getName(), it.getCode());
                this.cities.add(c);
            }
        }
        // Sorts ascending by parsed code; the combined group has to stay first, because the next
        // loop adds city-named entries to index 0.
        Collections.sort(this.cities, new CityNameComparator());
        for (AreaItem it2 : areaItems) {
            if (it2.getCode().substring(2, 4).equals("00") && it2.getName().contains("市")) {
                ((CityItem) this.cities.get(0)).areaList.add(it2);
            } else if (!it2.getCode().substring(2, 4).equals("00")) {
                // Picks the first group whose code shares the area's first two characters, so
                // "320100" joins "320000"; an area with no such group ends up in no list.
                Iterator it_ci = this.cities.iterator();
                while (it_ci.hasNext()) {
                    CityItem ci = (CityItem) it_ci.next();
                    if (ci.getCode().length() > 2 && ci.getCode().substring(0, 2).equals(it2.getCode().substring(0, 2))) {
                        ci.areaList.add(it2);
                        break;
                    }
                }
            }
        }
    }

    public void setListener(ThreeValueSelectListener listener) {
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
                    String city;
                    String areaCode;
                    CityItem ct = (CityItem) this.cities.get(this.cityWheel.getCurrentItem());
                    // With no valid area, this reports the group's name, an empty area name and
                    // the group's own code, e.g. "0" for the combined group.
                    if (this.areas == null || this.areas.length <= this.areaWheel.getCurrentItem() || this.areas.length <= 0) {
                        city = ct.getName();
                        areaCode = ct.getCode();
                        this.listener.onSelected(city, "", areaCode);
                    } else {
                        city = ct.getName();
                        // Name and code come from the same areaList index the wheel shows, which
                        // holds while areas was built from this group.
                        String district = ((AreaItem) ct.areaList.get(this.areaWheel.getCurrentItem())).getName();
                        areaCode = ((AreaItem) ct.areaList.get(this.areaWheel.getCurrentItem())).getCode();
                        this.listener.onSelected(city, district, areaCode);
                    }
                }
                // Confirm dismisses whether or not a listener is set.
                dismiss();
                return;
            default:
                return;
        }
    }
}
