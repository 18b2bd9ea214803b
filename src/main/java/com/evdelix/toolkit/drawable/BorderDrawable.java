/*
 * A drawable that fills a rounded rectangle with a background colour and then strokes its border
 * along the same rectangle. The rectangle is sized to the canvas, not to the drawable's bounds. It
 * is inset by half the stroke width on every side, so the centred stroke stays inside the canvas.
 * The setters change a paint or the radius, call invalidateSelf and return this for chaining.
 */
package com.evdelix.toolkit.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.evdelix.toolkit.drawing.DrawTools;
import com.evdelix.toolkit.view.ViewHelper;

public class BorderDrawable extends Drawable {

    private final Paint borderPaint;
    private final Paint backgroundPaint;
    private float cornerRadius = 0;

    /**
     * Half the stroke width, used as the inset. ViewHelper.px yields an integer here, so the
     * division truncates.
     */
    private float lineWidth = ViewHelper.px(1) / 2;

    private final RectF drawRect = new RectF();

    public BorderDrawable() {
        this(Color.BLACK);
    }

    public BorderDrawable(int borderColour) {
        this(borderColour, Color.TRANSPARENT);
    }

    public BorderDrawable(int borderColour, int backgroundColour) {
        borderPaint = DrawTools.buildStrokePaint(1);
        borderPaint.setColor(borderColour);
        backgroundPaint = DrawTools.buildPaint();
        backgroundPaint.setColor(backgroundColour);
    }

    public BorderDrawable setCornerRadius(int radiusDP) {
        cornerRadius = ViewHelper.px(radiusDP);
        invalidateSelf();
        return this;
    }

    public BorderDrawable setBorderWidth(int px) {
        float width = ViewHelper.px(px);
        // For example, a width of 4 gives an inset of 2 on each side.
        lineWidth = (width/2.0f);
        borderPaint.setStrokeWidth(width);
        invalidateSelf();
        return this;
    }

    public BorderDrawable setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidateSelf();
        return this;
    }

    public BorderDrawable setBackgroundColor(int backgroundColor) {
        backgroundPaint.setColor(backgroundColor);
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        drawRect.right = canvas.getWidth() - lineWidth;
        drawRect.bottom = canvas.getHeight() - lineWidth;
        drawRect.top = lineWidth;
        drawRect.left = lineWidth;
        // The background is drawn first so the border paints over its edge.
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, backgroundPaint);
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, borderPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Paint.setColor also sets alpha, so a later setBorderColor or setBackgroundColor replaces
        // the alpha set here.
        borderPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        borderPaint.setColorFilter(colorFilter);
        backgroundPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
