/*
 * Shows a list of strings in a popup through SelectableListAdapter and reports the tapped row's
 * position. setItems forwards the list and the preselected position to the adapter. onItemClick
 * dismisses the popup first and then notifies the PositionListener, if one is set.
 */
package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.adapter.PositionListener;
import app.adapter.SelectableListAdapter;

import java.util.List;
import com.jh.PassengerCarCarNet.R;

public class ItemPickerPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    private SelectableListAdapter adapter;
    private Context context;
    private PositionListener itemListener;
    private ListView listView;

    public ItemPickerPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
        // Unlike the wheel popups, this one sets no animation style.
        setBackgroundDrawable(new ColorDrawable(-1879048192));
        this.listView = (ListView) view.findViewById(R.id.listview);
        this.adapter = new SelectableListAdapter(this.context);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    public void setItemListener(PositionListener listener) {
        this.itemListener = listener;
    }

    public void setItems(List<String> list, int position) {
        // A null list or a position of -1 leaves the adapter's current items untouched.
        if (list != null && position != -1) {
            this.adapter.setItems(list, position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The popup closes even when no listener is set.
        dismiss();
        if (this.itemListener != null) {
            this.itemListener.onPositionSelected(position);
        }
    }
}
