/*
 * Describes one applied refinement. isRemovable defaults to true and isLocationLocked to false.
 * The fragment shows an entry as the clear-all button when all its nullable fields are null and it
 * is not location locked.
 */
package app.search.applied

import app.data.FilterAttributeType
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.RefinementValue
import range.ValueRange

data class AppliedRefinementsData(
    val category: ProductCategory? = null,
    val refinementValue: RefinementValue? = null,
    val priceRange: ValueRange? = null,
    val searchDistance: String? = null,
    val isLocationLocked: Boolean = false,
    val isRemovable: Boolean = true,
    val personalAttributeGroup: FilterAttributeType? = null,
    val searchInDescription: String? = null,
    val forceKeyWordSearch: String? = null
)
