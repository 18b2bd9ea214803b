/*
 * Immutable state held by SearchRefinementViewModel, and RefinementFragment rebuilds its list from
 * data each time updateIncrement's selection emits.
 */
package search.refinement

import app.fragment.RefineValueData
import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.ValdadexSearch

data class LocationRefinementState(
    val updateIncrement: Int = 0,
    val valdadexSearch: ValdadexSearch? = null,
    val data: List<RefineValueData> = emptyList(),
    val searchRefinement: SearchRefinement? = null
)
