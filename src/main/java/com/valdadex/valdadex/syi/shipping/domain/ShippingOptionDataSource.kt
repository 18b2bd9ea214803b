package com.valdadex.valdadex.syi.shipping.domain

import com.valdadex.valdadex.models.drafts.DraftShippingOption
import kotlinx.coroutines.flow.Flow

/** The stored shipping options: all of them as they change, or the one of a provider. */
interface ShippingOptionDataSource {
    fun get(): Flow<List<DraftShippingOption>>

    fun get(provider: String): DraftShippingOption?
}
