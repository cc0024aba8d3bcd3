/*
 * Opens the detail screen for a tapped row of the parts list, taking the PartsInfo from
 * partsAdapter at the clicked position. The list screen stays open beneath it.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jh.PassengerCarCarNet.entity.PartsInfo;

/**
 * 配件列表项点击监听器
 */
class PartsItemClickListener implements AdapterView.OnItemClickListener {
    final PartsActivity activity;

    PartsItemClickListener(PartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PartsInfo info = (PartsInfo) activity.partsAdapter.getItem(position);
        PartsDatailsActivity.start(activity, info);
    }
}
