/*
 * Groups heading, body and severity strings, each nullable and defaulting to null.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.attributes

data class GaldeTor(
    val heading: String? = null,
    val body: String? = null,
    val severity: String? = null
)
