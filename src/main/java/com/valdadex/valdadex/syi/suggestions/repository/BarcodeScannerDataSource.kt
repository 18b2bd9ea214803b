/*
 * Contract for barcode suggestions: fetch reports success as a Boolean, and get reads back one
 * stored entity or null.
 */
package com.valdadex.valdadex.syi.suggestions.repository

import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsEntity

interface BarcodeScannerDataSource {
    suspend fun fetchBarcodeSuggestions(barcode: String): Boolean
    suspend fun getBarcodeSuggestions(barcode: String): ContentSuggestionsEntity?
}
