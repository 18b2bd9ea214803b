/*
 * Plain input for a CauseTag, where causeTag() turns a null name or null ids into empty values.
 */
package com.valdadex.valdadex.data.entities.valdadex.causes

data class CauseTagData(
    val id: String,
    val name: String?,
    val causeIds: List<Long>?,
)
