/*
 * One event about an Item, with an amount, a date string and a read flag.
 */
package com.valdadex.valdadex.data.entities.valdadex

data class EventsResponse(
    val type: String? = null,
    val item: Item = Item(),
    val amount: Int = 0,
    val date: String? = null,
    val read: Boolean = false
)
