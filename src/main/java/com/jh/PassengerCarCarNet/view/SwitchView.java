package com.jh.PassengerCarCarNet.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round knob. A click asks the state listener for the
 * other state (onOpened when closed, onClosed when opened); the listener decides whether the
 * switch moves. Without a listener of its own the switch simply follows the click.
 */
public class SwitchView extends View {
    private static final int COLOR_OPENED = 0xFF4CD864;
    private static final int COLOR_CLOSED = 0xFFE3E3E3;

    private static final ArgbEvaluator FADE = new ArgbEvaluator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * A null listener is never kept; setOnStateChangedListener(null) puts this default back.
     */
    private SwitchStateListener listener = new SwitchStateAdapter(this);
    private ValueAnimator animator;
    private boolean opened;
    /** Where the knob is drawn: 0 at the closed end, 1 at the opened end. */
    private float position;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    /** Shows the state at once, without telling the listener. */
    public void setOpened(boolean opened) {
        if (animator != null) {
            // Stops a running animation so it cannot move the knob away from the new state
            // afterwards.
            animator.cancel();
        }
        this.opened = opened;
        position = opened ? 1 : 0;
        invalidate();
    }

    /** Moves the knob to the state in a short animation, without telling the listener. */
    public void switchTo(boolean opened) {
        if (animator != null) {
            animator.cancel();
        }
        // The state changes at once: isOpened reports the target while the knob is still moving.
        this.opened = opened;
        // Starts from the knob's current position, so reversing mid-way continues smoothly from
        // there.
        animator = ValueAnimator.ofFloat(position, opened ? 1 : 0).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setOnStateChangedListener(SwitchStateListener listener) {
        this.listener = listener != null ? listener : new SwitchStateAdapter(this);
    }

    @Override
    public boolean performClick() {
        // The click does not change the state itself; the listener must call switchTo or setOpened
        // for the switch to move.
        if (opened) {
            listener.onClosed(this);
        } else {
            listener.onOpened(this);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 52 x 32 dp unless the measure spec says otherwise.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float radius = height / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width,
                getPaddingTop() + height);
        // The track fades from grey to green as the knob travels.
        paint.setColor((Integer) FADE.evaluate(position, COLOR_CLOSED, COLOR_OPENED));
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob centre travels from left + radius to right - radius. At 104 x 64 px that is 40
        // px, with a knob radius of 28 px leaving a 4 px rim.
        float knobX = track.left + radius + (width - height) * position;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, track.centerY(), radius - height / 16, paint);
    }
}
