/*
 * Shows a bottom popup with one wheel of twelve speed strings, 10 to 120 in steps of 10. setValue
 * moves the wheel to the entry equal to a given integer. Confirm reports the string at the wheel's
 * position to a ValueSelectListener before dismissing.
 */
package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.util.CommonUtils;
import wheel.ArrayWheelAdapter;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

public class SpeedPickerPopup extends PopupWindow implements View.OnClickListener {
    private ArrayWheelAdapter adapter;
    private Context context;
    private ValueSelectListener listener;
    /**
     * Wheel entries; confirm indexes this array directly by the wheel position, so the adapter
     * must keep the same order and length.
     */
    private String[] values = new String[]{"10", "20", "30", "40", "50", "60", "70", "80", "90", "100", "110", "120"};
    private WheelView wheel;
    int selectedValue;

    public SpeedPickerPopup(Context context) {
        super(context);
        this.context = context;
        initView();
        this.selectedValue = this.selectedValue;
    }

    private void initView() {
        View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_choose_temperature, null);
        setupWheel(this.context, view);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(-1342177280));
        view.setOnTouchListener(new SpeedPopupTouchListener(this, view));
    }

    private void setupWheel(Context context, View view) {
        context.getResources();
        this.wheel = (WheelView) view.findViewById(R.id.wheel_first);
        this.adapter = new ArrayWheelAdapter(context, this.values);
        this.adapter.setItemResource(R.layout.layout_wheelview_text);
        this.adapter.setItemTextResource(R.id.wheel_item_text);
        this.wheel.setViewAdapter(this.adapter);
        this.wheel.setCyclic(false);
        // Starts at the first entry, "10", until setValue moves it.
        this.wheel.setCurrentItem(0);
    }

    /**
     * A value of 60 selects index 5; a value not in the list, such as 65, leaves the wheel where
     * it was.
     */
    public void setValue(int value) {
        if (this.wheel != null) {
            for (int i = 0; i < this.values.length; i++) {
                if (CommonUtils.parseIntSafe(this.values[i]) == value) {
                    this.wheel.setCurrentItem(i);
                }
            }
        }
    }

    public void setListener(ValueSelectListener listener) {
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
                    // The value is sent as the wheel's string, e.g. "60", not as a parsed number.
                    this.listener.onValueSelected(this.values[this.wheel.getCurrentItem()]);
                }
                // Confirm dismisses even without a listener.
                dismiss();
                return;
            default:
                return;
        }
    }
}
