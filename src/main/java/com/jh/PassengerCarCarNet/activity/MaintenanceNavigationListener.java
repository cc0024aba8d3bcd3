/*
 * Opens a route to the appointment's dealer in an external map app identified by its package name,
 * or shows a toast when that app is not installed.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MaintenanceNavigationListener implements View.OnClickListener {
    final MaintenanceAppointMentDetailActivity activity;

    MaintenanceNavigationListener(MaintenanceAppointMentDetailActivity _target) {
        activity = _target;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, whichever branch follows.
        activity.dialog.dismiss();
        String packageName = "com.autonavi.minimap";
        if (activity.isPackageInstalled(activity, packageName)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // setPackage limits the intent to that app, so no other app can receive it.
            intent.setPackage(packageName);
            // The start coordinates and name are left empty and the destination comes from the
            // appointment, so a dealer at latitude 31.8, longitude 117.2 yields
            // dlat=31.8&dlon=117.2 in the query.
            Uri uri = Uri.parse("androidamap://route?"
                    + "sourceApplication=" + "softname"
                    + "&slat=" + ""
                    + "&slon=" + ""
                    + "&sname=" + ""
                    + "&dlat=" + activity.appointment.getLatitude()
                    + "&dlon=" + activity.appointment.getLongitude()
                    + "&dname=" + activity.appointment.getDealerName()
                    + "&dev=" + 0 + "&m=" + 0 + "&t=" + 1);
            intent.setData(uri);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "请安装高德地图", Toast.LENGTH_SHORT).show();
        }

    }

}
