/*
 * Inputs for storing a search response: raw JSON wrapper, the search being run, request
 * parameters, plus private HTTP status, message and language code.
 */
package app.search2

import api.GsonObjectWrapper
import api.ValueMap

import com.valdadex.valdadex.models.search.ValdadexSearch

data class ParamSearch(
    private val httpCode: Int,
    private val message: String?,
    val json: GsonObjectWrapper?,
    val currentSearch: ValdadexSearch,
    val params: ValueMap,
    private val languageCode: String
)
