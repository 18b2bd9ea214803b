package com.valdadex.valdadex.models.content

/**
 * Styling for the text between spanStart and spanEnd; bold marks it bold.
 */
data class SpannableItemAttributes(
    val bold: Boolean,
    val spanStart: Int,
    val spanEnd: Int
)
