package com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource

/** Source of the list of supported documents. */
internal interface AllDocumentsDataSource
