/*
 * Cart response holding the list of Items and a cart overview link.
 */
package com.valdadex.valdadex.data.entities.valdadex.cart

import com.valdadex.valdadex.data.entities.valdadex.Item

data class ShoppingCartResponse(
    val cartOverviewValdadexLink: String,
    val items: List<Item>
)
