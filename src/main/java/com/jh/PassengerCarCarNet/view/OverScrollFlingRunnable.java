/*
 * Drives a fling for the over-scroll layout on its active axis. fling starts the layout's shared
 * scroller from 0 and polls it every 40 ms. At an edge, any velocity above the platform minimum is
 * handed to the layout's bounce; away from edges polling continues. Calling stop, losing speed or
 * finishing the scroller ends the loop.
 */
package com.jh.PassengerCarCarNet.view;

class OverScrollFlingRunnable implements Runnable {
    final OverScrollLayout owner;
    private int minVelocity;
    private boolean stopped;

    OverScrollFlingRunnable(OverScrollLayout owner) {
        this.owner = owner;
        // The threshold is scaled for screen density, in pixels per second.
        this.minVelocity = owner.viewConfiguration.getScaledMinimumFlingVelocity();
    }

    public void stop() {
        stopped = true;
    }

    public void fling(float velocityX, float velocityY) {
        stopped = false;
        // The axis chosen here follows the horizontal flag.
        float velocity = owner.horizontal ? velocityX : velocityY;
        // Bounds span the whole int range, so the scroller never clamps; edges are detected
        // through the layout's isAt checks instead.
        owner.scroller.fling(0, 0, 0, (int)velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        owner.postDelayed(this, 40);
    }

    @Override
    public void run() {
        boolean atEdge = false;
        if (!stopped && owner.scroller.computeScrollOffset()) {
            // 如果还有速度，判断是否到达边界
            if (owner.horizontal) {
                // Being at neither edge counts as not at an edge.
                if (!owner.isAtLeft() && !owner.isAtRight()) {
                    atEdge = false;
                }
                else {
                    atEdge = true;
                }
            }
            else {
                if (!owner.isAtTop() && !owner.isAtBottom()) {
                    atEdge = false;
                }
                else {
                    atEdge = true;
                }
            }
            float velocity = owner.scroller.getCurrVelocity();
            // 到达边界时直接启动回弹
            if (atEdge) {
                if (velocity > minVelocity) {
                    owner.bounce(velocity);
                }
            }
            // 未达边界继续延时滚动
            else {
                if (velocity > minVelocity) {
                    owner.postDelayed(this, 40);
                }
            }
        }
    }
}
