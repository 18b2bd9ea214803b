/*
 * Immutable sheet state; result stays null until a lookup sets it.
 */
package com.valdadex.valdadex.syi.suggestions.result

import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsEntity

data class BarcodeScannerResultState(
    val result: ContentSuggestionsEntity? = null
)
