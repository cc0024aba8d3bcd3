package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's search SDK (its servers can't be had, and the stand-in has no map data).
 * Tips for a typed word are the word itself, as the one tip, or none for empty input. They go to
 * the listener on the main thread with code 1000 (success).
 */
public class Inputtips {
    private static final int SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    /**
     * The context goes unused here; AMap's SDK reads its API key from the app's manifest through
     * it.
     */
    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    /** Asks for tips for keyword in city; the stand-in's answer does not depend on the city. */
    public void requestInputtips(String keyword, String city) {
        final List<Tip> tips = new ArrayList<>();
        if (keyword != null && !keyword.trim().isEmpty()) {
            tips.add(new Tip(keyword.trim()));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(tips, SUCCESS);
            }
        });
    }
}
