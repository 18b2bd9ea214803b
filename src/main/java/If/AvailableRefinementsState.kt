package If

import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.ValdadexSearch

/**
 * @param refinementsIncrement changes when the refinements have updated; a negative value hides the filter button
 * @param refinements current refinements by type
 * @param appliedRefinementsCount count of actively applied refinements
 * @param valdadexSearch Search that is currently being refined or null
 * @param showPersonalSizeTour whether the personal size tour should be shown
 */
internal data class AvailableRefinementsState(
    val refinementsIncrement: Int = -1,
    val refinements: Map<SearchRefinement, Boolean> = emptyMap(),
    val appliedRefinementsCount: Int = 0,
    val appliedRefinements: List<Any> = emptyList(),
    val valdadexSearch: ValdadexSearch? = null,
    val showPersonalSizeTour: Boolean = false,
)
