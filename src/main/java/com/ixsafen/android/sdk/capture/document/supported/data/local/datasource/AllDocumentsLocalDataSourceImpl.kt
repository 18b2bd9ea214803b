package com.ixsafen.android.sdk.capture.document.supported.data.local.datasource

import com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource.AllDocumentsDataSource

/** The supported documents as the SDK itself lists them. */
internal class AllDocumentsLocalDataSourceImpl : AllDocumentsDataSource
