/*
 * Opens the vehicle detail screen for a tapped row in the selector fragment's list, passing that
 * row's vehicle as a Parcelable extra. The row position indexes vehicles directly, the same list
 * that was given to the adapter.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.jh.PassengerCarCarNet.activity.VehicleDetailActivity;

class SelectorItemClickListener implements AdapterView.OnItemClickListener {
    final SelectorFragment owner;

    SelectorItemClickListener(SelectorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        Intent intent = new Intent(owner.getActivity(), VehicleDetailActivity.class);
        // The detail screen must read the extra under this exact key.
        intent.putExtra("vechicle", (Parcelable) owner.vehicles.get(position));
        owner.startActivity(intent);
    }
}
