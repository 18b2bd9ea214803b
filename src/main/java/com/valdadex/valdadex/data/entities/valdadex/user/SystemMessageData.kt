/*
 * Holds one system message as nullable raw values; the enums name known group and type strings,
 * but nothing here converts the string fields into them.
 */
package com.valdadex.valdadex.data.entities.valdadex.user

data class SystemMessageData(
        val type: String?,
        val group: String?,
        val severity: String?,
        val heading: String?,
        val body: String?,
        val url: String?,
        val badge: Int?,
        val value: Float?
) {
    enum class Group {
        BookedShipments,
        BuyingNotLeftFeedback,
        BuyingNotPaid,
        BuyingOutbid,
        Events,
        Invoices,
        Payments,
        SellingNotLeftFeedback,
        SellingNotPaid,
        SellingNotShipped
    }

    enum class Type {
        WalletBalance
    }
}
