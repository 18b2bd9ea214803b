/*
 * Serializable issuer record whose JSON key "display" fills displayName; alpha2 keeps its name.
 */
package com.ixsafen.api.client.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DocumentIssuer(
    @SerialName("display") val displayName: String,
    val alpha2: String
)
