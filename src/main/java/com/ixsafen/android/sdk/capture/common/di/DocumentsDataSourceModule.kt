/*
 * Provides the document-list data source and the supported-document mapper for document capture.
 * The caller builds both the remote and the local sources, and the remote config flag decides
 * which one is returned.
 */
package com.ixsafen.android.sdk.capture.common.di

import com.ixsafen.android.sdk.capture.document.supported.data.SupportedDocumentMapper
import com.ixsafen.android.sdk.capture.document.supported.data.local.datasource.AllDocumentsLocalDataSourceImpl
import com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource.AllDocumentsDataSource
import com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource.AllDocumentsRemoteDataSourceImpl
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig

internal object DocumentsDataSourceModule {
    @JvmStatic
    fun provideAllDocumentsDataSource(
        remoteSource: AllDocumentsRemoteDataSourceImpl,
        localSource: AllDocumentsLocalDataSourceImpl,
        ixsafenRemoteConfig: IxsafenRemoteConfig
    ): AllDocumentsDataSource {
        val isRemoteDocumentListEnable = ixsafenRemoteConfig.documentCapture.isRemoteDocumentListEnabled
        // Both sources already exist as arguments, so the one not chosen is still built. The flag
        // is read again on every call, not cached.
        return if (isRemoteDocumentListEnable) remoteSource else localSource
    }

    /**
     * Returns a new mapper on each call.
     */
    fun provideDocumentMapper(): SupportedDocumentMapper = SupportedDocumentMapper()
}
