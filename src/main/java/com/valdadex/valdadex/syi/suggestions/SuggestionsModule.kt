/*
 * Dagger module for the suggestions feature. It binds the repository implementations to the
 * data-source interfaces that are injected elsewhere, such as into BarcodeScannerViewModel, and
 * provides the suggestions DAO from the app database.
 */
package com.valdadex.valdadex.syi.suggestions

import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.syi.suggestions.local.ContentSuggestionsDao
import com.valdadex.valdadex.syi.suggestions.repository.BarcodeScannerDataSource
import com.valdadex.valdadex.syi.suggestions.repository.BarcodeScannerRepository
import com.valdadex.valdadex.syi.suggestions.repository.TagsDataSource
import com.valdadex.valdadex.syi.suggestions.repository.TagsRepository
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class SuggestionsModule {

    @Binds
    abstract fun barcodeScannerDataSource(repository: BarcodeScannerRepository): BarcodeScannerDataSource

    @Binds
    abstract fun tagsDataSource(repository: TagsRepository): TagsDataSource

    /**
     * The provider sits in the companion object so this abstract module can hold both Binds and
     * Provides methods.
     */
    companion object {
        @Provides
        fun contentSuggestionsDao(valdadexDatabase: ValdadexDatabase): ContentSuggestionsDao {
            return valdadexDatabase.contentSuggestionsDao()
        }
    }
}
