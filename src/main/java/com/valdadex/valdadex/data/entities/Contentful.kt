/*
 * Models a Contentful response as a list of items, each holding an optional outage message with
 * type, heading, text and page URL.
 */
package com.valdadex.valdadex.data.entities

import com.google.gson.annotations.SerializedName

data class Contentful(
    val items: List<Fields> = listOf()
) {
    /**
     * The property name differs from the JSON key, so the annotation maps "fields" onto
     * outageMessage.
     */
    inner class Fields(@field:SerializedName("fields") val outageMessage: OutageMessage?)

    data class OutageMessage(
        val type: String?,
        val heading: String?,
        val text: String?,
        val webpageURL: String?
    )
}
