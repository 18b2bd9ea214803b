/*
 * Formats amount strings by inserting literal spaces between groups of three. format copies the
 * input into stringBuilder and runs AmountFormatter on a spannable copy; clearFormatting and
 * insertSpaceAt then rebuild stringBuilder. All calls share offset and stringBuilder, which format
 * resets each time.
 */
package com.valdadex.valdadex.util

import android.text.SpannableStringBuilder

/**
 * Amount formatter for strings
 */
class AmountStringFormatter: AmountFormatter.FormattingInterface {

    private val delegate = AmountFormatter(null, this)

    private var offset = 0
    private val stringBuilder = StringBuilder()

    fun format(string: String?): String {
        string ?: return ""
        offset = 0
        stringBuilder.setLength(0)
        stringBuilder.append(SpannableStringBuilder(string))
        clearFormatting(string)
        // afterTextChanged calls clearFormatting again on the copy, which reloads stringBuilder
        // with the cleaned text before any spaces are inserted.
        delegate.afterTextChanged(SpannableStringBuilder(stringBuilder))
        return stringBuilder.toString()
    }

    override fun clearFormatting(s: CharSequence) {
        offset = 0
        stringBuilder.setLength(0)
        val text = s.clearFormattingExcludeDenominations()
        stringBuilder.append(text)
        s.replaceRange(0, s.length, text)
    }

    override fun insertSpaceAt(s: CharSequence, span: ThousandDelimiterSpan, pos: Int, groupStart: Int, groupEnd: Int) {
        // Boundaries arrive right to left, so inserting here does not shift positions still to
        // come. For "1234567", inserting at 4 gives "1234 567", then inserting at 1 gives "1 234
        // 567".
        stringBuilder.insert(groupEnd, ' ')
        offset += span.tokenSize
    }
}
