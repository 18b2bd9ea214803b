/*
 * Models bid failures as a closed set of data classes, each with a title and an optional message,
 * which toErrorMessage turns into DropdownData for display.
 */
package app.bid

import ui.dropdown.DropdownData

sealed class BidError {
    abstract val title: String
    abstract val message: String?

    data class BelowReservationPriceError(
        override val title: String,
        override val message: String?,
    ) : BidError()

    /**
     * Only InputTooLowError, UnknownError and NetworkError default message to null; the other
     * subtypes must be given it explicitly, even when it is null.
     */
    data class InputTooLowError(
        override val title: String,
        override val message: String? = null,
    ) : BidError()

    data class UnknownError(
        override val title: String,
        override val message: String? = null,
    ) : BidError()

    data class InvalidInputError(
        override val title: String,
        override val message: String?,
    ) : BidError()

    data class IsOwnListingError(
        override val title: String,
        override val message: String?,
    ) : BidError()

    data class BelowOwnLeadingBidError(
        override val title: String,
        override val message: String?,
    ) : BidError()

    data class IsBlockedError(
        override val title: String,
        override val message: String?,
    ) : BidError()

    data class NetworkError(
        override val title: String,
        override val message: String? = null,
    ) : BidError()

    /**
     * A null message becomes an empty string, so DropdownData gets a non-null message; title
     * passes through unchanged.
     */
    fun toErrorMessage() = DropdownData(
        message = this.message ?: "",
        title = this.title
    )
}
