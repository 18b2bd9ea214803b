/*
 * Draws a run of text over a Drawable stretched behind it, with optional padding, text color, text
 * size and vertical centering. getSize reports the width to the layout. draw then paints the
 * background and the text using the same measurement plus padding, so both calls must see the same
 * text size. The setters chain, and their values apply to every later measure and draw.
 */
package com.evdelix.toolkit.string.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import com.evdelix.toolkit.view.ViewHelper;

public class BackgroundSpan extends ReplacementSpan {
    private final Drawable backgroundDrawable;
    /**
     * Reused on every draw so that no new Rect is allocated per frame.
     */
    private final Rect boundsRect = new Rect();

    private int leftPadding = 0;
    private int topPadding = 0;
    private int rightPadding = 0;
    private int bottomPadding = 0;

    private Integer textColor = null;
    private int textSize = -1;
    private boolean centerText = false;

    public BackgroundSpan(Drawable drawable) {
        backgroundDrawable = drawable;
    }

    /**
     * The padding and text size setters take dp and convert it with ViewHelper.px. That call
     * throws IllegalStateException for any nonzero value unless ViewHelper.findDensityRatio has
     * already run.
     */
    public BackgroundSpan setXPadding(int padding) {
        leftPadding = ViewHelper.px(padding);
        rightPadding = ViewHelper.px(padding);
        return this;
    }

    public BackgroundSpan setYPadding(int padding) {
        topPadding = ViewHelper.px(padding);
        bottomPadding = ViewHelper.px(padding);
        return this;
    }

    public BackgroundSpan setLeftPadding(int padding) {
        leftPadding = ViewHelper.px(padding);
        return this;
    }

    public BackgroundSpan setTopPadding(int padding) {
        topPadding = ViewHelper.px(padding);
        return this;
    }

    public BackgroundSpan setRightPadding(int padding) {
        rightPadding = ViewHelper.px(padding);
        return this;
    }

    public BackgroundSpan setBottomPadding(int padding) {
        bottomPadding = ViewHelper.px(padding);
        return this;
    }

    public BackgroundSpan setTextColor(int color) {
        textColor = color;
        return this;
    }

    public BackgroundSpan setTextSize(int textSize) {
        this.textSize = ViewHelper.px(textSize);
        return this;
    }

    public BackgroundSpan centerText() {
        this.centerText = true;
        return this;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // -1 keeps the paint's own size. The returned width includes horizontal padding; fm takes
        // the text's metrics without padding, so vertical padding draws past the line height.
        if (textSize != -1) {
            paint.setTextSize(textSize);
        }
        if (fm != null)
            paint.getFontMetricsInt(fm);

        return (int) paint.measureText(text, start, end) + leftPadding + rightPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (textSize != -1) {
            paint.setTextSize(textSize);
        }

        if (backgroundDrawable != null) {
            // The left edge sits at x, and the right edge adds both paddings to the text width, so
            // the background spans exactly the width getSize returned. Top and bottom reach past
            // the line's own bounds by the vertical padding.
            boundsRect.left = (int) x;
            boundsRect.top = top - topPadding;
            boundsRect.bottom = bottom + bottomPadding;
            boundsRect.right = (int) (paint.measureText(text, start, end) + x + leftPadding + rightPadding);
            backgroundDrawable.setBounds(boundsRect);
            backgroundDrawable.draw(canvas);
        }
        // The paint is shared with the rest of the line, so its color is saved here and restored
        // after drawing.
        int color = paint.getColor();

        if (textColor != null) {
            paint.setColor(textColor);
        }

        int textYPosition = y;

        // Puts the baseline half the spare height above the bottom. For top 0, bottom 60 and size
        // 30, 60 - (60 - 0 - 30) / 2 gives 45.
        if (centerText) {
            textYPosition = (int) (bottom - (bottom - top - paint.getTextSize()) / 2.0F);
        }


        // The text starts after the left padding, inside the background.
        canvas.drawText(text, start, end, x + leftPadding, textYPosition, paint);

        paint.setColor(color);
    }
}
