/*
 * Starts an animated zoom around the double-tap point, toward maxScale while the scale is below it
 * and otherwise back to minScale. The animating flag blocks further double taps until the zoom
 * runnable clears it.
 */
package com.jh.PassengerCarCarNet.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ScaleImageView owner;

    DoubleTapListener(ScaleImageView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!owner.isZoomAnimating) {
            float x = e.getX();
            float y = e.getY();
            if (owner.getScale() < owner.maxScale) {
                // The first zoom step runs 16 ms later, about one frame.
                owner.postDelayed(new DoubleTapZoomRunnable(owner, x, y, owner.maxScale), 16);
                owner.isZoomAnimating = true;
            }
            else {
                owner.postDelayed(new DoubleTapZoomRunnable(owner, x, y, owner.minScale), 16);
                owner.isZoomAnimating = true;
            }
        }
        return true;
    }
}
