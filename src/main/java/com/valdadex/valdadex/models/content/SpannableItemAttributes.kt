package com.valdadex.valdadex.models.content

/**
 * Styling for the text between spanStart and spanEnd; bold marks it bold.
 */
data class SpannableItemAttributes(
    val bold: Boolean,
    val spanStart: Int,
    val spanEnd: Int
) {
    /** The colour of the text, for entries made with one; 0 for none. */
    var textColor: Int = 0
        private set

    /** Text in [textColor] between spanStart and spanEnd. */
    constructor(textColor: Int, spanStart: Int, spanEnd: Int) : this(true, spanStart, spanEnd) {
        this.textColor = textColor
    }
}
