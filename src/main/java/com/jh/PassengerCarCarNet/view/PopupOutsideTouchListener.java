/*
 * Dismisses any PopupWindow on ACTION_UP (action 1) above pop_layout's top and returns true, so
 * every touch is consumed. Event y and getTop share coordinates only while pop_layout is a direct
 * child of the touched view.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import com.jh.PassengerCarCarNet.R;

class PopupOutsideTouchListener implements View.OnTouchListener {
    final PopupWindow owner;
    private final View anchor;

    PopupOutsideTouchListener(PopupWindow owner, View view) {
        this.owner = owner;
        this.anchor = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int dialogTop = this.anchor.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // dismiss when the finger is lifted above the panel
        if (event.getAction() == 1 && y < dialogTop) {
            this.owner.dismiss();
        }
        return true;
    }
}
