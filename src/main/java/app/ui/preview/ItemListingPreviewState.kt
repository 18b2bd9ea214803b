/*
 * Derives what the listing preview displays from one optional ItemListing. Every property is
 * recomputed on each read and falls back to empty, zero, null or false while no listing is loaded.
 */
package app.ui.preview

import app.home.MoreFromSameCategoryData
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.getNavList

data class ItemListingPreviewState(
    val itemListing: ItemListing? = null,
    val isAuthenticatedEnabled: Boolean = false,
) {
    // One title entry per photo
    val titles: List<String?>
        get() = photoUrls.map { itemListing?.title }
    /**
     * Counts every photo, including photos without a largestAvailableUrl, so it can be larger than
     * photoUrls.size.
     */
    val photoCount: Int
        get() = itemListing?.photos?.count() ?: 0
    val photoUrls: List<String>
        get() = itemListing?.photos?.mapNotNull { photo -> photo.largestAvailableUrl }.orEmpty()
    val navCategories: MoreFromSameCategoryData?
        get() = itemListing?.getNavList()
            ?.let { navList -> MoreFromSameCategoryData(navList) }

    /**
     * The listing's flag must be exactly true, so a null listing or null flag hides the badge even
     * when the feature is enabled.
     */
    val isAuthenticatedShown: Boolean
        get() = isAuthenticatedEnabled && itemListing?.isAuthenticated == true
}
