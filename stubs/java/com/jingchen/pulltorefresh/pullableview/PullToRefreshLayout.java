package com.jingchen.pulltorefresh.pullableview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for jingchen's PullToRefreshLayout (third-party code that no registry serves).
 * The layout's content is the children the layout file gives it. The content can be pulled down
 * once it can scroll no further up, or the layout itself when it has no children. Letting go
 * after the header is fully shown calls the listener's onRefresh. In the same way, pulling up at
 * the bottom until the footer is fully shown calls onLoadMore.
 * The header or footer stays shown, saying that work is in progress, until refreshFinish or
 * loadmoreFinish is called with the result: 0 succeeded, 1 failed. The result is shown for a
 * moment, then the content slides back.
 * Only one refresh or load runs at a time. The app's handlers answer both kinds of pull with
 * refreshFinish, so refreshFinish ends whichever is running; loadmoreFinish ends only a load.
 */
public class PullToRefreshLayout extends RelativeLayout {
    private static final int IDLE = 0, PULLING = 1, REFRESHING = 2, LOADING = 3, DONE = 4;
    private static final float RESISTANCE = 2f;
    private static final int RESULT_MILLIS = 800;
    private static final int SLIDE_MILLIS = 200;

    private final TextView header;
    private final TextView footer;
    private OnRefreshListener listener;
    private int state = IDLE;
    /** How far the content is moved: down when positive (refresh), up when negative (load more). */
    private float pull;
    private float lastY;
    private ValueAnimator slide;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = edge(ALIGN_PARENT_TOP);
        footer = edge(ALIGN_PARENT_BOTTOM);
    }

    private TextView edge(int alignment) {
        TextView edge = new TextView(getContext());
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        edge.setPadding(0, padding, 0, padding);
        edge.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(alignment);
        edge.setLayoutParams(params);
        edge.setVisibility(INVISIBLE);
        return edge;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header);
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int result) {
        if (state == REFRESHING) {
            showResult(header, result == 0 ? "刷新成功" : "刷新失败");
        } else if (state == LOADING) {
            loadmoreFinish(result);
        }
    }

    public void loadmoreFinish(int result) {
        if (state == LOADING) {
            showResult(footer, result == 0 ? "加载成功" : "加载失败");
        }
    }

    private void showResult(TextView edge, String text) {
        state = DONE;
        edge.setText(text);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                slideTo(0);
            }
        }, RESULT_MILLIS);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (state == PULLING) {
                    // Caught while sliding back: the pull goes on from here, the content sees none of it.
                    slide.cancel();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - lastY) / RESISTANCE;
                lastY = event.getY();
                if (state != IDLE && state != PULLING) {
                    break;
                }
                float next = pull;
                if (pull > 0 || (pull == 0 && dy > 0 && !contentCanScroll(-1))) {
                    next = Math.max(0, pull + dy);
                } else if (pull < 0 || (pull == 0 && dy < 0 && !contentCanScroll(1))) {
                    next = Math.min(0, pull + dy);
                }
                if (next == 0 && pull == 0) {
                    break;
                }
                if (state == IDLE) {
                    // The content stops following the finger: it gets a cancel instead of this move.
                    state = PULLING;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                setPull(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULLING) {
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    private void release() {
        if (pull >= header.getHeight() && header.getHeight() > 0) {
            state = REFRESHING;
            header.setText("正在刷新…");
            slideTo(header.getHeight());
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (-pull >= footer.getHeight() && footer.getHeight() > 0) {
            state = LOADING;
            footer.setText("正在加载…");
            slideTo(-footer.getHeight());
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            slideTo(0);
        }
    }

    private void slideTo(float target) {
        if (slide != null) {
            slide.cancel();
        }
        slide = ValueAnimator.ofFloat(pull, target);
        slide.setDuration(SLIDE_MILLIS);
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPull((Float) animation.getAnimatedValue());
                if (animation.getAnimatedFraction() == 1f && pull == 0 && (state == PULLING || state == DONE)) {
                    state = IDLE;
                }
            }
        });
        slide.start();
    }

    /** Moves the content by pull and shows the header above it or the footer below it. */
    private void setPull(float pull) {
        this.pull = pull;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                child.setTranslationY(pull);
            }
        }
        header.setTranslationY(pull - header.getHeight());
        footer.setTranslationY(pull + footer.getHeight());
        header.setVisibility(pull > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(pull < 0 ? VISIBLE : INVISIBLE);
        if (state == PULLING) {
            header.setText(pull >= header.getHeight() ? "释放立即刷新" : "下拉刷新");
            footer.setText(-pull >= footer.getHeight() ? "释放立即加载" : "上拉加载更多");
        }
    }
}
