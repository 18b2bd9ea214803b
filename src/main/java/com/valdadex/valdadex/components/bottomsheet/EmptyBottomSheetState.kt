/*
 * Placeholder state with a single nullable Unit field that defaults to null.
 */
package com.valdadex.valdadex.components.bottomsheet

data class EmptyBottomSheetState(
    val empty: Unit? = null,
)
