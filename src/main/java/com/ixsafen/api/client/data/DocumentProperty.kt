package com.ixsafen.api.client.data

import kotlinx.serialization.Serializable

/**
 * One property of a supported document, as the JSON string the document list gives.
 */
@Serializable
@JvmInline
public value class DocumentProperty(val name: String)
