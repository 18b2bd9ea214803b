/*
 * Draws a run of text at its own text size, optionally in its own color and shifted vertically by
 * an offset. getSize and draw each switch the shared paint to that size and then restore it, so
 * the surrounding text keeps its size.
 */
package com.evdelix.toolkit.string.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import com.evdelix.toolkit.view.ViewHelper;

public class TextSizeSpan extends ReplacementSpan {
    // Used only after setTextColor; until then the paint's own color is kept
    private int color = -1;
    private boolean hasColor;
    private float textSize;
    private float offset;

    public TextSizeSpan(float textSize, float offset) {
        // Both values are given in dp. ViewHelper.px throws for a nonzero value until the density
        // ratio has been set.
        this.textSize = ViewHelper.px(textSize);
        this.offset = ViewHelper.px(offset);
    }

    public TextSizeSpan(float textSize) {
        this(textSize, 0);
    }

    public TextSizeSpan setTextColor(int color) {
        this.color = color;
        this.hasColor = true;
        return this;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float initialSize = paint.getTextSize();
        paint.setTextSize(textSize);
        int width = (int) paint.measureText(text, start, end);
        // fm receives the metrics for the span's own size, so a larger size can make the line
        // taller.
        if (fm != null)
            paint.getFontMetricsInt(fm);
        paint.setTextSize(initialSize);

        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float initialSize = paint.getTextSize();
        int initialColor = paint.getColor();
        // Without a call to setTextColor the paint's color is kept.
        if (hasColor)
            paint.setColor(color);
        paint.setTextSize(textSize);
        // A positive offset moves the baseline down. For example, 3 dp at ratio 2 draws the text 6
        // px below the line's baseline.
        canvas.drawText(text, start, end, x, y + offset, paint);
        paint.setColor(initialColor);
        paint.setTextSize(initialSize);
    }
}
