/*
 * ProfileFragment posts this 3000 ms after an avatar upload starts; it clears uploading so
 * ProfileDataCallback may show the server avatar again.
 */
package com.jh.PassengerCarCarNet.fragment;

class ResetUploadFlagTask implements Runnable {
    final ProfileFragment fragment;

    ResetUploadFlagTask(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void run() {
        this.fragment.uploading = false;
    }
}
