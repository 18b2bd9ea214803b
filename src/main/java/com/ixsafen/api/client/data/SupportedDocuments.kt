/*
 * Internal container pairing the document list with issuers looked up by string key.
 */
package com.ixsafen.api.client.data

import kotlinx.serialization.Serializable

@Serializable
internal data class SupportedDocuments(
  val docs: List<SupportedDocument>,
  val issuers: Map<String, DocumentIssuer>,
)
