/*
 * Request body that carries a list of document identifiers.
 */
package com.ixsafen.api.client.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list is serialized under the key document_ids, not documentId.
 */
@Serializable
data class NfcPropertiesRequest(
    @SerialName("document_ids")
    val documentId: List<String>
)
