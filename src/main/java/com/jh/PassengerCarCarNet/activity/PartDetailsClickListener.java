/*
 * Click handler for the parts detail screen: only the title bar's left button reacts, and it
 * finishes the activity.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.jh.PassengerCarCarNet.R;

/**
 * 配件详情页点击监听器
 */
class PartDetailsClickListener implements View.OnClickListener {
    final PartsDatailsActivity activity;

    PartDetailsClickListener(PartsDatailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_left:
                activity.finish();
                break;
        }
    }
}
