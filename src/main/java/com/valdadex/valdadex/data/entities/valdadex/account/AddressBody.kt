/*
 * Street, city and zip of an address, each defaulting to an empty string.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

data class AddressBody(
    val street: String = "",
    val city: String = "",
    val zip: String = "",
)
