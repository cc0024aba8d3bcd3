package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of points (index = row * 3 + column, from 0 at the top left) that the user joins
 * by dragging a finger. The pattern goes to the GestureLockListener as it grows and when the
 * finger is lifted; if an answer is set it is then checked against it. The pattern stays drawn
 * until clear() or the next touch; showResult(false) draws it in red. Ignores touches while
 * disabled.
 */
public class GestureLockViewGroup extends View {
    private static final int COUNT = 3;
    private static final int COLOR_IDLE = 0xFFBBBBBB;
    private static final int COLOR_ON = 0xFF2D9CF0;
    private static final int COLOR_ERROR = 0xFFF04B4B;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<Integer>();
    private GestureLockListener listener;
    /**
     * Compared entry by entry with the drawn path, in order.
     */
    private int[] answer;
    private boolean drawing;
    private boolean error;
    private float fingerX, fingerY;

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnGestureLockViewListener(GestureLockListener listener) {
        this.listener = listener;
    }

    /** The pattern that later ones are checked against; null checks nothing. */
    public void setAnswer(int[] answer) {
        this.answer = answer;
    }

    /** Draws the current pattern as matched (blue) or wrong (red). */
    public void showResult(boolean matched) {
        error = !matched;
        invalidate();
    }

    public void clear() {
        path.clear();
        drawing = false;
        error = false;
        invalidate();
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / (float) COUNT;
    }

    private float centerX(int index) {
        return (getWidth() - cellSize() * COUNT) / 2 + (index % COUNT + 0.5f) * cellSize();
    }

    private float centerY(int index) {
        return (getHeight() - cellSize() * COUNT) / 2 + (index / COUNT + 0.5f) * cellSize();
    }

    /** The point whose circle (a third of a cell across) holds (x, y), or -1. */
    private int pointAt(float x, float y) {
        for (int i = 0; i < COUNT * COUNT; i++) {
            // The hit radius is cell / 3. Neighbouring centres are a whole cell apart, so at most
            // one point can match.
            if (Math.hypot(x - centerX(i), y - centerY(i)) < cellSize() / 3) {
                return i;
            }
        }
        return -1;
    }

    private void addPointAt(float x, float y) {
        int index = pointAt(x, y);
        // Each point joins once; crossing a taken point again does nothing. A point lying between
        // two chosen ones is added only if the finger passes over it.
        if (index >= 0 && !path.contains(index)) {
            path.add(index);
            if (listener != null) {
                listener.onPointAdded(index);
            }
        }
    }

    private boolean matchesAnswer() {
        // Called only when answer is not null.
        if (answer.length != path.size()) {
            return false;
        }
        for (int i = 0; i < answer.length; i++) {
            if (answer[i] != path.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the touch to the parent and keeps the drawn pattern as it is.
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Also drops the red state from showResult(false) before the listener hears of the
                // new pattern.
                clear();
                drawing = true;
                if (listener != null) {
                    listener.onPasswordCleared();
                }
                addPointAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addPointAt(fingerX, fingerY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    // A lift that touched no point reports nothing. Without a listener the answer
                    // is not checked at all.
                    if (!path.isEmpty() && listener != null) {
                        // Worked out first: the listener may clear the pattern.
                        boolean checked = answer != null;
                        boolean matched = checked && matchesAnswer();
                        // The listener gets its own copy, so a later clear() does not empty the
                        // list it holds.
                        listener.onPasswordComplete(new ArrayList<Integer>(path));
                        if (checked) {
                            listener.onPasswordResult(matched);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel clears the pattern without telling the listener.
                clear();
                break;
        }
        invalidate();
        // Claims every event, even a down that hits no point, so the following moves and the lift
        // still arrive here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellSize();
        int color = error ? COLOR_ERROR : COLOR_ON;
        paint.setColor(color);
        // For example, a 240 px cell gives 10 px lines.
        paint.setStrokeWidth(cell / 24);
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)),
                    centerX(path.get(i)), centerY(path.get(i)), paint);
        }
        // The trailing line to the finger is drawn only while the finger is down.
        if (drawing && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
        }
        for (int i = 0; i < COUNT * COUNT; i++) {
            boolean chosen = path.contains(i);
            paint.setColor(chosen ? color : COLOR_IDLE);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), centerY(i), cell / 3, paint);
            paint.setStyle(Paint.Style.FILL);
            // Chosen points get a dot of cell / 8, idle points cell / 16, inside the outer ring of
            // cell / 3.
            canvas.drawCircle(centerX(i), centerY(i), chosen ? cell / 8 : cell / 16, paint);
        }
    }
}
