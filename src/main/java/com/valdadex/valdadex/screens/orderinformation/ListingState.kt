package com.valdadex.valdadex.screens.orderinformation

/**
 * Actions of the shipping section of the order information screen.
 */
sealed interface ListingState {
    /** Opens the book-shipping link. */
    data object FragmentContext : ListingState
    data object MarkShipped : ListingState
    data class OpenLink(val url: String?) : ListingState
}
