/*
 * Submits the destination search text when the keyboard's send action or an Enter key event
 * arrives.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DestinationEditorActionListener implements TextView.OnEditorActionListener {
    private final DestinationActivity activity;

    DestinationEditorActionListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {

            String word = activity.searchInput.getText().toString();
            // Blank input is dropped, but the method still returns true, so the editor treats the
            // action as handled.
            if (!TextUtils.isEmpty(word)) {
                activity.submitKeyword(word);
            }

            return true;
        } else {
            return false;
        }
    }
}
