/*
 * Defines the closed set of lifecycle and user-input events for the home sections screen; being
 * sealed, a `when` over ScreenEvent can be checked for exhaustiveness, with stateless events as
 * singleton data objects and events carrying values as data classes.
 */
package app.home.sections

import com.valdadex.valdadex.models.ItemListingSource

sealed class ScreenEvent {

    data object OnFragmentCreated : ScreenEvent()

    /**
     * @param isExpanded true - means that app bar has become expanded
     * false - means that app bar has became collapsed
     * */
    data class OnHeaderStateChanged(val isExpanded: Boolean) : ScreenEvent()

    data class OnView(val startType: SectionType) : ScreenEvent()

    data class OnLocationPermission(val isGranted: Boolean): ScreenEvent()

    data object TabReselected: ScreenEvent()

    data object ScrolledToEnd : ScreenEvent()

    data object RefreshScreen : ScreenEvent()

    /**
     * Kept separate from OnHidingRefreshIndicator so the first hide can be handled differently
     * from later ones.
     */
    data object OnFirstHidingRefreshIndicator: ScreenEvent()

    data object OnHidingRefreshIndicator: ScreenEvent()

    data object MessagesIconClick: ScreenEvent()

    data object WishlistIconClick: ScreenEvent()

    data object ShoppingCartClick: ScreenEvent()

    data object CalreDorClick: ScreenEvent()
    data object CloseCalreDorClick: ScreenEvent()
    data object SellItemClick: ScreenEvent()
    data object ImageSearchClick: ScreenEvent()
    data object EventsIconClick: ScreenEvent()

    data object TextSearchClick: ScreenEvent()

    data class FollowSellerClick(
        val userId: Int,
        val follow: Boolean
    ): ScreenEvent()

    /**
     * As a data class, two clicks with equal listingId, isFavorite and source compare equal.
     */
    data class FavoriteClick(
        val listingId: Int,
        val isFavorite: Boolean,
        val source: ItemListingSource
    ) : ScreenEvent()

}
