/*
 * Response payload pairing a whole-number raised total with lists of causes and tags.
 */
package com.valdadex.valdadex.data.entities.valdadex.causes

data class CausesInspirationResponse(
    val totalRaised: Int,
    val causes: List<CauseData>,
    val tags: List<CauseTagData>
)
