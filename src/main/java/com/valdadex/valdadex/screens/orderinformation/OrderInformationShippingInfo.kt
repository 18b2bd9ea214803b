/*
 * Holds an order's shipping details; with all defaults it is non-traceable, with no provider,
 * address or shipments and seller id 0.
 */
package com.valdadex.valdadex.screens.orderinformation

data class OrderInformationShippingInfo(
    val state: OrderInformationFilter = OrderInformationFilter.NonTraceable.INSTANCE,
    val shippingProviderId: String? = null,
    val shippingProviderName: String? = null,
    val sellerId: Int = 0,
    val address: String? = null,
    val addressTown: String? = null,
    val addressZip: String? = null,
    val shipments: List<Any> = emptyList(),
)
