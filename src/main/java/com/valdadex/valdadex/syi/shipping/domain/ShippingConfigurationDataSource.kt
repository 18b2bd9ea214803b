package com.valdadex.valdadex.syi.shipping.domain

/** Shipping settings of the listing form: the EU promotion flag and the dismissed shipping news. */
interface ShippingConfigurationDataSource {
    val promotEUFeatureFlag: Boolean

    val hasDismissedShippingNews: Boolean

    fun setHasDismissedShippingNews()
}
