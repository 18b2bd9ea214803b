/*
 * Carries a search-params outcome: success, code, optional message and params if any.
 */
package app.search2

import com.valdadex.valdadex.models.search.SearchParams

data class SearchParamResult(
    val success: Boolean,
    val searchParams: SearchParams?,
    val code: Int,
    val message: String?,
)
