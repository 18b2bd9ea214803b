/*
 * Dagger wiring for changing a shipping price. It binds the repository as the data source
 * interface and supplies the DAO from the app database.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping

import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.screens.selling.sold.changeshipping.local.ChangeShippingPriceDao
import com.valdadex.valdadex.screens.selling.sold.changeshipping.repository.ChangeShippingPriceDataSource
import com.valdadex.valdadex.screens.selling.sold.changeshipping.repository.ChangeShippingPriceRepository
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class ChangeShippingPriceModule {

    /**
     * Any request for ChangeShippingPriceDataSource is served with ChangeShippingPriceRepository.
     */
    @Binds
    abstract fun changeShippingPriceDataSource(changeShippingPriceRepository: ChangeShippingPriceRepository): ChangeShippingPriceDataSource

    companion object {
        /**
         * This sits in the companion so Dagger can call it without an instance of the abstract
         * module.
         */
        @Provides
        fun changeShippingPriceDao(valdadexDatabase: ValdadexDatabase): ChangeShippingPriceDao = valdadexDatabase.changeShippingPriceDao()
    }
}
