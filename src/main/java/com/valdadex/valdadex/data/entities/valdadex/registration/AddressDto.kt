/*
 * Holds a postal address whose four parts may each be null or left out.
 */
package com.valdadex.valdadex.data.entities.valdadex.registration

data class AddressDto(
    val street: String? = null,
    val zip: String? = null,
    val city: String? = null,
    val countryCode: String? = null
)
