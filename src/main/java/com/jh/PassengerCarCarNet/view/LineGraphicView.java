/*
 * Draws a speed-over-time chart. setRowLabels supplies the vertical scale labels, setAxis supplies
 * the x labels, the interval count and the time range, and setDatas loads TimeSpeedSample entries
 * in reverse order, widening the vertical scale when samples fall outside it. onDraw lays out the
 * unit text, x labels, row labels and grid, maps each sample to a pixel point, joins the points
 * with curves or straight lines, dots each one and marks the highlighted point with a dotted
 * vertical line. Touches are mapped back to the nearest point index and reported to the
 * CheckListener. setRowLabels must run before setDatas and onDraw, since both read its first and
 * last labels.
 */
package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TimeSpeedSample;

import callback.CheckListener;
import app.util.CanvasTextUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class LineGraphicView extends View {
    private Context context;
    private Paint paint;
    /**
     * Pixel positions from the last onDraw; indexAt and the highlight read them, and they stay
     * null until the first draw.
     */
    private Point[] points;

    private int offsetX = 0;
    private int offsetY = 0;
    private Resources resources;

    private LineStyle style = LineStyle.Curve;

    /**
     * 数据集
     */
    private List values = new ArrayList();
    /**
     * Parallel to values: entry i is the time of sample i, and setDatas fills both lists together
     * in reversed input order.
     */
    private List timestamps = new ArrayList();

    private List xLabels;
    /**
     * Integer labels for the grid rows, highest first; the first and last labels bound the value
     * range mapped onto graphHeight.
     */
    private List rowLabels;
    /**
     * Number of equal x-axis intervals; onDraw divides the usable width by it to get pointSpacing,
     * and drawGrid draws one vertical line per interval.
     */
    private int pointCount;

    /**
     * -1 draws no highlight; any other value indexes points in onDraw.
     */
    private int highlightIndex = -1;

    private CheckListener listener;

    private float margin;
    private float labelPadding;
    /**
     * Set in each onDraw; it is both the grid column width and the touch distance tolerance in
     * indexAt and onTouchEvent.
     */
    private float pointSpacing;
    private String unit;
    private DisplayMetrics dm;
    private float graphHeight;

    private float rowSpacing;

    /**
     * Space reserved left of the grid: the text width of the last row label plus half the margin.
     */
    private float rowLabelWidth;
    /**
     * x of the last touch that reported a selection, or -1 when no finger is down.
     */
    private float touchX = -1;

    private long startTime;

    private long endTime;

    public LineGraphicView(Context context) {
        this(context, null);
    }

    public LineGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Draws the unit at the top-left margin when one is set, and always returns the band height
     * above the grid, so the grid's top offset does not depend on whether a unit exists.
     */
    private float drawUnit(Canvas canvas) {
        if (!TextUtils.isEmpty(unit)) {
            paint.setTextSize(resources
                    .getDimensionPixelSize(R.dimen.text_size_micro));
            CanvasTextUtils.drawTextAligned(canvas, unit, margin, 0,
                    17, paint);
        }

        return CanvasTextUtils.getFontHeight(paint) + labelPadding;
    }

    /**
     * Returns the first point within pointSpacing of the touch, or its right neighbour when that
     * one is nearer; y is ignored. Example: points at x 100 and 150, spacing 50, touch at 130: xL
     * is 30, below 50, and xR is 20, so index 1 is returned. Returns -1 before the first draw or
     * when no point is closer than pointSpacing.
     */
    private int indexAt(float x, float y) {
        int index = -1;
        if (points == null)
            return index;

        for (int i = 0; i < points.length; i++) {
            if (i < points.length - 1) {
                float xL = Math.abs(x - points[i].x);
                float xR = Math.abs(x - points[i + 1].x);

                if (xL < pointSpacing) {
                    index = xL < xR ? i : i + 1;
                    break;
                }
            } else {
                // The last point matches only when x is within pointSpacing of it, and the loop only
                // reaches it when no earlier pair matched.
                if (Math.abs(x - points[i].x) < pointSpacing) {
                    index = i;
                }
            }
        }

        return index;
    }

    /**
     * Computes 10 to the power multi by repeated multiplication, so pow10(2) is 100; 0 or a
     * negative multi gives 1.
     */
    private int pow10(int multi) {
        int m = 1;
        for (int i = 0; i < multi; i++) {
            m *= 10;
        }
        return m;
    }

    /**
     * Reads the screen density used by dp and the margin and label padding that every layout step
     * in onDraw depends on.
     */
    private void init() {
        resources = context.getResources();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        margin = resources.getDimension(R.dimen.default_margin_edge);
        labelPadding = resources.getDimension(R.dimen.default_label_padding);
        Logger.debug("AxisTest","default_margin_edge = "+ resources.getDimension(R.dimen.default_margin_edge));
    }

    /**
     * Label i is drawn at the height of grid line i, i * rowSpacing below unitHeight, so label 0
     * sits on the top line.
     */
    private void drawRowLabels(Canvas canvas, float unitHeight) {
        if (rowLabels == null)
            return;

        paint.setTextSize(resources
                .getDimensionPixelSize(R.dimen.text_size_micro));
        for (int i = 0; i < rowLabels.size(); i++) {
            CanvasTextUtils.drawTextAligned(canvas, String.valueOf(rowLabels.get(i)),
                    margin, unitHeight + rowSpacing * i,
                    20, paint);
        }
    }

    /**
     * Six horizontal lines give the five rows that rowSpacing was derived from; each vertical line
     * spans from the grid top down to its bottom, unitHeight + 5 * rowSpacing.
     */
    private void drawGrid(Canvas canvas, float xAxiasMarginLeft, float unitHeight) {
        paint.setColor(resources.getColor(R.color.grid_bg));
        for (int i = 0; i < 6; i++) {
            canvas.drawLine(xAxiasMarginLeft, unitHeight + rowSpacing * i,
                    getWidth() - margin, unitHeight + rowSpacing * i, paint);
        }

        for (int i = 0; i < pointCount; i++) {
            canvas.drawLine(xAxiasMarginLeft + pointSpacing * i, unitHeight,
                    xAxiasMarginLeft + pointSpacing * i, unitHeight + rowSpacing
                            * 5, paint);
        }
    }

    /**
     * x is the sample's time offset from startTime as a fraction of the full time span, scaled to
     * the axis length and shifted past the row labels. y puts the last row label at the grid
     * bottom and the first at the top. Example: labels 100 down to 0, graphHeight 500, unitHeight
     * 40 and speed 60 give y = 500 - 60 * 500 / 100 + 40 = 240.
     */
    private Point[] computePoints(float unitHeight) {
        Point[] points = null;
        int i;
        if (values == null)
            return points;

        points = new Point[values.size()];
        int top = (Integer) rowLabels.get(0);
        int bottom = (Integer) rowLabels.get(rowLabels.size() - 1);
        Logger.debug("AxisTest","mRowlable size === " + rowLabels.size() + "    " + top + "/" + bottom);
        Logger.debug("DataTest", "datasize=" + values.size());

        int m = top - bottom;
        float xAxisLength = pointSpacing * pointCount;
        long xStep = endTime - startTime;
        Point p;
        for (i = 0; i < values.size(); i++) {
            double n = (Double) values.get(i);
            long xAtPoint = (Long) timestamps.get(i) - startTime;
            float x = margin + rowLabelWidth + xAtPoint * xAxisLength / xStep;
            double y = graphHeight - (n - bottom) * graphHeight / m
                    + unitHeight;
            p = new Point((int) x, (int) y);
            points[i] = p;
        }

        return points;
    }

    /**
     * Draws three x labels along the bottom edge: the first at the grid's left edge, the second at
     * the middle of the axis and the third at the right margin, so xLabels must hold at least
     * three Strings.
     */
    private float drawXLabels(Canvas canvas) {
        float xLabelHeight = CanvasTextUtils.getFontHeight(paint) + labelPadding;
        if (xLabels == null)
            return xLabelHeight;

        paint.setTextSize(resources
                .getDimensionPixelSize(R.dimen.text_size_micro));
        float left = margin + rowLabelWidth;
        CanvasTextUtils.drawTextAligned(canvas, (String) xLabels.get(0), left,
                getHeight(), 34, paint);
        CanvasTextUtils.drawTextAligned(canvas, (String) xLabels.get(1),
                left + pointSpacing * pointCount / 2, getHeight(),
                34, paint);
        CanvasTextUtils.drawTextAligned(canvas, (String) xLabels.get(2),
                getWidth() - margin, getHeight(),
                66, paint);

        return xLabelHeight;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel; 2.5 at density 2.0 gives 5.
     */
    private int dp(float value) {
        return (int) (value * dm.density + 0.5f);
    }

    /**
     * 绘制曲线
     */
    private void drawCurve(Canvas canvas, float unitHeight) {
        // Each segment is a cubic Bezier whose two control points share the x midway between its
        // ends and take the start and end y, so the curve leaves and enters each point level.
        // Example: from (100,200) to (200,300) the controls are (150,200) and (150,300).
        paint.setStrokeWidth(1);
        /** 控制坐标点一 **/
        Point point1 = new Point();

        /** 控制坐标点二 **/
        Point point2 = new Point();
        for (int i = 0; i < points.length-1; i++) {
            Point point_s = points[i];
            Point point_e = points[i+1];
            int controlPointX = (point_s.x+point_e.x)/2;
            point1.y = point_s.y;
            point1.x = controlPointX;
            point2.y = point_e.y;
            point2.x = controlPointX;
            /** 设置路径 */
            Path path = new Path();
            path.moveTo(point_s.x, point_s.y);
            /** 经两个控制点画到终点 */
            path.cubicTo(point1.x, point1.y, point2.x, point2.y, point_e.x, point_e.y);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(this.resources.getColor(R.color.curve));
            canvas.drawPath(path, paint);

            // Extending the stroked path down to the grid bottom and back closes it into a band
            // under the segment, which is filled in the second colour.
            path.lineTo(point_e.x, graphHeight+unitHeight);
            path.lineTo(point_s.x, graphHeight+unitHeight);
            paint.setColor(this.resources.getColor(R.color.curve2));//填充颜色
            paint.setStyle(Paint.Style.FILL);//填充颜色
            canvas.drawPath(path, paint);
        }

        //底部填充
        Path path2 = new Path();
        path2.moveTo(margin + rowLabelWidth, graphHeight+unitHeight);
        path2.lineTo(margin + rowLabelWidth, points[0].y+unitHeight);
    }

    /**
     * 绘制直线
     */
    private void drawLines(Canvas canvas) {
        // Joins neighbouring points with straight segments, using the stroke width and colour that
        // onDraw already set on the shared paint.
        Point point_s = new Point();
        Point point_e = new Point();
        for (int i = 0; i < points.length-1; i++) {
            point_s = points[i];
            point_e = points[i+1];
            canvas.drawLine(point_s.x, point_s.y, point_e.x, point_e.y, paint);
        }
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    /**
     * startTime and endTime bound the range computePoints spreads across the axis; pointCount also
     * sets pointSpacing in onDraw.
     */
    public void setAxis(List xLabels, int pointCount, long startTime,
                        long endTime) {
        this.xLabels = xLabels;
        this.pointCount = pointCount;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    public CheckListener getListener() {
        return listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        paint.setColor(resources.getColor(R.color.text_normal_dark));
        // The highlight leaves a dash effect on the shared paint, so it is cleared here before the
        // grid and labels are drawn.
        paint.setPathEffect(null);
        paint.setStrokeWidth(1);
        //绘制标签
        float unitHeight = drawUnit(canvas);
        // Must be set before drawXLabels, which centres the middle label with it. Example: width
        // 1000, margin 20, rowLabelWidth 40 and pointCount 6 give (1000 - 40 - 40) / 6 ≈ 153.3.
        pointSpacing = (getWidth() - margin * 2 - rowLabelWidth) / pointCount;
        float xLabelHeight = drawXLabels(canvas);
        graphHeight = getHeight() - unitHeight - xLabelHeight;
        // Five rows share the height left after the unit band and the x-label band.
        rowSpacing = graphHeight / 5;
        //绘制行值
        drawRowLabels(canvas, unitHeight);
        //绘制矩形
        drawGrid(canvas, margin + rowLabelWidth, unitHeight);

        //算出点
        points = computePoints(unitHeight);

        // An empty sample list yields a zero-length array, so nothing beyond the grid and labels
        // is drawn.
        if (points == null || points.length <= 0)
            return;

        paint.setStrokeWidth(dp(2.5f));
        paint.setStyle(Paint.Style.STROKE);
        //画线
        if (style == LineStyle.Curve) {
            drawCurve(canvas, unitHeight);
        } else
            drawLines(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(resources.getColor(R.color.curve));
        // Each sample gets a filled dot of radius 7 in the curve colour, drawn after the lines so
        // it sits on top of them.
        for (int i = 0; i < points.length; i++) {
            canvas.drawCircle(points[i].x, points[i].y, 7, paint);
        }

        // A translucent circle of radius 15 marks the point; the path effect then stamps the small
        // circle every 10 px along the path, giving a dotted line from the grid top to its bottom.
        if (highlightIndex > -1) {
            paint.setColor(resources.getColor(R.color.text_pink_trans));

            canvas.drawCircle(points[highlightIndex].x, points[highlightIndex].y,
                    15.0F, paint);
            Path path = new Path();
            path.addCircle(0.0F, 0.0F, 3.0F, Path.Direction.CW);
            PathDashPathEffect pAfter = new PathDashPathEffect(path,
                    10.0F, 0.0F, PathDashPathEffect.Style.ROTATE);
            paint.setPathEffect(pAfter);
            path.moveTo(points[highlightIndex].x, unitHeight);
            path.lineTo(points[highlightIndex].x, unitHeight + graphHeight);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down reports the index under the finger and consumes the gesture so that moves and the
        // up follow. A move reports again only after the finger has travelled more than
        // pointSpacing from the last reported x, and up reports -1 to clear the selection.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onPointSelected(indexAt(event.getX(), event.getY()));
                touchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                touchX = -1;
                listener.onPointSelected(-1);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchX > -1
                        && Math.abs(touchX - event.getX()) > pointSpacing) {
                    listener.onPointSelected(indexAt(event.getX(), event.getY()));
                    touchX = event.getX();
                }

                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置纵坐标值
     */
    public void setDatas(List data) {
        // Both lists are cleared first, so a null or empty input leaves the chart with no points.
        values.clear();
        timestamps.clear();

        if (data != null) {
            Logger.debug("DataTest", "listsize=" + data.size());
        } else {
            Logger.debug("DataTest", "list==null");
        }
        if (data == null || data.size() <= 0) {
            return;
        }

        //倒序复制速度与时间数据
        for (int i = data.size() - 1; i >= 0; i--) {
            // Reading from the end makes the last input item point 0.
            values.add(((TimeSpeedSample) data.get(i)).speed);
            timestamps.add(((TimeSpeedSample) data.get(i)).time);
        }

        //计算纵坐标最高值与最低值与距离
        double highest = 0;
        double lowest = 0;
        if (values != null && values.size() > 0) {
            highest = (Double) values.get(0);
            lowest = (Double) values.get(0);

            for (int i = 1; i < values.size(); i++) {
                if ((Double) values.get(i) > highest) {
                    highest = (Double) values.get(i);
                }
                if ((Double) values.get(i) < lowest) {
                    lowest = (Double) values.get(i);
                }
            }
        }

        //判断坐标调整标记
        boolean scaleFlag = false;
        // The current first and last labels are the range the samples are checked against.
        int top = (Integer) rowLabels.get(0);
        int bottom = (Integer) rowLabels.get(rowLabels.size() - 1);

        //判断最高坐标值是否要调整
        if (highest > top || highest < bottom) {
            scaleFlag = true;
            top = (int) highest;
            int topSize = String.valueOf(top).length();
            int rate = topSize - 2;
            if (rate > 0) {
                int mul = pow10(rate);
                top = (int) (top / mul + 1) * mul;
            }
            if (lowest / 2.0 > bottom) {
                int bottomSize = String.valueOf((int) lowest).length();
                if (bottomSize > 0) {
                    int mul = pow10(bottomSize - 1);
                    bottom = (int) (lowest / mul * mul);
                }
            }
        }

        //判断最低坐标值是否要调整
        if (lowest < bottom || lowest > top) {
            scaleFlag = true;
            bottom = (int) lowest;
            int bottomSize = String.valueOf(bottom).length();
            int rate = bottomSize - 1;
            if (rate > 0) {
                int mul = pow10(rate);
                bottom = (int) (bottom / mul * mul);
            }
        }

        // When the lowest sample lands exactly on the bottom label, bottom drops by 10 percent,
        // from 300 to 270, so that sample sits above the bottom line.
        if (lowest == bottom) {
            bottom = (int) (bottom * 0.9);
        }

        //调整坐标
        if (scaleFlag) {
            double high = top;
            double low = bottom;
            double step = (high - low) / 5;
            rowLabels.clear();
            for (int i = 0; i < 5; i++) {
                // Five labels run from top down in equal steps, and the sixth is bottom;
                // computePoints then scales against bottom as the last label.
                rowLabels.add((int) (high - i * step));
            }
            rowLabels.add(bottom);
        }

        paint.setTextSize(resources
                .getDimensionPixelSize(R.dimen.text_size_micro));
        // Recomputed because the bottom label, and so its text width, may have changed.
        rowLabelWidth = paint.measureText(String.valueOf(rowLabels
                .get(rowLabels.size() - 1)))
                + margin / 2;
    }

    public void setHighlightIndex(int i) {
        // Does not request a redraw; the value is read on the next onDraw and must be -1 or below
        // the number of points.
        highlightIndex = i;
    }

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    /**
     * 设置线的样式
     */
    public void setMstyle(LineStyle style) {
        this.style = style;
    }

    /**
     * 设置纵坐标标签
     */
    public void setRowLabels(List rowLabels) {
        // The list must be non-empty and hold Integer values, since setDatas and computePoints
        // cast its first and last entries.
        this.rowLabels = rowLabels;
        paint.setTextSize(resources
                .getDimensionPixelSize(R.dimen.text_size_micro));
        rowLabelWidth = paint.measureText(String.valueOf(this.rowLabels
                .get(this.rowLabels.size() - 1)))
                + margin / 2;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
