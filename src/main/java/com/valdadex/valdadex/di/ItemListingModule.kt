package com.valdadex.valdadex.di

import com.valdadex.valdadex.data.repositories.ItemListingDataSource
import com.valdadex.valdadex.data.repositories.ItemListingRepository
import com.valdadex.valdadex.util.CountDownController
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class ItemListingModule {

    /**
     * Scoped binding: one ItemListingRepository serves every ItemListingDataSource consumer.
     */
    @Binds
    @Singleton
    abstract fun itemListingDataSource(
        itemListingRepository: ItemListingRepository
    ): ItemListingDataSource

    companion object {
        /**
         * Unscoped: each injection site receives its own CountDownController, so tickers are never
         * shared.
         */
        @Provides
        fun itemListingHeaderTicker(): CountDownController {
            return CountDownController("ItemListingHeaderFragment")
        }
    }
}
