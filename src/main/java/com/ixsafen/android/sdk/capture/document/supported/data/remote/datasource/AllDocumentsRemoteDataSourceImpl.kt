package com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource

/** The supported documents as the API lists them. */
internal class AllDocumentsRemoteDataSourceImpl : AllDocumentsDataSource
