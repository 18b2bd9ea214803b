/*
 * Binds ShippingOptionRepository to ShippingOptionDataSource, giving every injection of the
 * interface the same repository instance within the component.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.syi.shipping.data.ShippingOptionRepository
import com.valdadex.valdadex.syi.shipping.domain.ShippingOptionDataSource
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ShippingOptionModule {

    @Binds
    @Singleton
    abstract fun bindShippingDataSource(shippingOptionRepository: ShippingOptionRepository):
            ShippingOptionDataSource
}
