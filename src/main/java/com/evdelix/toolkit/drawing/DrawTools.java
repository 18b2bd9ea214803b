package com.evdelix.toolkit.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.evdelix.toolkit.view.ViewHelper;

/**
 * Helper class with draw-utility-methods for cleaner draw-implementation and reusability
 * <p/>
 * Static reusable objects are held here for lessening object creation impact during draw calls.
 * Static import this to view and simplify implementations of your own draw methods.
 */
public class DrawTools {

    /**
     * Shared by both drawArc overloads and overwritten on every call, so drawing through it must
     * stay on one thread and no caller may keep a reference to it.
     */
    private static RectF heldRectF = new RectF();
    private static Rect heldRect = new Rect();

    //<editor-fold desc="Enforce Non Instantiable">

    /**
     * Enforce non instantiable
     */
    private DrawTools() {

    }

    //</editor-fold>

    //<editor-fold desc="Paint Building">

    /**
     * builds a simple paint
     *
     * @return default paint with anti-aliasing and dithering turned on
     */
    public static Paint buildPaint() {
        Paint newPaint = new Paint();
        newPaint.setAntiAlias(true);
        newPaint.setDither(true);
        return newPaint;
    }

    /**
     * builds a new paint with the desired color applied
     *
     * @param newColor the color to apply to the paint retrieved from buildPaint
     * @return Paint containing the desired color
     */
    public static Paint buildPaint(int newColor) {
        Paint newPaint = buildPaint();
        newPaint.setColor(newColor);
        return newPaint;
    }

    /**
     * builds a paint which will draw outlines only
     *
     * @param strokeWidth the width for the drawlines
     * @return Paint with Stroke Style set to STROKE (outline only) with width applied
     */
    public static Paint buildStrokePaint(int strokeWidth) {
        Paint newPaint = buildPaint();
        newPaint.setStyle(Paint.Style.STROKE);
        // The width goes through ViewHelper.px, so callers pass the unconverted unit rather than
        // pixels.
        newPaint.setStrokeWidth(ViewHelper.px(strokeWidth));
        return newPaint;
    }

    /**
     * builds a paint which will draw outlines only with the desired color applied
     *
     * @param strokeWidth the width for the drawlines
     * @param newColor    the color to apply to the paint retrieved from buildStrokePaint
     * @return Paint with Stroke Style set to STROKE (outline only) with width and color applied
     */
    public static Paint buildStrokePaint(int strokeWidth, int newColor) {
        Paint newPaint = buildStrokePaint(strokeWidth);
        newPaint.setColor(newColor);
        return newPaint;
    }

    //</editor-fold>

    //<editor-fold desc="Draw Arc">

    /**
     * draws an arc spanning the full view
     *
     * @param canvas    the canvas to draw onto
     * @param arcDegree the full degree of the arc
     * @param paint     the paint used to draw onto the canvas
     */
    public static void drawArc(Canvas canvas, int arcDegree, Paint paint) {
        heldRectF.left = 0f;
        heldRectF.top = 0f;
        heldRectF.bottom = canvas.getHeight();
        heldRectF.right = canvas.getWidth();
        if (paint.getStyle() == Paint.Style.STROKE) {
            // A stroke is centred on its path, so the rect is inset by half the width to keep the
            // outline inside the canvas. For example, width 8 on a 100x100 canvas gives a rect
            // from 4 to 96.
            float offset = paint.getStrokeWidth() / 2;
            heldRectF.left += offset;
            heldRectF.top += offset;
            heldRectF.bottom -= offset;
            heldRectF.right -= offset;
        }
        // Filled paints draw a wedge through the centre, while stroke paints draw only the curved
        // edge.
        boolean fill = paint.getStyle() != Paint.Style.STROKE;
        // The sweep starts at 0 degrees, the 3 o'clock position, and runs clockwise for arcDegree
        // degrees.
        canvas.drawArc(heldRectF, 0, arcDegree, fill, paint);
    }

    /**
     * Draws a small arc measuring the radius given
     *
     * @param canvas    the canvas to draw onto
     * @param arcDegree the degrees of the arc
     * @param radius    the total radius of the arc
     * @param paint     the paint used to draw onto the canvas
     */
    public static void drawArc(Canvas canvas, int arcDegree, int radius, Paint paint) {
        // Integer division happens before widening to float, so an odd size drops the half pixel.
        // For example, width 101 gives a centre of 50.
        float centerX = canvas.getWidth() / 2;
        float centerY = canvas.getHeight() / 2;
        heldRectF.left = centerX - radius;
        heldRectF.top = centerY - radius;
        heldRectF.bottom = centerY + radius;
        heldRectF.right = centerX + radius;
        // There is no stroke inset here, so a stroke outline extends half its width beyond the
        // radius.
        boolean fill = paint.getStyle() != Paint.Style.STROKE;
        canvas.drawArc(heldRectF, 0, arcDegree, fill, paint);
    }

    //</editor-fold>

    //<editor-fold desc="Drawable Manipulation">

    /**
     * Stacks the given drawables right on top of one another.
     * <p/>
     * Careful when using this to consider using some view solution in the future to keep
     * all display matters in the same area.
     *
     * @param layers the drawables to stack
     * @return a fully stacked drawable, one on top of the other
     */
    public static Drawable stackDrawables(Drawable... layers) {
        // Layers are drawn in array order, so the first one sits at the bottom.
        return new LayerDrawable(layers);
    }

    //</editor-fold>

}
