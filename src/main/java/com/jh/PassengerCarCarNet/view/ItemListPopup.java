/*
 * Drop-down popup that shows a single-selection string list and reports the tapped row index. The
 * constructor inflates the list layout and binds a selectable string adapter, and updateItems
 * feeds that adapter. A row click first dismisses the window, then passes the position to the
 * registered callback if one is set.
 */
package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.adapter.IndexCallback;
import app.adapter.SelectableStringAdapter;
import com.jh.PassengerCarCarNet.R;

import java.util.List;

public class ItemListPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context context;
    private SelectableStringAdapter adapter;
    private IndexCallback listener;
    private ListView listView;

    public ItemListPopup(Context context) {
        super(context);
        this.context = context;

        setupView();
    }

    private void setupView(){
        View popup = LayoutInflater.from(this.context).inflate(R.layout.popup_drop_down, null);
        this.setContentView(popup);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        // A transparent background drawable leaves only the inflated layout visible.
        this.setBackgroundDrawable(new ColorDrawable(0));

        listView = (ListView)popup.findViewById(R.id.drop_down_list);
        adapter = new SelectableStringAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    public void updateItems(List items, int selection) {
        // Calls with null items or a selection of -1 are ignored, so the previous list and
        // selection stay shown.
        if (items != null && selection != -1) {
            adapter.setItemsAndSelection(items, selection);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        dismiss();
        if (listener != null) {
            // The position is the adapter row index, so 0 means the first item.
            listener.onIndexSelected(position);
        }
    }
}
