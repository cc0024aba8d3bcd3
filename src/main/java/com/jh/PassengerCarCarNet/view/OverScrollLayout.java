package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A layout whose content can be pulled past its edges: once the content (the first child) cannot
 * scroll further, dragging on moves it at half the finger's speed. On release it springs back
 * (OverScrollSettleRunnable); a pull of at least an eighth of the layout is reported to the
 * PanelListener: onStart for the top edge, onComplete for the bottom, onReset for the left and
 * onStop for the right. A fling that reaches an edge bounces (OverScrollFlingRunnable).
 */
public class OverScrollLayout extends FrameLayout {
    final ViewConfiguration viewConfiguration;
    final Scroller scroller;
    final OverScrollFlingRunnable flingRunnable;
    /** The axis of the current gesture, chosen by its first move past the touch slop. */
    boolean horizontal;
    /** Set by a second finger; cleared when a new gesture starts. */
    boolean isTouchLocked;
    boolean isDragging;
    boolean isSettling;
    boolean isFlinging;

    private final OverScrollSettleRunnable settleRunnable;
    private final GestureDetector gestureDetector;
    private PanelListener listener;
    private float offsetX, offsetY;
    private float downX, downY, lastX, lastY;
    private boolean axisChosen;

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewConfiguration = ViewConfiguration.get(context);
        scroller = new Scroller(context);
        flingRunnable = new OverScrollFlingRunnable(this);
        settleRunnable = new OverScrollSettleRunnable(this);
        gestureDetector = new GestureDetector(context, new OverScrollGestureListener(this));
    }

    public void setOnOverScrollListener(PanelListener listener) {
        this.listener = listener;
    }

    boolean isAtTop() {
        // With no child, every edge counts as reached, so an empty layout can always be pulled.
        return getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
    }

    boolean isAtBottom() {
        return getChildCount() == 0 || !getChildAt(0).canScrollVertically(1);
    }

    boolean isAtLeft() {
        return getChildCount() == 0 || !getChildAt(0).canScrollHorizontally(-1);
    }

    boolean isAtRight() {
        return getChildCount() == 0 || !getChildAt(0).canScrollHorizontally(1);
    }

    /** Moves the content by the given pixels. */
    void applyDelta(float dx, float dy) {
        offsetX += dx;
        offsetY += dy;
        // Offsets are kept as floats so half-pixel steps add up. A positive offset shows the
        // content lower or further right: offsetY = 30 scrolls to y = -30.
        scrollTo(-Math.round(offsetX), -Math.round(offsetY));
    }

    /** Puts the content at the given offset; this ends a settle or a bounce. */
    void setOffset(float x, float y) {
        // Resetting first makes x and y absolute rather than added to the current offset.
        offsetX = 0;
        offsetY = 0;
        applyDelta(x, y);
        isSettling = false;
        isFlinging = false;
    }

    /**
     * A fling at the given speed (px/s) ran into an edge: the content overshoots in the fling's
     * direction, by at most an eighth of the layout, and springs back.
     */
    void bounce(float velocity) {
        // The sign of the scroller's final position gives the fling's direction. The scroller is
        // stopped before the edge test, and a fling that ends short of that edge does not bounce.
        boolean forward = (horizontal ? scroller.getFinalX() : scroller.getFinalY()) > 0;
        scroller.abortAnimation();
        boolean atEdge = forward ? (horizontal ? isAtLeft() : isAtTop())
                : (horizontal ? isAtRight() : isAtBottom());
        if (!atEdge) {
            return;
        }
        isFlinging = true;
        // For example, 2000 px/s gives 50 px, capped at 100 px in an 800 px tall layout.
        float distance = Math.min(velocity / 40, (horizontal ? getWidth() : getHeight()) / 8f);
        if (!forward) {
            distance = -distance;
        }
        applyDelta(horizontal ? distance : 0, horizontal ? 0 : distance);
        settle();
    }

    private void settle() {
        isSettling = true;
        // 160 ms in 20 ms steps: each step takes back an eighth of the offset.
        settleRunnable.start(-offsetX / 160, -offsetY / 160);
    }

    private void release() {
        isDragging = false;
        float offset = horizontal ? offsetX : offsetY;
        // The threshold is an eighth of the layout. In a 1920 px tall layout the offset must reach
        // 240 px, which at half speed is 480 px of finger travel. The content springs back whether
        // or not a listener is told.
        if (listener != null && Math.abs(offset) >= (horizontal ? getWidth() : getHeight()) / 8f) {
            if (horizontal) {
                if (offset > 0) {
                    listener.onReset();
                } else {
                    listener.onStop();
                }
            } else if (offset > 0) {
                listener.onStart();
            } else {
                listener.onComplete();
            }
        }
        settle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any bounce or spring-back and leaves the content where it is.
                // Without a pull, the lift then settles it.
                flingRunnable.stop();
                removeCallbacks(flingRunnable);
                removeCallbacks(settleRunnable);
                isTouchLocked = false;
                isDragging = false;
                isSettling = false;
                isFlinging = false;
                axisChosen = false;
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                // The gesture is claimed even when no child wants it, so the pull can follow.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends the pull at once; moves are ignored until the next gesture
                // starts.
                isTouchLocked = true;
                if (isDragging) {
                    release();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                // Kept up to date even while locked or before the axis is chosen, so each delta is
                // only the last move.
                lastX = ev.getX();
                lastY = ev.getY();
                if (isTouchLocked) {
                    break;
                }
                if (!axisChosen) {
                    float totalX = ev.getX() - downX;
                    float totalY = ev.getY() - downY;
                    if (Math.max(Math.abs(totalX), Math.abs(totalY))
                            < viewConfiguration.getScaledTouchSlop()) {
                        break;
                    }
                    axisChosen = true;
                    // The axis stays fixed for the rest of the gesture; a tie goes to vertical.
                    horizontal = Math.abs(totalX) > Math.abs(totalY);
                }
                float delta = horizontal ? dx : dy;
                // A pull starts only toward an edge the content cannot scroll past: a finger
                // moving down or right at the top or left.
                if (!isDragging && (delta > 0 && (horizontal ? isAtLeft() : isAtTop())
                        || delta < 0 && (horizontal ? isAtRight() : isAtBottom()))) {
                    isDragging = true;
                    // The content's own gesture ends here.
                    dispatchToContent(ev, MotionEvent.ACTION_CANCEL);
                }
                if (isDragging) {
                    float offset = horizontal ? offsetX : offsetY;
                    // Half the finger's travel, and never back past the rest position.
                    float step = delta / 2;
                    if (offset != 0 && Math.signum(offset + step) != Math.signum(offset)) {
                        // For example, offset 10 and delta -30 give step -15, which would cross
                        // zero, so the step becomes -10 and the content lands at rest.
                        step = -offset;
                    }
                    applyDelta(horizontal ? step : 0, horizontal ? 0 : step);
                    if (offset + step == 0) {
                        // Back at rest: the content takes the gesture up again from here.
                        isDragging = false;
                        dispatchToContent(ev, MotionEvent.ACTION_DOWN);
                    }
                    // The content does not see moves that went into the pull.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    release();
                    return true;
                }
                if (offsetX != 0 || offsetY != 0) {
                    // Touched during a spring-back: finish it.
                    settle();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void dispatchToContent(MotionEvent ev, int action) {
        // A copy is changed and recycled so the caller's event keeps its own action.
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }
}
