/*
 * Receives POI search results and shows them only when they answer the query the activity holds in
 * searchQuery.
 */
package com.jh.PassengerCarCarNet.activity;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

class DestinationPoiSearchListener implements PoiSearch.OnPoiSearchListener {
    private final DestinationActivity activity;

    DestinationPoiSearchListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Any response whose query differs from activity.searchQuery is dropped. poiResult
                // is replaced only on a match, and once it is set, DestinationItemClickListener
                // returns the tapped POI instead of resubmitting a tip.
                if (result.getQuery().equals(activity.searchQuery)) {
                    activity.poiResult = result;
                    ArrayList<PoiItem> pois = activity.poiResult.getPois();
                    activity.showResults(pois);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem result, int rCode) {
    }
}
