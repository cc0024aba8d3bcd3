/*
 * Handles the repair-appointment screen's buttons: back closes the screen, and commit sends a
 * repair reservation and shows a loading dialog while it is pending.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

import app.response.CarApi;
import app.response.RepairAppointmentResponseHandler;
import app.util.DialogFactory;

class RepairAppointmentClickListener implements View.OnClickListener {

    final RepairAppointmentActivity activity;

    RepairAppointmentClickListener(final RepairAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.header_back:
                activity.finish();
                break;

            case R.id.commit_button:

                // The reservation uses the current car plate, the logged-in user's name, the typed
                // description and the chosen station's id; its reply is routed to the activity's
                // responseHandler.
                CarApi.getInstance().addRepairReservation(activity, PassengerCarApplication.getInstance().getCurrentCarPlate(), PassengerCarApplication.getInstance().getLoginUser().name, activity.descriptionInput.getText().toString(), activity.servingStation.stationId, new RepairAppointmentResponseHandler(activity.responseHandler));

                // dismissDialog runs before loadingDialog is replaced, and the new dialog is shown
                // only after the request has been started.
                activity.dismissDialog();

                DialogFactory factory = new DialogFactory();
                activity.loadingDialog = factory.createLoadingDialog(activity);
                MisarelViewHelper.show(activity.loadingDialog);
                break;

            // Other view ids are ignored.
            default:
                break;
        }
    }
}
