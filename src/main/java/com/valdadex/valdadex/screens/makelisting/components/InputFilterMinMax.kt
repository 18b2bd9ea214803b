package com.valdadex.valdadex.screens.makelisting.components

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets an edit through only while the resulting number stays within [min]..[max]. A rejected edit
 * is dropped and [onOutOfRange] gets the number it would have made.
 */
class InputFilterMinMax(
    private val min: Int,
    private val max: Int,
    private val onOutOfRange: (Double) -> Unit
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() +
            source.subSequence(start, end) +
            dest.subSequence(dend, dest.length)
        // Empty or partly typed text (such as a lone separator) is not a number yet.
        val value = result.replace(',', '.').toDoubleOrNull() ?: return null
        if (value >= min && value <= max) return null
        onOutOfRange(value)
        return dest.subSequence(dstart, dend)
    }
}
