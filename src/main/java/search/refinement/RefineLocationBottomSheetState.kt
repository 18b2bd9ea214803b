package search.refinement

import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.ValdadexSearch

/**
 * valdadexSearch stays null until loaded; the sheet waits for it.
 */
data class RefineLocationBottomSheetState(

	val updateIncrement: Int = 0,

	val valdadexSearch: ValdadexSearch? = null,

	val searchRefinement: SearchRefinement? = null,
)
