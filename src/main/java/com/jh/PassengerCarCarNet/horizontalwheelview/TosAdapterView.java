package com.jh.PassengerCarCarNet.horizontalwheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A horizontal wheel of text items, five in view, the selected one in the centre. Dragging or
 * flinging turns it, and it always comes to rest with an item centred; a tap on an item turns it
 * there. When the user brings a new item to rest in the centre the OnItemSelectedListener is told
 * (view is the wheel itself, id the position). setItems and setSelection tell nobody.
 */
public class TosAdapterView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector detector;
    private String[] items = new String[0];
    /**
     * -1 exactly while items is empty; otherwise an index into items.
     */
    private int selected = -1;
    private OnItemSelectedListener listener;

    public TosAdapterView(Context context) {
        this(context, null);
    }

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling or turn so the finger takes hold of the wheel.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is old finger x minus new, so dragging left raises scrollX and brings later
                // items in; the clamp stops at the first and last item.
                scrollTo(clamp(getScrollX() + (int) dx), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The velocity is negated because the content moves against the finger;
                // clamp(Integer.MAX_VALUE) is the last item's offset.
                scroller.fling(getScrollX(), 0, (int) -vx, 0, 0, clamp(Integer.MAX_VALUE), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Finger offset from the centre in item widths plus the scroll: width 500, scrollX
                // 200, tap at x 350 gives (350 + 200 - 250) / 100 = 3.
                int tapped = Math.round((e.getX() + getScrollX() - getWidth() / 2f) / itemWidth());
                if (tapped >= 0 && tapped < items.length) {
                    turnTo(tapped);
                }
                return true;
            }
        });
    }

    public void setItems(String[] items) {
        this.items = items;
        if (items.length == 0) {
            boolean hadSelection = selected >= 0;
            selected = -1;
            if (hadSelection && listener != null) {
                listener.onNothingSelected(this);
            }
        } else {
            // Keeps the old selection where it still fits; -1 becomes 0 and a too-large index
            // becomes the last item.
            setSelection(Math.max(0, Math.min(selected, items.length - 1)));
        }
        invalidate();
    }

    /** Centres the item at once. */
    public void setSelection(int position) {
        scroller.forceFinished(true);
        selected = position;
        // Item n is centred at scrollX n * itemWidth; before layout the width is 0, so
        // onSizeChanged redoes this.
        scrollTo(Math.round(position * itemWidth()), 0);
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemWidth() {
        return getWidth() / (float) VISIBLE_ITEMS;
    }

    private int clamp(int scrollX) {
        // With no items the upper bound is negative, and max makes the range just 0.
        return Math.max(0, Math.min(scrollX, Math.round((items.length - 1) * itemWidth())));
    }

    private int nearest() {
        // Rounds, so an item within half an item width of the centre counts as centred.
        return items.length == 0 ? -1 : Math.round(getScrollX() / itemWidth());
    }

    private void turnTo(int position) {
        scroller.startScroll(getScrollX(), 0, Math.round(position * itemWidth()) - getScrollX(), 0,
                200);
        postInvalidateOnAnimation();
    }

    /** The wheel stopped: snap to the nearest item, or select it once it is centred. */
    private void onStopped() {
        int position = nearest();
        // Before layout itemWidth is 0, and no position can be worked out.
        if (position < 0 || getWidth() == 0) {
            return;
        }
        // Off-centre: snap first; when that turn ends, computeScroll calls back here and the
        // select branch runs.
        if (getScrollX() != Math.round(position * itemWidth())) {
            turnTo(position);
        } else if (position != selected) {
            selected = position;
            if (listener != null) {
                listener.onItemSelected(this, this, position, position);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector runs first, so a fling begun by this UP makes the scroller busy; that
        // fling's end then calls onStopped.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished()) {
            onStopped();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (scroller.isFinished()) {
                onStopped();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Item width follows the view width, so the scroll is redone to keep the selection
        // centred.
        if (selected >= 0) {
            setSelection(selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) sp(48), heightMeasureSpec));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centred = nearest();
        for (int i = 0; i < items.length; i++) {
            boolean isCentred = i == centred;
            paint.setColor(isCentred ? 0xFF2D9CF0 : Color.GRAY);
            paint.setTextSize(sp(isCentred ? 20 : 16));
            // ascent is negative, so this centres the text's height in the view.
            float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2;
            // Item i sits i item widths right of the centre in content coordinates; the scroll
            // shifts it into view.
            canvas.drawText(items[i], getWidth() / 2f + i * itemWidth(), baseline, paint);
        }
    }
}
