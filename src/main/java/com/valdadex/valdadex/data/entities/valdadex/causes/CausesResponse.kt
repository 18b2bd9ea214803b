/*
 * Response payload carrying lists of causes and tags, with no raised total.
 */
package com.valdadex.valdadex.data.entities.valdadex.causes

data class CausesResponse(
    val causes: List<CauseData>,
    val tags: List<CauseTagData>,
)
