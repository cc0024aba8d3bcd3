/*
 * Settles the over-scroll layout's offset. For 160 ms after start, it applies a step of 20 times
 * each delta every 20 ms, then resets the offset to zero.
 */
package com.jh.PassengerCarCarNet.view;

class OverScrollSettleRunnable implements Runnable {
    final OverScrollLayout owner;
    private long duration;
    private long startTime;
    private long elapsed;
    private float deltaX;
    private float deltaY;
    private int stepX, stepY;

    OverScrollSettleRunnable(OverScrollLayout owner) {
        this.owner = owner;
        this.duration = 160;
    }

    public void start(float deltaX, float deltaY) {
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.startTime = android.os.SystemClock.uptimeMillis();
        run();
    }

    @Override
    public void run() {
        elapsed = android.os.SystemClock.uptimeMillis() - startTime;
        if (elapsed < duration) {
            // Example: deltaY -0.5 gives -10 per tick, roughly eight ticks fit in 160 ms, and the
            // int cast truncates fractions toward zero.
            stepY = (int)(20 * deltaY);
            stepX = (int)(20 * deltaX);
            owner.applyDelta(stepX, stepY);
            owner.postDelayed(this, 20);
        }
        else {
            owner.setOffset(0, 0);
        }
    }
}
