/*
 * Describes a location by optional country code and name; only city is required.
 */
package com.valdadex.valdadex.data.entities.valdadex.location

data class GeoLocationData(
    val countryIsoCode: String?,
    val countryName: String?,
    val city: String
)
