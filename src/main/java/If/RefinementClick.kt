/*
 * Declares the click event that carries one chosen search refinement.
 */
package If

import com.valdadex.valdadex.models.search.SearchRefinement

data class RefinementClick(val searchRefinement: SearchRefinement): RefinementHolder()
