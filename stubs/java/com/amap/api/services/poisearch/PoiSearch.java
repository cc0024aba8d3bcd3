package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Stand-in for AMap's search SDK (its servers can't be had, and the stand-in has no map data).
 * A search within a circle answers with a single place. Its title is the keyword, it lies at the
 * circle's centre, and its city code and district are the query's city. That place fills page 0;
 * later pages are empty. Without a circle there is no point to give, so the answer is empty.
 * The answer goes to the listener on the main thread with code 1000 (success).
 */
public class PoiSearch {
    private static final int SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;
        int pageNum;

        /** A keyword, a place type and a city. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;

        /** A circle of radius metres round center; the stand-in's one place lies at the centre, whatever the radius. */
        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
        }
    }

    /**
     * The context goes unused here; AMap's SDK reads its API key from the app's manifest through
     * it.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        if (bound != null && query.pageNum == 0 && query.pageSize > 0) {
            pois.add(new PoiItem(bound.center, query.keyword, query.city, query.city));
        }
        final PoiResult result = new PoiResult(query, pois);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }
}
