/*
 * Identifies a country by one required string id, with no default.
 */
package com.valdadex.valdadex.data.entities.valdadex.registration

data class CountryDto(
    val id: String
)
