/*
 * Backs the shipping data source with two flags: the EU promotion feature read from
 * ConfigurationManager, and a persisted "news dismissed" boolean in StorageHelper that this class
 * only ever sets to true.
 */
package com.valdadex.valdadex.syi.shipping.data

import com.evdelix.toolkit.storeage.StorageHelper
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.syi.shipping.domain.ShippingConfigurationDataSource

import javax.inject.Inject

class ShippingConfigurationRepository @Inject constructor(
    private val configurationManager: ConfigurationManager
) : ShippingConfigurationDataSource {
    override val promotEUFeatureFlag: Boolean
        get() = configurationManager.isFeatureEnabled(ConfigurationManager.Feature.PromoteShippingEU)
    override val hasDismissedShippingNews: Boolean
        get() = StorageHelper.getBool(HAS_DISMISSED_SHIPPING_NEWS)

    override fun setHasDismissedShippingNews() {
        StorageHelper.setBool(HAS_DISMISSED_SHIPPING_NEWS, true)
    }

    companion object {
        /**
         * Storage key shared by the getter and setter; changing it would make earlier dismissals
         * unreadable.
         */
        private const val HAS_DISMISSED_SHIPPING_NEWS = "has-dismissed-shipping-news"
    }
}
