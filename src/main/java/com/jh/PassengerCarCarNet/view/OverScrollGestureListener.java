/*
 * Starts a fling only when the over-scroll layout is idle, meaning not touch-locked, dragging,
 * settling or already flinging. Returning false reports the fling as not handled.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class OverScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final OverScrollLayout owner;

    OverScrollGestureListener(OverScrollLayout owner) {
        this.owner = owner;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!owner.isTouchLocked && !owner.isDragging && !owner.isSettling && !owner.isFlinging) {
            owner.flingRunnable.fling(velocityX, velocityY);
        }
        return false;
    }
}
