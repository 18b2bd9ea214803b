package com.valdadex.valdadex.syi.shipping.domain

import com.valdadex.valdadex.models.drafts.Region
import kotlinx.coroutines.flow.Flow

/** The stored regions a listing can be locked to, with every later change. */
interface RegionDataSource {
    fun get(): Flow<List<Region>>
}
