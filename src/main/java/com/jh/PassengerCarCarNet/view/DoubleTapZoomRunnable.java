/*
 * Animates the image toward a target scale in fixed multiplicative steps, rescheduling itself
 * every 16 ms until the scale passes the target, then snaps exactly onto it.
 */
package com.jh.PassengerCarCarNet.view;

class DoubleTapZoomRunnable implements Runnable {
    final ScaleImageView owner;

    private float targetScale;
    private float pivotX;
    private float pivotY;

    private float scaleStep;

    public DoubleTapZoomRunnable(ScaleImageView owner, float x, float y, float targetScale) {
        this.owner = owner;
        pivotX = x;
        pivotY = y;
        this.targetScale = targetScale;

        // Zooming in multiplies the scale by 1.08 per frame and zooming out by 0.96.
        if (owner.getScale() < targetScale)
            scaleStep = 1.08f;
        else if (owner.getScale() > targetScale)
            scaleStep = 0.96f;
    }

    @Override
    public void run() {
        // 进行渐进缩放，直到指定的缩放倍数附近
        owner.imageMatrix.postScale(scaleStep, scaleStep, pivotX, pivotY);
        owner.constrainMatrix();
        owner.setImageMatrix(owner.imageMatrix);
        float scale = owner.getScale();
        if ((scaleStep > 1.0f && scale < targetScale) ||
                (scaleStep < 1.0f && scale > targetScale)) {
            owner.postDelayed(this, 16);
        }
        // 达到指定缩放倍数，进行一次尺寸修正
        else {
            // 根据相对目标的缩放倍数重新计算一次尺寸再缩放
            scale = targetScale/scale;
            owner.imageMatrix.postScale(scale, scale, pivotX, pivotY);
            owner.constrainMatrix();
            owner.setImageMatrix(owner.imageMatrix);
            // Clearing the flag lets double taps start a new zoom.
            owner.isZoomAnimating = false;
        }
    }
}
