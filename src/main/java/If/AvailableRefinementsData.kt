/*
 * Immutable record tying a search id to one refinement and its action kind.
 */
package If

import com.valdadex.valdadex.models.search.SearchRefinement

internal data class AvailableRefinementsData(val searchId: String, val searchRefinement: SearchRefinement, val type: RefinementActionKind)
