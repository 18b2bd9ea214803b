/*
 * Carries type and condition strings, either of which may be null on its own.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.draft

data class ConditionAndTypeResponse (
    val type: String?,
    val condition: String?,
)
