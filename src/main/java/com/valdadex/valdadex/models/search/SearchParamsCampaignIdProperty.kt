/*
 * Lets campaignId on SearchParams be read and written through a mutable property reference that
 * takes an untyped receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsCampaignIdProperty : MutablePropertyReference1Impl(SearchParams::class.java, "campaignId", "getCampaignId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).campaignId
    }

    /**
     * Only an Int value passes this cast; null or any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).campaignId = value as Int
    }
}
