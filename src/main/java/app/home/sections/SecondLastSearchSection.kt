package app.home.sections

import app.resources2.ResourceIds2
import com.valdadex.valdadex.models.ItemListingSource

/**
 * Section showing items from the second most recent search.
 *
 * @param titleResId String resource ID for the section title
 * @param headerClickAction Callback invoked when header is tapped
 * @param viewMoreClickAction Callback invoked when "View more" is tapped
 * @param items List of search result items
 * @param searchParamsHashCode Hash code of search parameters
 * @param source Listing source of the items
 * @param clickAction Callback when item is clicked
 * @param isLoading Whether the section is loading
 */
public data class SecondLastSearchSection(
    public val titleResId: Int = ResourceIds2.secondLastSearchTitle,
    public val headerClickAction: (() -> Unit)? = null,
    public val viewMoreClickAction: (() -> Unit)? = null,
    public val items: List<Any> = emptyList(),
    public val searchParamsHashCode: Int = -1,
    public val source: ItemListingSource = ItemListingSource.UNKNOWN,
    public val clickAction: ((Any?, Any?) -> Unit)? = null,
    public val isLoading: Boolean = false,
)
