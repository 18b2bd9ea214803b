/*
 * Contract for fetching, reading and saving warning labels; reads return a Flow of
 * Resource-wrapped lists.
 */
package com.valdadex.valdadex.syi.labels.repository

import com.valdadex.valdadex.syi.labels.entities.WarningLabel
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow

interface GaldeTorDataSource {
    suspend fun fetchGaldeTor(categoryId: String)
    suspend fun getGaldeTor(categoryId: String) : Flow<Resource<List<WarningLabel>>>
    /**
     * Looks up labels by a set of attribute ids.
     */
    suspend fun getGaldeTor(attributeValueIds: Array<String>) : Flow<Resource<List<WarningLabel>>>
    suspend fun saveGaldeTor(galdeTor: List<WarningLabel>)
}
