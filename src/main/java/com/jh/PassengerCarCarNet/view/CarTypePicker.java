package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jh.PassengerCarCarNet.R;

import java.util.Arrays;
import java.util.List;

/**
 * A full-width list popup, shown from the bottom, for picking one entry; the pick closes it and
 * goes to the listener with the entry's text and index. Back or a touch outside closes it
 * without a pick.
 */
public class CarTypePicker extends PopupWindow implements AdapterView.OnItemClickListener {
    private final ArrayAdapter<String> adapter;
    private CarTypeSelectListener listener;

    public CarTypePicker(Context context) {
        super(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so back and touches outside close it without a pick.
        setFocusable(true);
        // Without a background, older platforms do not close it on outside touches.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.AnimBottom);
    }

    public void setItems(List<String> items) {
        // Replaces the entries; indexes given to the listener count from the new list.
        adapter.clear();
        adapter.addAll(items);
    }

    public void setItems(String[] items) {
        setItems(Arrays.asList(items));
    }

    public void setListener(CarTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closed first, so the listener may open another popup.
        dismiss();
        if (listener != null) {
            // position indexes the adapter, so text and index match the list last set.
            listener.onItemSelected(adapter.getItem(position), position);
        }
    }
}
