/*
 * Input filter for the WiFi form that blocks an insert consisting of a single space.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * The input filter for the WifiActivity.
 */
public class WifiSpaceInputFilter implements InputFilter {

    final WifiActivity wifiActivity;

    public WifiSpaceInputFilter(final WifiActivity activity) {

        wifiActivity = activity;
    }

    @Override
    public CharSequence filter (final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        // Returning "" drops the inserted text and null keeps it. Only text equal to " " is
        // blocked, so a paste such as "a b" is kept whole.
        return source.equals(" ") ? "" : null;
    }
}
