/*
 * Mirrors the avatar action sheet, but for the profile background. After the popup closes, the
 * first button starts a camera capture with request 4100 and the second a gallery pick with 4101.
 * Both come back to ProfileFragment.onActivityResult for cropping.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jh.PassengerCarCarNet.R;
import app.util.CachePaths;

import java.io.File;

class BackgroundPickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    BackgroundPickListener(ProfileFragment profileFragment) {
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
                    // The capture target uses imageFileName, which bindViews builds from the
                    // stored user name, so onActivityResult for 4100 reads back the same file.
                    intent.putExtra("output", Uri.fromFile(new File(CachePaths.externalCacheDirPath, this.fragment.imageFileName)));
                }
                this.fragment.startActivityForResult(intent, 4100);
                return;
            case R.id.action_sheet_second_button:
                intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                this.fragment.startActivityForResult(intent, 4101);
                return;
            default:
                return;
        }
    }
}
