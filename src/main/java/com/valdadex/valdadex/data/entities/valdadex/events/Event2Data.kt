/*
 * Event payload read by Gson. The deep link comes from the JSON key deepLinkURL, and isRead
 * defaults to false.
 */
package com.valdadex.valdadex.data.entities.valdadex.events

import com.google.gson.annotations.SerializedName as JsonField

data class Event2Data(
    val date: String? = null,
    @field:JsonField("deepLinkURL")
    val deepLinkUrl: String? = null,
    val image: String? = null,
    val isRead: Boolean = false,
    val text: String? = null
)
