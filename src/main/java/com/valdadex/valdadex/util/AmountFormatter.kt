/*
 * Splits the integer part of an amount into groups of three by walking left from the decimal
 * separator or currency suffix and reporting each group boundary to a FormattingInterface. The
 * interface decides what a boundary becomes: a span in an input field or a literal space in a
 * string. afterTextChanged first records the existing ThousandDelimiterSpans, has the interface
 * clear old formatting, then reports the new boundaries.
 */
package com.valdadex.valdadex.util

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder

/**
 * Amount formatting
 * Add spaces between every 3 numbers (uses ThousandDelimiterSpan)
 */
class AmountFormatter(val context: Context? = null, private val formatter: FormattingInterface) {

    private var spans: Array<ThousandDelimiterSpan> = arrayOf(ThousandDelimiterSpan())

    fun afterTextChanged(s: Editable?) {
        s ?: return
        // The spans are captured before clearing so that clearFormatting knows which spans to
        // remove.
        spans = s.getSpans(0, s.length, ThousandDelimiterSpan::class.java)

        formatter.clearFormatting(s)

        // With no separator or suffix, the whole text counts as the integer part.
        val delimiterIndex = getDelimiterIndex(s).let { if (it == -1) s.length else it }
        // A separator at position 0 leaves no integer digits to group.
        if (delimiterIndex <= 0) return

        var i = 0
        do {
            // For "1234567", delimiterIndex is 7. At i=3 the index is 3 and the span covers 3..4;
            // at i=6 it covers 0..1. Each span covers the last digit before a group of three: 1
            // 234 567.
            if (i != 0 && i % 3 == 0) {
                val index = delimiterIndex - i - 1
                formatter.insertSpaceAt(s, ThousandDelimiterSpan(), i, index, index + 1)
            }
        } while (++i < delimiterIndex)
    }

    fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The text is only rewritten when it contains a space; otherwise removing the recorded spans
     * is enough.
     */
    fun clearFormatting(s: Editable) {
        spans.forEach {
            s.removeSpan(it)
        }
        s.toString().let {
            if (it.contains(" ")) {
                val text = it.clearFormattingExcludeDenominations()
                s.replace(0, s.length, SpannableStringBuilder(text))
            }
        }
    }

    /* Index of the decimal separator (. or ,), otherwise the index before a currency suffix (S or K) */
    private fun getDelimiterIndex(s: Editable): Int {
        // A decimal separator takes precedence; "12.50" gives 2.
        var index = s.indexOfFirst { it == '.' || it == ',' }
        if (index == -1) {
            index = s.indexOfFirst { it.uppercaseChar() == 'S' || it.uppercaseChar() == 'K' }
            if (index != -1) {
                index--
            }
        }
        return index
    }

    interface FormattingInterface {
        fun clearFormatting(s: CharSequence)
        fun insertSpaceAt(s: CharSequence, span: ThousandDelimiterSpan, pos: Int, groupStart: Int, groupEnd: Int)
    }
}
