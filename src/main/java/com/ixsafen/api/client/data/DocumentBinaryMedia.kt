/*
 * Carries a single media identifier serialized with kotlinx.serialization.
 */
package com.ixsafen.api.client.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON field "uuid" maps to the mediaId property.
 */
@Serializable
data class DocumentBinaryMedia(
    @SerialName(value = "uuid") val mediaId: String,
)
