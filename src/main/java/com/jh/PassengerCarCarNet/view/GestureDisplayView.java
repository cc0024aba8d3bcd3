package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A small 3 x 3 copy of the gesture grid showing which points the pattern being drawn has taken
 * (red after setError(true)). Once the input is over, the next point starts a new pattern.
 */
public class GestureDisplayView extends View {
    private static final int COUNT = 3;
    private static final int COLOR_IDLE = 0xFFDDDDDD;
    private static final int COLOR_CHOSEN = 0xFF2D9CF0;
    private static final int COLOR_ERROR = 0xFFF04B4B;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> points = new ArrayList<Integer>();
    private boolean error;
    private boolean inputOver;

    public GestureDisplayView(Context context) {
        super(context);
    }

    public GestureDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Once setInputOver(true) has been called, the next point wipes the old pattern and its red
     * state before being added.
     */
    public void addPoint(int index) {
        if (inputOver) {
            clear();
        }
        points.add(index);
        invalidate();
    }

    public void clear() {
        points.clear();
        error = false;
        inputOver = false;
        invalidate();
    }

    public void setError(boolean error) {
        this.error = error;
        invalidate();
    }

    public void setInputOver(boolean inputOver) {
        // Only changes how the next addPoint behaves, so nothing is redrawn here.
        this.inputOver = inputOver;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40 dp by default, for example 80 px at density 2. An exact measure spec overrides it
        // through resolveSize.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is square and centred along the longer side. For a 120 x 90 view, cell = 30,
        // left = 15 and top = 0.
        float cell = Math.min(getWidth(), getHeight()) / (float) COUNT;
        float left = (getWidth() - cell * COUNT) / 2;
        float top = (getHeight() - cell * COUNT) / 2;
        for (int i = 0; i < COUNT * COUNT; i++) {
            if (!points.contains(i)) {
                paint.setColor(COLOR_IDLE);
            } else {
                paint.setColor(error ? COLOR_ERROR : COLOR_CHOSEN);
            }
            // Index i is drawn at column i % 3 and row i / 3. An index outside 0..8 is kept but
            // never drawn.
            canvas.drawCircle(left + (i % COUNT + 0.5f) * cell, top + (i / COUNT + 0.5f) * cell,
                    cell / 4, paint);
        }
    }
}
