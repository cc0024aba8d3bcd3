/*
 * Replaces the destination screen's resultNames with the names of the returned input tips and
 * refreshes the result list.
 */
package com.jh.PassengerCarCarNet.activity;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.List;

class DestinationInputTipsListener implements Inputtips.InputtipsListener {
    private final DestinationActivity activity;

    DestinationInputTipsListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Any other result code leaves the previous names and the list untouched.
        if (rCode == 1000) {
            activity.resultNames.clear();

            for (int i = 0; i < tipList.size(); i++) {
                Tip tip = tipList.get(i);
                activity.resultNames.add(tip.getName());
            }

            activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
