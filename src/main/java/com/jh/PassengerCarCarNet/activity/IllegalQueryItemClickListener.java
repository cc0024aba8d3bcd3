/*
 * Opens the detail screen for the tapped row, using pos directly as an index into illegalList, so
 * that list must match the adapter's row order and size.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jh.PassengerCarCarNet.entity.IllegalInfo;

class IllegalQueryItemClickListener implements AdapterView.OnItemClickListener {
    final IllegalQueryActivity activity;
    IllegalQueryItemClickListener(IllegalQueryActivity _target) {
        activity = _target;
    }
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        IllegalInfo illegalInfo = activity.illegalList.get(pos);   
        IllegalDetailActivity.start(activity, illegalInfo);
    }
}
