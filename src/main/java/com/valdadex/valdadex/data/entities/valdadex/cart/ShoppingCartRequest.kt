/*
 * Item id and quantity sent as one shopping cart request.
 */
package com.valdadex.valdadex.data.entities.valdadex.cart

data class ShoppingCartRequest(
    val itemId: Int,
    val quantity: Int
)
