/*
 * Holds the buyer and seller party details for an order. The shared interface exposes name and
 * address fields, so callers can read either party's address without knowing which side it is. A
 * when over the two subtypes reaches alias, contact data and flags.
 */
package com.valdadex.valdadex.screens.orderinformation

sealed interface UserInfo2 {
    val name: String
    val addressStreet: String
    val addressZip: String
    val addressCountry: String

    /**
     * Only the buyer carries isPaid.
     */
    data class BuyerUserInfo(
        val alias: String,
        override val name: String,
        override val addressStreet: String,
        override val addressZip: String,
        override val addressCountry: String,
        val email: String,
        val phone: String,
        val isPaid: Boolean
    ) : UserInfo2

    /**
     * The address fields are still required here; showAddress is only a flag, and this class does
     * not hide them itself.
     */
    data class SellerUserInfo(
        val alias: String,
        override val name: String,
        override val addressStreet: String,
        override val addressZip: String,
        override val addressCountry: String,
        val email: String,
        val phone: String,
        val showAddress: Boolean
    ) : UserInfo2
}
