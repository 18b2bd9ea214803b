/*
 * Image entry of a pushed item, holding one optional medium value.
 */
package com.valdadex.valdadex.models.unmanaged

data class PushImages(
    val medium: String? = null
)
