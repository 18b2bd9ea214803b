package app.typeface

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A span that applies the given typeface to the text paint when the text is drawn and measured,
 * so it wins over the font family declared on the TextView.
 */
class MediumTypefaceSpan(private val typeface: Typeface) : TypefaceSpan("valdadex_medium") {
    /**
     * Both overrides replace the typeface directly, so the family name given to the superclass
     * never takes effect.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
