/*
 * Handles the choice made in the photo action sheet. It first dismisses the popup. The first
 * button opens the camera, or asks for the camera permission through a two-button dialog when that
 * permission is missing. The second button opens the image picker. Results come back to the
 * activity with request code 4097 for the camera and 4098 for the picker.
 */
package com.jh.PassengerCarCarNet.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;

import java.io.File;

import app.util.CachePaths;
import app.util.PermissionChecker;

/**
 * 选择照片方式
 */
class ForgetSecurityPhotoClickListener implements View.OnClickListener {
    final ForgetSecurityActivity activity;

    ForgetSecurityPhotoClickListener(ForgetSecurityActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The popup is dismissed for any clicked view, including ids that match neither case.
        activity.photoPopup.dismiss();
        switch (v.getId()) {
            case R.id.action_sheet_first_button:
            {
                PermissionChecker permissionChecker = new PermissionChecker(
                        activity);
                // The permission dialog is shown when lacksPermission returns true; the camera is
                // opened only in the other branch.
                if (permissionChecker.lacksPermission(Manifest.permission.CAMERA)) {
                    // The dialog's cancel and open buttons use ForgetSecurityPhotoDismissListener
                    // and ForgetSecurityPhotoConfirmListener, each given this listener so they can
                    // reach the activity.
                    activity.confirmDialog = activity.dialogFactory
                            .createResTwoButtonDialog(activity, R.string.dialog_message_camera,
                                    R.string.dialog_title_permission,
                                    R.string.btn_cancel, R.string.btn_open,
                                    new ForgetSecurityPhotoDismissListener(this),
                                    new ForgetSecurityPhotoConfirmListener(this));
                    MisarelViewHelper.show(activity.confirmDialog);

                } else {
                    Intent paramView = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The photo.jpg output path in the external cache directory is set only when
                    // the SD card is mounted; otherwise the capture intent has no output file.
                    if (activity.isSdCardMounted())
                        paramView.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                                CachePaths.externalCacheDirPath, "photo.jpg")));
                    activity.startActivityForResult(paramView,
                            4097);
                }
            }

            break;
            case R.id.action_sheet_second_button:
            {
                Intent paramView = new Intent(Intent.ACTION_PICK);
                paramView.setType("image/*");
                activity.startActivityForResult(paramView, 4098);
            }
            break;
        }
    }
}
