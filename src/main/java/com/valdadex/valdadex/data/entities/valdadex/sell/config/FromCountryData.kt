/*
 * Wraps one string id that defaults to empty when not supplied.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.config

data class FromCountryData(
    val id: String = ""
)
