/*
 * Defines where cause data comes from. The get methods return flows for observers to collect. The
 * suspend fetch methods load data, and only fetchCauseBySlug returns a result, wrapped in a
 * Resource.
 */
package com.valdadex.valdadex.screens.cause

import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesInspiration
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow

interface CausesDataSource {
    fun getCausesInspiration(): Flow<CausesInspiration?>
    fun getCausesByTag(causeTag: CauseTag?): Flow<Cause?>
    fun getTags(): Flow<List<CauseTag?>?>
    fun getAllCauses(): Flow<List<Cause>?>
    fun getCause(causeId: Long): Flow<Cause?>
    fun getCauseBySlug(slug: String?): Flow<Cause>
    fun getCausesByTagId(causeTagId: String): Flow<List<Cause>?>
    fun getTrendingCauses(): Flow<List<Cause>?>
    suspend fun fetchCauseBySlug(causeSlug: String?): Resource<Cause>
    suspend fun fetch()
    suspend fun fetchInspiration()
}
