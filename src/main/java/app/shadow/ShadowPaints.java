/*
 * Holds the paints, path and gradient arrays for drawing shadows, with colours derived from one
 * base shadow colour.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import colors.ColorAlpha;

public class ShadowPaints {

    /**
     * Holds three colours, one for each entry in ambientStops; the spot arrays likewise hold four
     * each.
     */
    public static final int[] ambientColors = new int[3];
    public static final float[] ambientStops = {0.0F, 0.5F, 1.0F};
    public static final int[] spotColors = new int[4];
    /**
     * The repeated 0.0 gives the spot gradient a hard edge at its start.
     */
    public static final float[] spotStops = {0.0F, 0.0F, 0.5F, 1.0F};
    public final Path
            path = new Path();
    public Paint
            clearPaint = new Paint();
    public final Paint
            colorPaint = new Paint();
    public final Paint
            fillPaint,
            fillPaintCopy;
    public int shadowStartColor, shadowMiddleColor, shadowEndColor;

    {
        // Field initializers and this block run in textual order, so colorPaint already exists
        // when setShadowColor touches it.
        setShadowColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // Copied after the style is set, so the copy also carries the dither flag and FILL style.
        fillPaintCopy = new Paint(fillPaint);
    }

    public void setShadowColor(int shadowColor) {
        // Derives start, middle and end colours from shadowColor with alpha arguments 68, 20 and
        // 0, and makes colorPaint use the start colour.
        shadowStartColor = ColorAlpha.withAlpha(shadowColor, 68);
        shadowMiddleColor = ColorAlpha.withAlpha(shadowColor, 20);
        shadowEndColor = ColorAlpha.withAlpha(shadowColor, 0);
        colorPaint.setColor(shadowStartColor);
    }

}
