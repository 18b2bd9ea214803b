/*
 * Holds the sheet's view-model state: whether email alerts may be offered, false by default.
 */
package com.valdadex.valdadex.screens.results.components

data class SavedSearchState(
    val isSavedSearchEmailEnabled: Boolean = false
)
