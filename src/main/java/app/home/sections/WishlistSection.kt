package app.home.sections

import com.valdadex.valdadex.models.ItemListingSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.core.KeyboardCacheTimer

/**
 * Represents a wishlist section with associated actions and states.
 *
 * @property titleResId Resource ID for the section title
 * @property headerClickAction Action handler for header click events
 * @property viewMoreClickAction Action handler for "view more" click events
 * @property items List of wishlist items
 * @property source Source of the wishlist items
 * @property clickAction Action handler for item click events
 * @property ticker Optional ticker for the section
 * @property isLoading Indicates if the section is loading
 * @property isInitialized Indicates if the section has been initialized
 */
data class WishlistSection(
    val titleResId: Int = resources.R.string.start_wishlist_title,
    val headerClickAction: (() -> Unit)? = null,
    val viewMoreClickAction: (() -> Unit)? = null,
    val items: ImmutableList<ItemWishlistData> = persistentListOf(),
    val source: ItemListingSource = ItemListingSource.UNKNOWN,
    val clickAction: ((Int, Int) -> Unit)? = null,
    val ticker: KeyboardCacheTimer? = null,
    val isLoading: Boolean = false,
    val isInitialized: Boolean = false
)
