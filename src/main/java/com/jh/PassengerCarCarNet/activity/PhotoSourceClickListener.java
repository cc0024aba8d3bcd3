/*
 * Handles the photo-source sheet on the register screen, and the sheet is dismissed before either
 * choice. The gallery button starts an image pick with request code 4098, and the camera button
 * starts a capture with code 4097, so the two results can be told apart. For the camera, the
 * target file card_photo.jpg in the cache directory is stored in photoFile beforehand.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import com.jh.PassengerCarCarNet.R;
import app.util.CachePaths;

class PhotoSourceClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    PhotoSourceClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoPickerPopup.dismiss();
        switch (view.getId()) {
            case R.id.action_sheet_second_button:
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                galleryIntent.setType("image/*");
                activity.startActivityForResult(galleryIntent, 4098);
                break;

            case R.id.action_sheet_first_button:
                activity.photoFile = new File(
                        new File(CachePaths.cacheDirPath),
                        "card_photo.jpg"
                );
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Without mounted storage, EXTRA_OUTPUT is not set, so the camera does not write
                // to photoFile and its result comes only in the returned intent.
                if (activity.isSdCardMounted()) {
                    cameraIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(activity.photoFile)
                    );
                }
                activity.startActivityForResult(cameraIntent, 4097);
                break;
        }
    }
}
