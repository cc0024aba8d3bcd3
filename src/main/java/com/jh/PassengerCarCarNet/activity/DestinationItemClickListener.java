package com.jh.PassengerCarCarNet.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

class DestinationItemClickListener implements AdapterView.OnItemClickListener {
    private final DestinationActivity activity;

    DestinationItemClickListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // A history tap resubmits that keyword, and so does a tap on an input tip (the rows while
        // no poiResult stands); any other row returns the tapped POI.
        if (parent == activity.historyList) {
            String word = (String) activity.historyKeywords.get(position);
            activity.submitKeyword(word);
        } else if (activity.poiResult == null) {
            activity.submitKeyword(activity.resultNames.get(position));
        } else {
            // The position indexes the latest poiResult pois, so that list must match the shown
            // rows.
            activity.getIntent().putExtra("location", (PoiItem) activity.poiResult.getPois().get(position));
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            activity.finish();
        }
    }
}
