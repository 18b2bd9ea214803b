/*
 * Immutable UI state: the scanned barcode, if any, and a loading flag.
 */
package com.valdadex.valdadex.syi.suggestions

data class BarcodeScannerState(
    val barcode: String? = null,
    val loading: Boolean = false
)
