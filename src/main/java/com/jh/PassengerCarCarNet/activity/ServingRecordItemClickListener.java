/*
 * Opens the appointment detail screen for a tapped repair record, passing the record as the
 * Serializable extra info.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ServingRecordItemClickListener implements AdapterView.OnItemClickListener {
    final ServingRecordActivity activity;

    ServingRecordItemClickListener(ServingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, MaintenanceAppointMentDetailActivity.class);
        // position indexes records directly, so list rows must match records one to one, and each
        // record must implement Serializable or the cast throws.
        intent.putExtra("info", (Serializable) this.activity.records.get(position));
        this.activity.startActivity(intent);
    }
}
