/*
 * Serializable record of one document: its issuing country, type and list of properties.
 */
package com.ixsafen.api.client.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys issuer and type fill issuerCountry and docType.
 */
@Serializable
public data class SupportedDocument(
  @SerialName("issuer")
  val issuerCountry: String,
  @SerialName("type")
  val docType: String,
  val properties: List<DocumentProperty>,
)
