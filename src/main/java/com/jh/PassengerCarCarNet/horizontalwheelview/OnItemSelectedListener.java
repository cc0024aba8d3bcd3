package com.jh.PassengerCarCarNet.horizontalwheelview;

import android.view.View;

/**
 * Told when the user brings another item of a TosAdapterView to its centre, and when the wheel is
 * left with no items.
 */
public interface OnItemSelectedListener {
    /**
     * position and id are equal; view is the wheel itself, not an item view.
     */
    void onItemSelected(TosAdapterView parent, View view, int position, long id);

    /**
     * Called only when setItems empties a wheel that had a selection.
     */
    void onNothingSelected(TosAdapterView parent);
}
