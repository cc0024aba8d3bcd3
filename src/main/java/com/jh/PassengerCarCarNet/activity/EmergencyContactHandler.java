/*
 * Handles the result of saving the emergency contact, and every reply first hides the loading
 * view. On 200 the screen leaves edit mode, the new name and phone are copied into the user object
 * stored in the application, and the labels are refreshed. Codes 400 and 500 show a generic
 * failure toast, and 600 shows a separate message.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

class EmergencyContactHandler implements Handler.Callback {
     final ModifyEmergencyContactActivity activity;

  EmergencyContactHandler(ModifyEmergencyContactActivity activity) {this.activity = activity;}

  @Override
  public boolean handleMessage(Message msg) {
    if (activity == null) {
      return false;
    }
    activity.dismissLoading();
    switch (msg.what) {
      case 200:
        Toast.makeText(activity, R.string.contact_edit_success, Toast.LENGTH_SHORT).show();
        // Restores the read-only layout: the edit panel is hidden, the normal and contact panels
        // are shown, and the button text returns to the change label.
        activity.editButton.setVisibility(View.VISIBLE);
        activity.editLayout.setVisibility(View.GONE);

        activity.normalLayout.setVisibility(View.VISIBLE);
        activity.contactLayout.setVisibility(View.VISIBLE);
        activity.editButton.setText(R.string.user_car_change);
        activity.titleText.setText(R.string.home_tab_more_menu_information);
        // The contact name and phone are kept in the user's color and series fields, and both are
        // written before the user is handed to the application with setUser.
        activity.contact.color = activity.contactName;
        activity.contact.series = activity.phoneNumber;
        PassengerCarApplication context = (PassengerCarApplication) activity.getApplication();
        context.setUser(activity.contact);
        // A null, empty or literal "null" name blanks both name views and turns the text grey.
        if (activity.contact.color == null || TextUtils.isEmpty(activity.contact.color) || "null".equals(activity.contact.color)) {
            activity.contactNameText.setText("");
            activity.contactNameLabel.setText("");
            activity.contactNameText.setTextColor(activity.getResources().getColor(R.color.gray));
        } else {
          activity.contactNameText.setText(activity.contact.color);
          activity.contactNameLabel.setText(activity.contact.color);
        }
        // The phone views change only for a real value; otherwise they keep their earlier text.
        if (activity.contact.series != null && !TextUtils.isEmpty(activity.contact.series) && !"null".equals(activity.contact.series)) {
          activity.contactPhoneText.setText(activity.contact.series);
          activity.contactPhoneLabel.setText(activity.contact.series);
        }
        break;
      case 400:
        Toast.makeText(activity, R.string.contact_edit_failed, Toast.LENGTH_SHORT).show();
        break;
      case 500:
        Toast.makeText(activity, R.string.contact_edit_failed, Toast.LENGTH_SHORT).show();
        break;
      case 600:
        Toast.makeText(activity, R.string.contact_edit_beyond_20, Toast.LENGTH_SHORT).show();
        break;
    }
    return false;
  }
}
