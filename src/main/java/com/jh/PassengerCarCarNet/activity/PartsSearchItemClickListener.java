/*
 * Routes taps from the search screen's lists by comparing the parent with historyList. A history
 * row holds a keyword String and runs the search again. Any other list is treated as results
 * holding PartsInfo, and a tap opens the detail screen. The search screen is not finished in
 * either case.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jh.PassengerCarCarNet.entity.PartsInfo;

/**
 * 配件搜索列表项点击监听器
 * 处理搜索历史和搜索结果的点击
 */
class PartsSearchItemClickListener implements AdapterView.OnItemClickListener {
    final PartsSearchActivity activity;

    PartsSearchItemClickListener(PartsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == activity.historyList) {
            // 点击历史记录，执行搜索
            String keyword = (String) activity.historyAdapter.getItem(position);
            activity.search(keyword);
        } else {
            // 点击搜索结果，跳转到配件详情
            PartsInfo info = (PartsInfo) activity.resultAdapter.getItem(position);
            PartsDatailsActivity.start(activity, info);
        }
    }
}
