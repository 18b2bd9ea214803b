/*
 * Acts as a TextWatcher for amount input fields. It forwards every text event to AmountFormatter
 * and, as that formatter's FormattingInterface, marks group boundaries with ThousandDelimiterSpans
 * instead of changing the characters.
 */
package com.valdadex.valdadex.util

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher

/**
 * Amount formatter for input fields
 */
class AmountInputFieldFormatter(context: Context?): TextWatcher, AmountFormatter.FormattingInterface {

    private val delegate = AmountFormatter(context, this)

    override fun afterTextChanged(s: Editable?) = delegate.afterTextChanged(s)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = delegate.beforeTextChanged(s, start, count, after)

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = delegate.onTextChanged(s, start, before, count)

    /**
     * The cast holds because AmountFormatter passes back the Editable it received in
     * afterTextChanged.
     */
    override fun clearFormatting(s: CharSequence) = delegate.clearFormatting(s as Editable)

    /**
     * Spans one character at each boundary, inclusive at the start and exclusive at the end. The
     * text itself gains no space characters.
     */
    override fun insertSpaceAt(s: CharSequence, span: ThousandDelimiterSpan, pos: Int, groupStart: Int, groupEnd: Int) {
        (s as Editable).setSpan(span, groupStart, groupEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
