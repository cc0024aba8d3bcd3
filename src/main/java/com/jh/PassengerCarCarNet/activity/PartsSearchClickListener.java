/*
 * Click handler for the parts search screen: only the parts_search_cancel view reacts, finishing
 * the activity.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.jh.PassengerCarCarNet.R;

/**
 * 配件搜索页点击监听器
 */
class PartsSearchClickListener implements View.OnClickListener {
    final PartsSearchActivity activity;

    PartsSearchClickListener(PartsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parts_search_cancel:
                activity.finish();
                break;
        }
    }
}
