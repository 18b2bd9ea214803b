/*
 * A base drawable owning one Paint that subclasses draw with. The paint can be switched between
 * stroke and fill, and padding is stored in pixels. The constructor builds the paint and then
 * calls setup, the hook that subclasses override to configure it.
 */
package com.evdelix.toolkit.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.evdelix.toolkit.drawing.DrawTools;
import com.evdelix.toolkit.view.ViewHelper;

public abstract class PaintDrawable extends Drawable {

    protected int paddingPX = 0;
    protected boolean isLine = false;
    protected int strokeWidth = 0;
    protected Paint paint;

    public PaintDrawable() {
        paint = DrawTools.buildPaint();
        // setup runs inside this constructor, before subclass field initializers. Overrides may
        // use paint, but not subclass fields that initializers set.
        setup();
    }

    public void setup() {
    }

    public PaintDrawable makeLine(int px) {
        isLine = true;
        paint.setStyle(Paint.Style.STROKE);
        // Stored as whole pixels, and also used by subclasses to inset their drawing.
        strokeWidth = ViewHelper.px(px);
        paint.setStrokeWidth(strokeWidth);
        return this;
    }

    public PaintDrawable makeSolid() {
        isLine = false;
        paint.setStyle(Paint.Style.FILL);
        return this;
    }

    public PaintDrawable setPadding(float dpPadding) {
        paddingPX = ViewHelper.px(dpPadding);
        return this;
    }

    public float getPadding() {
        // Converted back from stored whole pixels, so it can differ from the value setPadding
        // received.
        return ViewHelper.dp(paddingPX);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public PaintDrawable setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    public int getColor() {
        return paint.getColor();
    }
}
