/*
 * Handles the two buttons of the avatar action sheet. It closes the popup first. The first button
 * starts a camera capture with request 4097 and the second a gallery pick with 4098, so
 * ProfileFragment.onActivityResult can send the result to the avatar crop.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jh.PassengerCarCarNet.R;
import app.util.CachePaths;

import java.io.File;

class AvatarPickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    AvatarPickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.photoPopup.dismiss();
        Intent intent;
        switch (view.getId()) {
            case R.id.action_sheet_first_button:
                intent = new Intent("android.media.action.IMAGE_CAPTURE");
                if (this.fragment.isSdCardMounted()) {
                    // The camera writes to header_img.jpg in the cache directory only when
                    // external storage is mounted; onActivityResult for 4097 reads that same file
                    // back.
                    intent.putExtra("output", Uri.fromFile(new File(CachePaths.externalCacheDirPath, "header_img.jpg")));
                }
                this.fragment.startActivityForResult(intent, 4097);
                return;
            case R.id.action_sheet_second_button:
                intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                this.fragment.startActivityForResult(intent, 4098);
                return;
            default:
                return;
        }
    }
}
