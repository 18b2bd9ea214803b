package di.fragment

import com.valdadex.valdadex.models.search.ValdadexSearch

/**
 * valdadexSearchIncrement grows by one per collected search, so repeated searches still register.
 */
data class LastChanceState(
    val valdadexSearch: ValdadexSearch? = null,
    val valdadexSearchIncrement: Int = 0,
)
