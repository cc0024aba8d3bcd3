package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for AMap's search SDK (its servers can't be had, and the stand-in has no map data).
 * A district search answers with one district for the query's keywords. Its centre is not known
 * (null) and it has no boundary rings. The answer goes to the listener on the main thread.
 */
public class DistrictSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAnsy() {
        ArrayList<DistrictItem> districts = new ArrayList<>();
        if (query != null && query.keywords != null && !query.keywords.isEmpty()) {
            districts.add(new DistrictItem());
        }
        final DistrictResult result = new DistrictResult(districts);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistrictSearched(result);
                }
            }
        });
    }
}
