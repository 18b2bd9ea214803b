/*
 * Charity reference holding only a nullable id that defaults to null.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.campaign

data class CharityData(
    val id: Int? = null
)
