/*
 * Turns a banner list that arrives as a message into pager content and a row of indicator dots. A
 * message with what 200 replaces the fragment's bannerItems with the list in obj and hands that
 * list to the pager adapter. It then appends one ImageView per item to the indicator layout,
 * drawing the first one as current.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.PassengerCarCarNet.R;

import java.util.List;

class BannerIndicatorHandler implements Handler.Callback {
      final HomeFragment fragment;


    BannerIndicatorHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (fragment != null) {
            if (!this.fragment.isDetached()) {
                switch (msg.what) {
                    case 200:
                        // The list is cleared before obj is checked, so a 200 message with a null
                        // obj leaves the banner list empty and does not touch the adapter or the
                        // dots.
                        fragment.bannerItems.clear();
                        if (msg.obj != null) {
                            this.fragment.bannerItems.addAll((List) msg.obj);
                            this.fragment.bannerAdapter.setItems(fragment.bannerItems);
                            // getDimension returns pixels as a float, and the cast drops the
                            // fraction; each dot gets this value as its left margin.
                            int margin = (int) this.fragment.getResources().getDimension(R.dimen.pad_10dp);
                            for (int i = 0; i < fragment.bannerItems.size(); i++) {
                                ImageView iv = new ImageView(this.fragment.getActivity());
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
                                lp.leftMargin = margin;

                                if (i == 0) {
                                    iv.setBackgroundResource(R.drawable.indicator_cur);

                                } else {
                                    iv.setBackgroundResource(R.drawable.indicator);

                                }
                                this.fragment.indicatorLayout.addView(iv, lp);
                            }
                            return false;
                        }
                        break;
                }

            }
        }
        // Every path returns false, so the Handler's own handleMessage still runs after this
        // callback.
        return false;
    }
}
