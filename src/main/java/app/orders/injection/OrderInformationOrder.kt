/*
 * Display data for one order, with every amount held as a preformatted string. Combined shipping,
 * shipping method, action and the payment breakdown fields are nullable and may be absent.
 */
package app.orders.injection

import com.valdadex.valdadex.screens.orderinformation.OrderActionItem

data class OrderInformationOrder(
    val combinedShipping: OrderInformationCombinedShipping?,
    val shippingMethod: OrderInformationShippingMethodData?,
    val orderNumber: String,
    val listings: List<OrderInformationListing>,
    val listingPrice: String,
    val hasRefunds: Boolean,
    val totalRefundSum: String,
    val shippingText: String,
    val totalCost: String,
    val action: OrderActionItem?,
    val paidByUserAmount: String?,
    val paidByDiscountCodeAmount: String?,
    val paymentMethod: String?,
    val brameLinAmount: String?

    )
