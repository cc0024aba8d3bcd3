/*
 * Closes the fragment's shared retryDialog and clears the field, so the next show call starts from
 * null.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    DismissClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.retryDialog.dismiss();
        this.fragment.retryDialog = null;
    }
}
