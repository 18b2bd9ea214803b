/*
 * Lists the click events that UI components send upward. Only CauseClick carries data, its slug,
 * and the rest are data objects. Each click-action wrapper in this package passes one fixed
 * UiClick to its handler.
 */
package app.actions

/**
 * Click events sent from the UI components.
 */
sealed interface UiClick {
    data object PrimaryButtonClick : UiClick
    data object SecondaryButtonClick : UiClick
    data object ContactSellerClick : UiClick
    data object MakeOfferClick : UiClick
    data object WishlistClick : UiClick
    data object BidCountClick : UiClick
    data object ReservePriceNotReachedClick : UiClick
    data object ShareActionClick : UiClick
    data class CauseClick(val slug: String) : UiClick
    data object BrameLinInfoClick : UiClick
    data object ExclusiveInformationClick : UiClick
    data object BuyerVerificationInformationClick : UiClick
    data object FavoriteTourButtonClick : UiClick
    data object FavoriteTourDismissClick : UiClick
    data object OrderInformationClick : UiClick
}
