package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.text.TextUtils;

/**
 * 图片，字体绘制
 * 
 */
public class CanvasTextUtils
{
    /**
     * 根据字体大小，获取该字体在画面中的高度
     * @param paint
     * @return
     */
    public static float getFontHeight(Paint paint)
    {
        FontMetrics fm = paint.getFontMetrics();
        // Uses descent minus top, not minus ascent, so the height covers the font's tallest
        // possible glyph; rounded up so stacked lines never overlap.
        return (float) Math.ceil(fm.descent - fm.top);
    }
    
    /**
     * 取得这个字符串需要的最小宽度，单位像素
     * @param paint
     * @param str
     * @return
     */
    public static float measureTextWidth(Paint paint, String str)
    {
        float measureWidth = 0;
        if (!TextUtils.isEmpty(str))
        {
            Rect rect = new Rect();
            // Measures the ink bounds of the glyphs, so leading and trailing spaces add nothing;
            // the result is an integer pixel width.
            paint.getTextBounds(str, 0, str.length(), rect);
            measureWidth = rect.width();
        }
        return measureWidth;
    }
    
    /**
     * 画图，图片相对于绘图点的位置　（x, y） [center, right...]
     * 
     * @param canvas
     * @param bm
     * @param x
     * @param y
     * @param whereto 位标志：0x20水平居中，0x40右，4垂直居中，2底部；-1取默认值17
     */
    public static void drawBitmapAligned(Canvas canvas, Bitmap bm, float x, float y, int whereto)
    {
        // -1 maps to 17, which has no 0x20, 0x40, 4 or 2 bit set, so the bitmap is drawn with its
        // top-left corner at (x, y).
        if (-1 == whereto)
        {
            whereto = 17;
        }
        float width = bm.getWidth();
        float height = bm.getHeight();
        if ((whereto & 0x20) != 0)
        {// [0-1]
            // Centre is tested before right, so a flag with both 0x20 and 0x40 set is centred.
            x -= (width / 2);
        }
        else if ((whereto & 0x40) != 0)
        {// [1]
            // The right flag moves the image left by its width, so it ends at the point.
            x -= (width);
        }
        // else default to Left
        
        if ((whereto & 4) != 0)
        {// [0-1]
            y -= (height / 2);
        }
        else if ((whereto & 2) != 0)
        {// [1]
            y -= (height);
        }
        // else default to TOP
        
        canvas.drawBitmap(bm, x - 2, y - 2, null);
    }
    
    /**
     * 画字体
     * @param canvas
     * @param str
     * @param x
     * @param y 
     * @param whereto　位标志：1顶部，4垂直居中，否则底部；0x10左，0x20水平居中，否则右；-1取默认值17
     * @param paint
     */
    public static void drawTextAligned(Canvas canvas, String str, float x, float y, int whereto, Paint paint)
    {
        if (-1 == whereto)
        {
            // 17 sets bits 1 and 0x10, so the default is top-left.
            whereto = 17;
        }
        
        FontMetrics fm = paint.getFontMetrics();
        
        if ((whereto & 1) != 0)
        {// [0-1]
            // Ascent is negative, so subtracting it moves the baseline down until the text top
            // sits at y; for example y=100, ascent=-30 gives a baseline of 130.
            y = y - fm.ascent;
        }
        else if ((whereto & 4) != 0)
        {// [0-1]
            // Shifts the baseline by half of ascent plus descent so the text's vertical middle
            // sits on y.
            y = y - (fm.ascent + fm.descent) / 2;
        }
        else
        {// [1] 底部
            y = y - fm.descent;
        }
        
        if ((whereto & 0x10) != 0)
        {// [0]
            // The text align is set on the caller's Paint and stays set after this call returns.
            paint.setTextAlign(Align.LEFT);
        }
        else if ((whereto & 0x20) != 0)
        {// [0-1]
            paint.setTextAlign(Align.CENTER);
        }
        else
        {// [1]
            paint.setTextAlign(Align.RIGHT);
        }
        canvas.drawText(str, x, y, paint);
    }
}
