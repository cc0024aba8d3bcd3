/*
 * Lays out and draws one square map marker tile of side size, with the icon centred horizontally
 * above the marker id text, gap between them, and the pair centred vertically. The text bounds are
 * measured once in the constructor. draw, drawHighlighted and contains2 treat the corner from
 * setOffset as the tile's top-left, while drawWithBackground centres the tile on the point from
 * setPosition. Callers must therefore set the matching coordinates before drawing or hit-testing.
 */
package com.jh.PassengerCarCarNet.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.util.CanvasTextUtils;
import com.jh.PassengerCarCarNet.entity.MapMarkerIcon;

public class MarkerItem {
    private float posX;
    private float posY;

    private float width;
    /**
     * Side length of the square tile; every icon and text margin is computed against it.
     */
    private float size;
    private Paint textPaint;
    /**
     * Vertical space between the bottom of the icon and the top of the text.
     */
    private float gap;
    private MapMarkerIcon item;
    private Rect textBounds;
    private float bitmapX,bitmapY;
    private float offsetX,offsetY;

    public MarkerItem(MapMarkerIcon item, float size, Paint textPaint, float gap) {
        this.item = item;
        // The icon is read here without a null check, so it must be present at construction even
        // though the draw methods return early on a null icon.
        this.width = this.item.icon.getWidth();
        this.size = size;
        this.textPaint = textPaint;
        this.gap = gap;

        textBounds = new Rect();
        textPaint.getTextBounds(item.markerId, 0, item.markerId.length(), textBounds);
    }

    public float getPosY() {
        return posY;
    }

    public void setOffset(float left, float top) {
        offsetX = left;
        offsetY = top;
    }

    public void draw(Canvas canvas) {
        if (item.icon == null) {
            return;
        }
        float iconWidth = item.icon.getWidth();
        float iconHeight = item.icon.getHeight();
        float iconLeftMargin = (size - iconWidth) / 2;
        // Example: size 100, an icon 40 high, gap 4 and text 16 high give (100-40-4-16)/2 = 20, so
        // the icon spans y 20 to 60 and the text is placed at 40+20+4 = 64.
        float iconTopMargin = (size - iconHeight - gap - textBounds.height()) / 2;
        canvas.drawBitmap(this.item.icon, iconLeftMargin + offsetX, iconTopMargin + offsetY, null);

        Paint bgBrush = new Paint();
        bgBrush.setColor(0xEFEFF4);
        bgBrush.setStyle(Paint.Style.FILL);
        canvas.drawRect(offsetX, offsetY, size+offsetX, size+offsetY, bgBrush);
        float textWidth = textBounds.width();
        float textLeftMargin = (size - textWidth) / 2;
        float textTopMargin = iconHeight + iconTopMargin + gap;
        CanvasTextUtils.drawTextAligned(canvas, item.markerId, textLeftMargin+offsetX, textTopMargin+offsetY, Color.WHITE, this.textPaint);
    }

    /**
     * Draws the tile centred on posX and posY: first a square filled with bgColor, then the icon,
     * the white id text and, when buge is non-null, a badge near the top-right corner.
     */
    public void drawWithBackground(Canvas canvas, int bgColor, Bitmap buge) {
        if (item.icon == null) {
            return;
        }
        float iconWidth = item.icon.getWidth();
        float iconHeight = item.icon.getHeight();
        float iconLeftMargin = (size - iconWidth) / 2;
        float iconTopMargin = (size - iconHeight - gap - textBounds.height()) / 2;

        float left = posX - size/2;;
        float top = posY - size/2;

        // 绘制图标背景色
        Paint bgBrush = new Paint();
        bgBrush.setColor(bgColor);
        bgBrush.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, left+ size, top+ size, bgBrush);

        // 绘制图像
        canvas.drawBitmap(this.item.icon, left+iconLeftMargin, top+iconTopMargin, null);

        // 绘制名称
        float textWidth = textBounds.width();
        float textLeftMargin = (size - textWidth) / 2;
        float textTopMargin = iconHeight + iconTopMargin + gap;
        CanvasTextUtils.drawTextAligned(canvas, item.markerId, left+textLeftMargin, top+textTopMargin, Color.WHITE, this.textPaint);

        // 绘制标记
        if (buge != null) {
            float bugeWidth = buge.getWidth();
            // Example: a 20-wide badge on a 100 tile with left 0 goes to x = 100-20-10 = 70 and y
            // = top+10, inset half its width from the top-right corner.
            float x = left+ size - bugeWidth - (bugeWidth/2);
            float y = top+(bugeWidth/2);
            canvas.drawBitmap(buge, x, y, null);
        }
    }

    /**
     * Hit test against the offset-based tile; the bounds are truncated to ints, and Rect.contains
     * includes the left and top edges but excludes the right and bottom.
     */
    public boolean contains2(int x, int y) {
        int left = (int)offsetX;
        int top = (int)offsetY;
        int right = (int)(offsetX + size);
        int bottom = (int)(offsetY + size);
        Rect rect = new Rect(left, top, right, bottom);
        return rect.contains(x, y);
    }

    public float getPosX() {
        return posX;
    }

    public void setPosition(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * Same layout as drawWithBackground but anchored at the offset corner; the background is
     * filled first so the icon, text and badge land on top of it.
     */
    public void drawHighlighted(Canvas canvas, int bgColor, Bitmap buge) {
        if (item.icon == null) {
            return;
        }
        // 绘制图标背景色
        Paint bgBrush = new Paint();
        bgBrush.setColor(bgColor);
        bgBrush.setStyle(Paint.Style.FILL);
        canvas.drawRect(offsetX, offsetY, size+offsetX, size+offsetY, bgBrush);

        float iconWidth = item.icon.getWidth();
        float iconHeight = item.icon.getHeight();
        float iconLeftMargin = (size - iconWidth) / 2;
        float iconTopMargin = (size - iconHeight - gap - textBounds.height()) / 2;
        // 绘制图像
        canvas.drawBitmap(this.item.icon, offsetX+iconLeftMargin, offsetY+iconTopMargin, null);

        // 绘制名称
        float textWidth = textBounds.width();
        float textLeftMargin = (size - textWidth) / 2;
        float textTopMargin = iconHeight + iconTopMargin + gap;
        CanvasTextUtils.drawTextAligned(canvas, item.markerId, offsetX+textLeftMargin, offsetY+textTopMargin, Color.WHITE, this.textPaint);

        // 绘制标记
        if (buge != null) {
            float bugeWidth = buge.getWidth();
            bitmapX = offsetX+size - bugeWidth - (bugeWidth/2);
            bitmapY = offsetY+(bugeWidth/2)+bugeWidth;
            canvas.drawBitmap(buge, bitmapX, offsetY+(bugeWidth/2), null);
        }
    }

    public MapMarkerIcon getItem() {
        return item;
    }

}
