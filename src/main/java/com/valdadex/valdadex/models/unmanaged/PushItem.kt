/*
 * Item in a push payload, which PushPayload decodes with Gson from its item object.
 */
package com.valdadex.valdadex.models.unmanaged

data class PushItem(
    val bid: PushBid? = null,
    val title: String? = null,
    val images: List<PushImages>? = null,
    val id: Int? = null,
)
