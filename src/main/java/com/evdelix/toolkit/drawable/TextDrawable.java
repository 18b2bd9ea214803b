/*
 * Draws one line of text centred in the drawable's bounds, using the canvas width or height when a
 * bound dimension is zero. setup, called from the base constructor, sets centre alignment, 14dp
 * text and a 2.5dp baseline offset.
 */
package com.evdelix.toolkit.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.evdelix.toolkit.view.ViewHelper;

public class TextDrawable extends PaintDrawable {

    private CharSequence text;
    private float textSize;
    private float halfTextSize;
    private float baseOffset;

    @Override
    public void setup() {
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(14);
        setTextOffset(2.5f);
    }

    public void setText(CharSequence text) {
        this.text = text;
        invalidateSelf();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidateSelf();
    }

    public void setTextSize(float dp) {
        textSize = ViewHelper.px(dp);
        halfTextSize = textSize / 2;
        paint.setTextSize(textSize);
        invalidateSelf();
    }

    public void setTextOffset(float dp) {
        baseOffset = ViewHelper.px(dp);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int left = bounds.left;
        int top = bounds.top;
        int width = bounds.right - bounds.left;
        if (width == 0) width = canvas.getWidth();
        int height = bounds.bottom - bounds.top;
        if (height == 0) height = canvas.getHeight();
        float textX = left + (float) width / 2;
        // The baseline sits half the text size below centre, raised by the offset: height 40, text
        // 28px and offset 5px give 20 + 14 - 5 = 29.
        float textY = top + (float) height / 2 + halfTextSize - baseOffset;
        // setText must run before the first draw, since text is read here without a null check.
        canvas.drawText(text, 0, text.length(), textX, textY, paint);
    }

}
