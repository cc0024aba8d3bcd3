/*
 * When the user picks a city, sets requestingLocation so that a later location fix does not
 * replace the choice, then shows and refreshes the picked city.
 */
package com.jh.PassengerCarCarNet.fragment;

import com.jh.PassengerCarCarNet.view.TwoValueSelectListener;

class ConfirmDialogListener implements TwoValueSelectListener {

    final HomeFragment fragment;

    ConfirmDialogListener(HomeFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onSelected(String code, String text) {
        fragment.requestingLocation = true;
        fragment.setCityAndRefresh(text);
    }
}
