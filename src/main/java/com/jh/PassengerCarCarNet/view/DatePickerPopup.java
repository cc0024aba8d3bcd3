/*
 * Shows a bottom popup with one wheel of the next 30 days and reports the chosen day. fillDates
 * builds two parallel lists, dates and their labels, once during construction; the wheel index
 * selects the same position in both. Confirm passes the Date and label to a DateSelectListener;
 * cancel, or a tap above the panel, just dismisses.
 */
package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import wheel.ArrayWheelAdapter;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DatePickerPopup extends PopupWindow implements View.OnClickListener {
    private ArrayWheelAdapter adapter;
    private Context context;
    /**
     * Labels shown on the wheel; always the same length as dates, entry for entry.
     */
    private List dateLabels = new ArrayList();
    private List dates = new ArrayList();
    private DateSelectListener listener;
    private WheelView wheel;

    public DatePickerPopup(Context context) {
        super(context);
        this.context = context;
        initView();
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
        view.setOnTouchListener(new DatePopupTouchListener(this, view));
    }

    private void setupWheel(Context context, View view) {
        context.getResources();
        this.wheel = (WheelView) view.findViewById(R.id.wheel_first);
        fillDates();
        // The array is sized by dates, which works because fillDates adds to both lists in step.
        this.adapter = new ArrayWheelAdapter(context, (String[]) this.dateLabels.toArray(new String[this.dates.size()]));
        this.adapter.setItemResource(R.layout.layout_wheelview_text);
        this.adapter.setItemTextResource(R.id.wheel_item_text);
        this.wheel.setViewAdapter(this.adapter);
        this.wheel.setCyclic(false);
        this.wheel.setCurrentItem(0);
    }

    // Builds the next 30 days starting today, each with a month/day/weekday label
    private void fillDates() {
        for (int i = 0; i < 30; i++) {
            Date date = new Date();
            // Adds i whole days of 86,400,000 ms to the current time, so i = 0 is now and i = 2 is
            // exactly 48 hours later at the same time of day.
            date.setTime(date.getTime() + (((long) i) * 86400000));
            this.dates.add(date);
            String weekday = "";
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // The weekday is computed in GMT+08:00, while the month and day in the label come from
            // Date's getters in the device's default zone.
            cal.setTimeZone(TimeZone.getTimeZone("GMT+0800"));
            // Field 7 is Calendar.DAY_OF_WEEK, which runs from 1 for Sunday (日) to 7 for Saturday
            // (六).
            switch (cal.get(7)) {
                case 1:
                    weekday = "日";
                    break;
                case 2:
                    weekday = "一";
                    break;
                case 3:
                    weekday = "二";
                    break;
                case 4:
                    weekday = "三";
                    break;
                case 5:
                    weekday = "四";
                    break;
                case 6:
                    weekday = "五";
                    break;
                case 7:
                    weekday = "六";
                    break;
            }
            // getMonth is zero-based, hence the + 1, so January becomes 1月.
            this.dateLabels.add((date.getMonth() + 1) + "月" + date.getDate() + "日 星期" + weekday);
        }
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String str = null;
        Date d;
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                return;
            case R.id.btn_confirm:
                if (this.listener != null) {
                    // With no valid index, both the Date and the label are passed as null.
                    if (this.dateLabels == null || this.dateLabels.size() <= this.wheel.getCurrentItem()) {
                        d = null;
                    } else {
                        d = (Date) this.dates.get(this.wheel.getCurrentItem());
                        str = (String) this.dateLabels.get(this.wheel.getCurrentItem());
                    }
                    this.listener.onDateSelected(d, str);
                }
                // Confirm always dismisses, with or without a listener.
                dismiss();
                return;
            default:
                return;
        }
    }
}
