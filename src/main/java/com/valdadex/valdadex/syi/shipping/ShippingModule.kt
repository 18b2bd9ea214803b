/*
 * Dagger module that supplies ShippingConfigurationRepository wherever a
 * ShippingConfigurationDataSource is injected, so callers depend only on the domain interface.
 */
package com.valdadex.valdadex.syi.shipping

import com.valdadex.valdadex.syi.shipping.data.ShippingConfigurationRepository
import com.valdadex.valdadex.syi.shipping.domain.ShippingConfigurationDataSource

import dagger.Binds
import dagger.Module

@Module
abstract class ShippingModule {

    @Binds
    abstract fun shippingConfigurationDataSource(
        shippingConfigurationRepository: ShippingConfigurationRepository
    ): ShippingConfigurationDataSource
}
