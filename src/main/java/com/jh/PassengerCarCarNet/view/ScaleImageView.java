package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image viewer: the image starts fitted and centred; pinch zooms it (up to three times the
 * fitted size), one finger moves it, and a double tap zooms in or back (DoubleTapListener). The
 * image never leaves a gap at an edge it covers and stays centred on an axis it does not fill.
 */
public class ScaleImageView extends ImageView {
    final Matrix imageMatrix = new Matrix();
    /**
     * Stays at 1 until fitImage has both a drawable and a laid-out size.
     */
    float minScale = 1f;
    float maxScale = 3f;
    /** Set while a DoubleTapZoomRunnable runs. */
    boolean isZoomAnimating;

    private final float[] values = new float[9];
    private final RectF bounds = new RectF();
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private boolean panning;
    private float lastX, lastY;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        tapDetector = new GestureDetector(context, new DoubleTapListener(this));
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = getScale();
                        // For example, min 1 and max 3, at scale 2.8 with a factor of 1.2: the
                        // target is clamped to 3, so the post-scale is 3 / 2.8.
                        float target = Math.max(minScale,
                                Math.min(maxScale, scale * detector.getScaleFactor()));
                        imageMatrix.postScale(target / scale, target / scale,
                                detector.getFocusX(), detector.getFocusY());
                        constrainMatrix();
                        setImageMatrix(imageMatrix);
                        return true;
                    }
                });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** The current zoom: image pixels per drawable pixel. */
    float getScale() {
        imageMatrix.getValues(values);
        // Reads only the x scale; every scale call in this class uses one factor for both axes.
        return values[Matrix.MSCALE_X];
    }

    /** Moves the image so it covers the view where it can and is centred where it cannot. */
    void constrainMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        imageMatrix.postTranslate(correction(bounds.left, bounds.right, getWidth()),
                correction(bounds.top, bounds.bottom, getHeight()));
    }

    /**
     * Returns the shift for one axis. In a 1000 px view, an image from 100 to 700 fits and moves
     * by 100 to be centred. Image spans of 50..1500 and -600..900 are too wide and move by -50 and
     * +100 to close the gap.
     */
    private static float correction(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    /** Fits the whole image into the view; that scale is the least zoom allowed. */
    private void fitImage() {
        Drawable d = getDrawable();
        // imageMatrix is still null when ImageView's constructor sets a drawable from XML.
        if (imageMatrix == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // For example, a 1080 x 1920 view and a 2160 x 1080 image give minScale 0.5 and maxScale
        // 1.5. Each new image or size resets the zoom to this fit.
        minScale = Math.min((float) getWidth() / d.getIntrinsicWidth(),
                (float) getHeight() / d.getIntrinsicHeight());
        maxScale = minScale * 3;
        imageMatrix.setScale(minScale, minScale);
        constrainMatrix();
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. The method always returns true, so the whole gesture
        // keeps coming here.
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                panning = true;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger stops panning; the pinch moves the image instead.
                panning = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    // After a pinch the remaining finger starts a new move from where it is.
                    if (panning) {
                        imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        constrainMatrix();
                        setImageMatrix(imageMatrix);
                    }
                    panning = true;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
        }
        return true;
    }
}
