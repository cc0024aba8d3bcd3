package com.jh.PassengerCarCarNet.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import wheel.ArrayWheelAdapter;

/**
 * Stand-in for android-wheel's WheelView (third-party code that no registry serves). It is a
 * vertical wheel that shows five of the adapter's item views, with the current item in the middle
 * between two lines. The wheel follows a drag, runs on after a fling and then settles on a whole
 * item. When it is cyclic it wraps from the last item to the first.
 * OnWheelChangedListeners are told of every change of the current item, including changes made
 * through setCurrentItem. WheelScrollListeners are told when a touch starts a scroll and when the
 * wheel has come to rest.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int SETTLE_MILLIS = 200;
    private static final int FLING_RANGE = 0x7FFFFFF;

    private ArrayWheelAdapter adapter;
    private boolean cyclic;
    private int currentItem;
    /** How far, in pixels, the items are moved down from where they rest. */
    private int offset;
    private int itemHeight;
    private boolean scrolling;
    private int lastScrollerY;
    private final Scroller scroller;
    private final GestureDetector gestures;
    private final Paint linePaint = new Paint();
    /** One view per drawn place, reused from one frame to the next. */
    private final List<View> itemViews = new ArrayList<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();
    /** One frame of the scroller's motion (a fling or a settling). */
    private final Runnable motionStep = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                return;
            }
            int y = scroller.getCurrY();
            moveBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                settle();
            } else {
                postOnAnimation(this);
            }
        }
    };
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                startScrolling();
                moveBy(Math.round(-dy));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                startScrolling();
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) vy, 0, 0, -FLING_RANGE, FLING_RANGE);
                startMotion();
                return true;
            }
        });
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(ArrayWheelAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        itemViews.clear();
        offset = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        if (currentItem >= count()) {
            setCurrent(Math.max(0, count() - 1));
        }
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows item index at once. Outside 0..count-1 it is wrapped round on a cyclic wheel and ignored on another. */
    public void setCurrentItem(int index) {
        int count = count();
        if (cyclic && count > 0) {
            index = Math.floorMod(index, count);
        } else if (index < 0 || index >= count) {
            return;
        }
        offset = 0;
        setCurrent(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void setCurrent(int index) {
        int old = currentItem;
        if (index == old) {
            return;
        }
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (WheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Moves the items by delta pixels (down when positive); an item that passes the middle becomes the current one. */
    private void moveBy(int delta) {
        int count = count();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        offset += delta;
        int target = currentItem;
        while (offset > itemHeight / 2) {
            offset -= itemHeight;
            target--;
        }
        while (offset < -itemHeight / 2) {
            offset += itemHeight;
            target++;
        }
        if (cyclic) {
            target = Math.floorMod(target, count);
        } else if (target <= 0 && (target < 0 || offset > 0)) {
            target = 0;
            offset = 0;
            scroller.forceFinished(true);
        } else if (target >= count - 1 && (target > count - 1 || offset < 0)) {
            target = count - 1;
            offset = 0;
            scroller.forceFinished(true);
        }
        setCurrent(target);
        invalidate();
    }

    /** Brings the current item back to the middle; once it is there, ends the scroll. */
    private void settle() {
        if (offset != 0) {
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, -offset, SETTLE_MILLIS);
            startMotion();
        } else if (scrolling) {
            scrolling = false;
            for (WheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private void startMotion() {
        removeCallbacks(motionStep);
        postOnAnimation(motionStep);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    private View itemView(int place, int index) {
        while (itemViews.size() <= place) {
            itemViews.add(null);
        }
        View view = adapter.getItem(index, itemViews.get(place));
        itemViews.set(place, view);
        return view;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int itemWidth = 0;
        itemHeight = 0;
        if (count() > 0) {
            View sample = itemView(0, currentItem);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            sample.measure(unspecified, unspecified);
            itemWidth = sample.getMeasuredWidth();
            itemHeight = sample.getMeasuredHeight();
        }
        setMeasuredDimension(
                resolveSize(itemWidth + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int width = right - left;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        canvas.save();
        canvas.clipRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom());
        // One place more on each side for the items that scroll in.
        int reach = VISIBLE_ITEMS / 2 + 1;
        int place = 0;
        for (int i = -reach; i <= reach; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = itemView(place++, index);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            canvas.save();
            canvas.translate(left, top + i * itemHeight + offset);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
        canvas.drawLine(left, top, right, top, linePaint);
        canvas.drawLine(left, top + itemHeight, right, top + itemHeight, linePaint);
    }
}
