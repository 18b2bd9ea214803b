/*
 * Holds an id and a status string, which are both required and non-null.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell

data class GetAddonsPurchaseResponse(
    val id: String,
    val status: String
)
