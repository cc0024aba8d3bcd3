/*
 * Starts a parts search from the keyboard. Either the IME send action or an Enter key event reads
 * searchInput and calls search with its text. The event is reported as handled even when the text
 * is empty and no search runs, which consumes it; other actions return false and are left to the
 * default handling.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索框编辑器操作监听器
 * 处理输入法动作和回车键事件
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final PartsSearchActivity activity;

    SearchEditorActionListener(PartsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (keyEvent != null
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String keyword = activity.searchInput.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                activity.search(keyword);
            }
            handled = true;
        }
        return handled;
    }
}
