package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A drop-down list of the accounts used before on this device; the list's adapter hands out the
 * account strings, and a tap goes to the listener (which closes the popup).
 */
public class AccountPopupWindow extends PopupWindow {
    private final ArrayAdapter<String> adapter;
    private final ListView list;

    public AccountPopupWindow(Context context) {
        super(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        list = new ListView(context);
        list.setAdapter(adapter);
        setContentView(list);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so back and touches outside close the popup.
        setFocusable(true);
        // Without a background, older platforms do not close the popup on outside touches.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setAccounts(List<String> accounts) {
        // Replaces the list rather than adding to it.
        adapter.clear();
        adapter.addAll(accounts);
    }

    /**
     * The popup does not close itself on a pick; the listener must.
     */
    public void setListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }
}
