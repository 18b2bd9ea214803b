/*
 * Contract for app config and feature toggles: Flow-returning getters beside a one-shot
 * fetchConfig that returns its Resource directly.
 */
package com.valdadex.valdadex.data.repositories

import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow

interface ValdadexDataSource {
    suspend fun getConfig(): Flow<Resource<Config>>
    suspend fun fetchConfig(): Resource<Config>

    suspend fun getToggles(): Flow<Resource<TogglesV2>>
}
