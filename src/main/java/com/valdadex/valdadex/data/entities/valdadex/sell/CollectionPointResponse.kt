/*
 * Every field is a nullable String that defaults to null, so any subset of the location details
 * may be absent.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell

data class CollectionPointResponse(
    val id: String? = null,
    val displayName: String? = null,
    val streetName: String? = null,
    val town: String? = null,
    val zipCode: String? = null,
    val countryCode: String? = null,
)
