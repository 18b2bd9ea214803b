/*
 * Immutable state for one list section: a title resource, items of any type, their listing source,
 * optional callbacks, location and ticker, all defaulted.
 */
package app.home.sections

import app.core.KeyboardCacheTimer
import app.resources2.ResourceIds2
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.ItemListingSource
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Equality includes the lambda fields, so copies holding new lambda instances compare unequal even
 * when the items match.
 */
public data class RecentlyViewedSection(
    public val titleResId: Int = ResourceIds2.recentlyViewedTitle,
    public val items: PersistentList<Any> = persistentListOf(),
    public val source: ItemListingSource = ItemListingSource.UNKNOWN,
    public val headerClickAction: (() -> Unit)? = null,
    public val clickAction: ((Any?, Any?) -> Unit)? = null,
    public val location: UserLocation? = null,
    public val ticker: KeyboardCacheTimer? = null,
)
