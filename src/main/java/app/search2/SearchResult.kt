/*
 * Holds one search call's outcome: status fields, the search, two untyped result lists and a
 * count.
 */
package app.search2

import com.valdadex.valdadex.models.search.ValdadexSearch

data class SearchResult(

    val success: Boolean,

    val code: Int,

    val message: String?,

    val search: ValdadexSearch?,

    val results: List<*>,

    val relatedResults: List<*>,

    val count: Int,
)
