/*
 * Applies one fixed Typeface to spanned text in both the measuring and drawing passes, so measured
 * widths match the drawn glyphs. The family name given to the superclass plays no part in either
 * override.
 */
package com.evdelix.toolkit.string.spans;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class FontSpan extends TypefaceSpan {
    private final Typeface typeface;

    public FontSpan(Typeface typeface) {
        super("valdadex_medium");
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
