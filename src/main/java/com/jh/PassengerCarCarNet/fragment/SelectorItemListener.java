/*
 * Receives the position picked in the popup, stores it as the fragment's selectedIndex and shows
 * the matching option label in the selector's text view.
 */
package com.jh.PassengerCarCarNet.fragment;

import app.adapter.PositionListener;

class SelectorItemListener implements PositionListener {
    final SelectorFragment owner;

    SelectorItemListener(SelectorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPositionSelected(int position) {
        owner.selectedIndex = position;
        owner.selectedText.setText((CharSequence) owner.options.get(owner.selectedIndex));
    }
}
