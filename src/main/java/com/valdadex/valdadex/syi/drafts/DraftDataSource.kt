/*
 * Contract for draft listings: a paged remote fetch that reports how many drafts arrived, flows of
 * stored drafts, and bulk removal.
 */
package com.valdadex.valdadex.syi.drafts

import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow

interface DraftDataSource {
    suspend fun fetchDrafts(skip: Int, take: Int, useAttributes: Boolean): Flow<Resource<Int>>

    fun getAllDrafts(): Flow<List<ListingDraft>>

    fun getActive(): Flow<ListingDraft?>

    fun removeAllDrafts()
}
