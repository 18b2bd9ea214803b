/*
 * Draws the shared paint as a rounded rectangle with separate radii per corner, optionally with a
 * paint shadow. The rectangle comes from the drawable's bounds once respectBounds is called.
 * Otherwise it comes from the canvas size minus padding, and for lines also minus half the stroke
 * width. The corner setters convert dp to pixels into the radii array and invalidate. Very tall
 * shapes are split into two caps and a plain middle rectangle.
 */
package com.evdelix.toolkit.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.evdelix.toolkit.color.ColorHelper;
import com.evdelix.toolkit.view.ViewHelper;

public class RoundRectDrawable extends PaintDrawable {

    private final RectF drawRect = new RectF();
    private final RectF middleRect = new RectF();

    /**
     * Four x/y pairs ordered top-left, top-right, bottom-right, bottom-left, the layout
     * Path.addRoundRect expects. Writing to it directly skips invalidateSelf.
     */
    public final float[] radii = new float[8];

    private final Path path = new Path();
    private boolean respectBounds = false;

    public RoundRectDrawable(@ColorInt int colour) {
        super();
        paint.setColor(colour);
    }


    @Override
    public PaintDrawable makeLine(int px) {
        drawRect.left = strokeWidth / 2;
        drawRect.top = strokeWidth / 2;
        return super.makeLine(px);
    }

    @Override
    public PaintDrawable makeSolid() {
        drawRect.left = 0;
        drawRect.top = 0;
        return super.makeSolid();
    }

    public void addWithShadowTo(View view, float shadowOpacity) {
        setShadow(1.5f, 0f, 0.5f, shadowOpacity);
        // Replaces the padding that setShadow just set, 2dp for these arguments, with 4dp.
        setPadding(4f);
        if (view != null) {
            // A software layer is used so that the shadow layer on the paint is rendered.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
            view.setBackground(this);
        }
    }

    public void setShadow(float radius, float deltaX, float deltaY, float shadowOpacity) {
        paint.setShadowLayer(ViewHelper.px(radius), ViewHelper.px(deltaX), ViewHelper.px(deltaY), ColorHelper.blackAlpha(shadowOpacity));
        // The padding covers the blur plus the larger offset: radius 1.5 with offsets 0 and 0.5
        // gives 2dp.
        setPadding(radius + Math.max(Math.abs(deltaX), Math.abs(deltaY)));
    }

    public void removeShadowFrom(View view) {
        paint.setShadowLayer(0, 0, 0, 0);
        if (view != null) {
            // The padding that setShadow set is kept after the shadow is removed.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    public RoundRectDrawable respectBounds() {
        respectBounds = true;
        invalidateSelf();
        return this;
    }

    public RoundRectDrawable setCornerRadius(float radiusDP) {
        float radiusPX = ViewHelper.px(radiusDP);
        for (int i = 0; i < radii.length; ++i) {
            radii[i] = radiusPX;
        }
        invalidateSelf();
        return this;
    }

    public RoundRectDrawable setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        setRadii(0, topLeft);
        setRadii(1, topRight);
        setRadii(2, bottomRight);
        setRadii(3, bottomLeft);
        invalidateSelf();
        return this;
    }

    public RoundRectDrawable setLeftRadii(float leftRadius) {
        setRadii(0, leftRadius);
        setRadii(3, leftRadius);
        invalidateSelf();
        return this;
    }

    public RoundRectDrawable setRightRadii(float rightRadius) {
        setRadii(1, rightRadius);
        setRadii(2, rightRadius);
        invalidateSelf();
        return this;
    }

    public RoundRectDrawable setTopRadii(float topRadius) {
        setRadii(0, topRadius);
        setRadii(1, topRadius);
        invalidateSelf();
        return this;
    }

    public RoundRectDrawable setBottomRadii(float bottomRadius) {
        setRadii(2, bottomRadius);
        setRadii(3, bottomRadius);
        invalidateSelf();
        return this;
    }


    private void setRadii(int i, float radiiDP) {
        float radiiPX = ViewHelper.px(radiiDP);
        // Corner i owns entries 2i and 2i+1, so bottom-right (corner 2) writes entries 4 and 5.
        radii[i * 2] = radiiPX;
        radii[i * 2 + 1] = radiiPX;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (respectBounds) {
            Rect bounds = getBounds();
            drawRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        } else {
            drawRect.left = paddingPX;
            drawRect.top = paddingPX;
            if (isLine) {
                int lineWidth = strokeWidth / 2;
                drawRect.left += lineWidth;
                drawRect.top += lineWidth;
                // For example, a 200x100 canvas with padding 6 and stroke 4 gives the rectangle
                // (8, 8, 192, 92).
                drawRect.right = canvas.getWidth() - lineWidth - paddingPX;
                drawRect.bottom = canvas.getHeight() - lineWidth - paddingPX;
            } else {
                drawRect.right = canvas.getWidth() - paddingPX;
                drawRect.bottom = canvas.getHeight() - paddingPX;
            }
        }

        // At 8000 pixels or taller, the shape is built in pieces. Each cap's height is twice
        // radii[0], the top-left x radius, and no other radius affects the piece sizes.
        if (drawRect.height() < 8000f) {
            path.reset();
            path.addRoundRect(drawRect, radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        } else {
            // tall rects are drawn as a top cap, a bottom cap and a plain middle rect
            float oldBottom = drawRect.bottom;
            float topMiddle = drawRect.top + radii[0] + radii[0];
            drawRect.bottom = topMiddle;
            path.reset();
            path.addRoundRect(drawRect, radii, Path.Direction.CW);
            // The added rectangle squares off the cap's lower corners: with top 0 and radius 20,
            // the cap spans 0 to 40 and the rectangle fills 20 to 40.
            path.addRect(drawRect.left, drawRect.top + radii[0], drawRect.right, drawRect.bottom, Path.Direction.CW);
            canvas.drawPath(path, paint);

            drawRect.bottom = oldBottom;
            // drawRect is reused for the bottom cap, which spans the last 2*radii[0] pixels, and
            // its upper corners are filled by the rectangle added below.
            drawRect.top = drawRect.bottom - radii[0] - radii[0];

            path.reset();
            path.addRoundRect(drawRect, radii, Path.Direction.CW);
            path.addRect(drawRect.left, drawRect.top, drawRect.right, drawRect.bottom - radii[0], Path.Direction.CW);
            canvas.drawPath(path, paint);

            // The middle piece fills the gap between the caps with no rounding.
            drawRect.bottom = drawRect.top;
            drawRect.top = topMiddle;
            canvas.drawRect(drawRect, paint);
        }
    }
}
