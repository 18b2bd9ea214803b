/*
 * Holds a live event's id and title outside Realm. Either value may be null.
 */
package com.valdadex.valdadex.models.unmanaged

data class LiveEventPayload(

    val id: String? = null,

    val title: String? = null
)
