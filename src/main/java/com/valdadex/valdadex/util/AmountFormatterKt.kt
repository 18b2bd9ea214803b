/*
 * Removes every character other than digits, '+', '.' and ',' from the part up to the last digit
 * and keeps the rest of the text as it is.
 */
@file:JvmName("AmountFormatterKt")

package com.valdadex.valdadex.util

import com.valdadex.valdadex.util.indexOfLastDigit

fun CharSequence.clearFormattingExcludeDenominations(): CharSequence {
    // Text made only of digits, '.', ',' or '*' is returned unchanged.
    if (this.matches(Regex("[0-9.,*]+"))) {
        return this
    }
    val text = this.toString()
    // Everything from offset onward is appended unfiltered.
    val offset = text.indexOfLastDigit() + 1
    val result = text.substring(0, offset)
    return result.replace(Regex("[^0-9+.,]"), "") + text.substring(offset, text.length)
}
