package com.valdadex.valdadex.screens.selling.sold

/** What the sold-items screen reports to [SoldViewModel]. */
sealed interface SoldEvent {
    /** The picklist link was tapped. */
    data object Init : SoldEvent

    /** The help button was tapped. */
    data object OpenMap : SoldEvent

    /** The screen came back to the front: the sold badges are cleared. */
    data object ScreenResumed : SoldEvent

    /** A tab was tapped. */
    data class OpenItem(val tabIndex: Int) : SoldEvent
}
