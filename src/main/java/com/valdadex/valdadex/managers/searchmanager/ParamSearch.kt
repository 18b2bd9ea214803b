/*
 * Carries one search response and its target search through RealmExecutor; bgListings collects the
 * IDs of listings stored from it.
 */
package com.valdadex.valdadex.managers.searchmanager

import com.evdelix.apimanager.APIParams
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.search.ValdadexSearch

data class ParamSearch(
    val httpCode: Int,
    val message: String,
    val json: GsonObject,
    val bgListings: ArrayList<Int>,
    val currentSearch: ValdadexSearch,
    val params: APIParams
)
