/*
 * Address of street, city, zip and country, every field nullable, unlike AddressBody.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

data class AddressDetailsData(
    val street: String?,
    val city: String?,
    val zip: String?,
    val country: String?,
)
