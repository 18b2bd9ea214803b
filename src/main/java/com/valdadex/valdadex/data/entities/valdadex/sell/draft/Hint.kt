/*
 * Wraps a single text string that may be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.draft

data class Hint(
    val text: String?
)
