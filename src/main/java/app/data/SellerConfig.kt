/*
 * Holds a language and an origin country for a seller.
 */
package app.data

data class SellerConfig(val language: String, val fromCountry: String)
