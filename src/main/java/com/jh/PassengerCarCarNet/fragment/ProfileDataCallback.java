/*
 * Handles the user info reply that onCreateView and onResume request through profileHandler. On
 * code 200 with a CarCardInfo payload, it copies the card fields into the fragment's userInfo,
 * fills the header views, saves the default plate and caches the avatar. It then requests vehicle
 * status for that plate through carInfoHandler. When the logged-in user has an image URL and a
 * plate, it also fills any zero refresh times with the current time, saves them and sends a
 * pushTips request. The reply to that request goes to badgeHandler.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarCardInfo;
import com.jh.PassengerCarCarNet.entity.TimeStats;
import app.response.CarApi;
import app.response.CarInfoRequestCallback;
import app.response.GetReminderTipsResponseHandler;
import app.util.AppPrefs;
import app.util.SearchHistoryStore;

class ProfileDataCallback implements Handler.Callback {
    final ProfileFragment fragment;

    ProfileDataCallback(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Views and getActivity are used throughout, so messages are dropped once the activity is
        // gone or finishing.
        if (this.fragment.getActivity() != null) {
            if (!this.fragment.getActivity().isFinishing()) {
                String stringExtra;
                long currentTimeMillis;
                TimeStats refreshTimes;
                switch (message.what) {
                    case 200:
                        if (message.obj != null) {
                            CarCardInfo carCardInfo = (CarCardInfo) message.obj;
                            // The fields are copied into the existing userInfo object, the same
                            // one CarInfoCallback later writes vin into.
                            this.fragment.userInfo.brand = carCardInfo.brand;
                            this.fragment.userInfo.name = carCardInfo.name;
                            this.fragment.userInfo.image = carCardInfo.image;
                            this.fragment.userInfo.color = carCardInfo.color;
                            this.fragment.userInfo.series = carCardInfo.series;
                            this.fragment.userInfo.vin = carCardInfo.vin;
                            this.fragment.userInfo.plateNumber = carCardInfo.plateNumber;
                            this.fragment.userInfo.imageUrl = carCardInfo.imageUrl;
                            if (this.fragment.userInfo != null) {
                                Log.i("aaaaaa", "aaa" + this.fragment.userInfo.color);
                                // A missing color, whether empty or the literal text "null", shows
                                // the placeholder and the signature. Otherwise the placeholder is
                                // hidden and the signature shows the color value.
                                if (TextUtils.isEmpty(this.fragment.userInfo.color) || "null".equals(this.fragment.userInfo.color)) {
                                    this.fragment.placeholderImage.setVisibility(View.VISIBLE);
                                    this.fragment.signatureText.setVisibility(View.VISIBLE);
                                } else {
                                    this.fragment.placeholderImage.setVisibility(View.GONE);
                                    this.fragment.signatureText.setText(this.fragment.userInfo.color);
                                }
                            }
                            // The plate saved here as the default car is the one
                            // setUserVisibleHint reads to request vehicle status on later visits.
                            AppPrefs.getInstance(this.fragment.getActivity()).setDefaultCar(this.fragment.userInfo.plateNumber);
                            this.fragment.carInfoText.setText(this.fragment.userInfo.vin);
                            this.fragment.accountText.setText(SearchHistoryStore.getString2(this.fragment.getActivity(), "userName", ""));
                            this.fragment.nicknameText.setText(this.fragment.userInfo.name);
                            // While uploading is true, which lasts 3000 ms after an avatar upload
                            // starts, a reply keeps the freshly picked avatar instead of the
                            // server image.
                            if (this.fragment.userInfo.image != null && !this.fragment.uploading) {
                                this.fragment.avatarView.setImageBitmap(this.fragment.userInfo.image);
                                this.fragment.saveBitmap(this.fragment.userInfo.image, new StringBuilder(String.valueOf(PassengerCarApplication.getInstance().getToken())).append("header_img.jpg").toString());
                            }
                            // The status reply lands in CarInfoCallback, which replaces the car
                            // text with the plate number from the returned CarInfo.
                            CarApi.getInstance().getVehicleStatus(carCardInfo.plateNumber, new CarInfoRequestCallback(this.fragment.carInfoHandler));
                        }
                        // This part runs even when obj is null, because it reads the logged-in
                        // user from the application rather than the payload.
                        CarCardInfo user = PassengerCarApplication.getInstance().getLoginUser();
                        if (user.imageUrl != null && user.plateNumber != null) {
                            refreshTimes = AppPrefs.getInstance(this.fragment.getActivity()).getRefreshTimes();
                            currentTimeMillis = Long.valueOf(System.currentTimeMillis()).longValue();
                            // A zero field means the time was never recorded, so it takes the
                            // current time. For example, a TimeStats with all four fields at zero
                            // gets the same timestamp in all four before it is saved, while
                            // nonzero fields keep their stored values.
                            if (refreshTimes.startTime == 0) {
                                refreshTimes.startTime = currentTimeMillis;
                            }
                            if (refreshTimes.endTime == 0) {
                                refreshTimes.endTime = currentTimeMillis;
                            }
                            if (refreshTimes.totalTime == 0) {
                                refreshTimes.totalTime = currentTimeMillis;
                            }
                            if (refreshTimes.maxValue == 0) {
                                refreshTimes.maxValue = currentTimeMillis;
                            }
                            AppPrefs.getInstance(this.fragment.getActivity()).saveRefreshTimes(refreshTimes);
                            GetReminderTipsResponseHandler getReminderTipsResponseHandler = new GetReminderTipsResponseHandler(this.fragment.badgeHandler);
                            CarApi.getInstance().pushTips(this.fragment.getActivity(), user.imageUrl, user.plateNumber, refreshTimes, getReminderTipsResponseHandler);
                        }
                        break;
                    case 400:
                        // A null obj is kept as null text instead of calling toString on it.
                        if (message.obj == null) {
                            stringExtra = null;
                        } else {
                            stringExtra = message.obj.toString();
                        }
                        if (TextUtils.isEmpty(stringExtra)) {
                            this.fragment.getString(R.string.prompt_fetch_user_info_failure);
                        }
                        break;
                }
            }
        }
        return false;
    }
}
