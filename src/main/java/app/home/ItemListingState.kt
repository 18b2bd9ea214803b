/*
 * Immutable UI state for one listing screen, combining the listing wrapped in UiState with related
 * sections, similar listings, Long fetch fields and screen flags. Nearly every helper reads the
 * listing through getListing, which returns the UiState data. When that data is null, each helper
 * falls back to false, zero, empty or null. Photo and video URLs are both taken from the listing's
 * photo list, skipping entries that lack the URL in question.
 */
package app.home

import androidx.media3.exoplayer.ExoPlayer
import app.analytics.TrackingScreen
import app.core.UiState
import app.home.sections.EndlessRecommendationSection
import app.home.sections.RecentlyViewedSection
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.getNavList

data class ItemListingState(
    val itemListingId: Int,
    val itemListing: UiState<ItemListing?>,
    val recentlyViewedData: RecentlyViewedSection? = null,
    val lastSearchData: LastSearchSection? = null,
    val moreFromBrandData: BrandSection? = null,
    val endlessRecommendationsData: EndlessRecommendationSection = EndlessRecommendationSection(),
    val lastSimilarFetch: Long = 0,
    val isRefreshing: Boolean = false,
    val lastSimilarCampaignFetch: Long = 0,
    val similarListings: List<ItemListing> = emptyList(),
    val similarCampaignListings: List<ItemListing> = emptyList(),
    val othersAlsoLookedAtData: List<ItemListing> = emptyList(),
    val isActionBlocker: Boolean = false,
    val hasFetchedItemListing: Boolean = false,
    val viewSource: ItemListingSource = ItemListingSource.UNKNOWN,
    val nextEndlessPage: String = "1",
    val screenName: TrackingScreen = TrackingScreen.UNKNOWN,
    val isAdInspectorEnabled: Boolean = false,
    val isLoadingAction: Boolean = false,
    var openPlaceBidWhenReady: Boolean = false,
    var openBuyNowWhenReady: Boolean = false,
    var videoPlayers: List<ExoPlayer> = emptyList(),
    val isAuthenticatedEnabled: Boolean = false
) {
    fun isListingAuthenticated(): Boolean {
        // Both the feature flag and the listing's own flag must be true, and a null listing counts
        // as not authenticated.
        if (!isAuthenticatedEnabled) {
            return false
        }
        return getListing()?.isAuthenticated == true
    }

    fun isShopItem(): Boolean {
        return getListing()?.isShopItem == true
    }

    // One title entry per photo
    fun getTitles(): List<String?> {
        // The list is sized by usable photo URLs, not by getPhotoCount, and every entry is the
        // same title; e.g. 3 photos with 2 URLs give 2 copies.
        return getPhotoUrls().indices.map { getListing()?.title }
    }

    fun getPhotoCount(): Int {
        return getListing()?.photos?.size ?: 0
    }

    fun getPhotoUrls(): List<String> {
        return getListing()?.photos?.mapNotNull { photo -> photo.largestAvailableUrl } ?: emptyList()
    }

    fun getNavigationData(): MoreFromSameCategoryData? {
        // Returns null whenever there are no similar listings; with similar listings but no loaded
        // listing the category list is empty.
        if (similarListings.isEmpty()) {
            return null
        }
        val listing = getListing()
        val categoryList = listing?.let { listing -> getNavList(listing) } ?: emptyList()
        return MoreFromSameCategoryData(
            categoryList = categoryList,
            listings = similarListings,
        )
    }

    fun getListing(): ItemListing? {
        return itemListing.data
    }

    fun isSellerNotMe(): Boolean {
        // let runs on the nullable result, so a missing listing or seller yields false.
        return getListing()?.seller.let { seller ->
            seller != null && !seller.isMe
        }
    }

    fun getVideoUrls(): List<String> {
        // Entries without a video URL are skipped, so indexes here need not match photo indexes.
        return getListing()?.photos?.mapNotNull { photo -> photo.videoUrl } ?: emptyList()
    }
}
