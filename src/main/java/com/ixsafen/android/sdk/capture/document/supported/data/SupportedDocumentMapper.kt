package com.ixsafen.android.sdk.capture.document.supported.data

/** Maps supported documents from the API's form to the SDK's. */
internal class SupportedDocumentMapper
