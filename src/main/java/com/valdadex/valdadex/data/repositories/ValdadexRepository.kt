/*
 * Serves the app configuration and feature toggles from the local DAO and refreshes them from the
 * remote service. The two read methods return flows that emit Loading first and then map each
 * database emission to Success, or to Empty when the row is null. fetchConfig turns the HTTP call,
 * its error body or a thrown exception into a Resource. On success it passes the response to
 * saveConfig, which replaces the stored config and toggles and pushes the region, links and
 * toggles into the global managers.
 */
package com.valdadex.valdadex.data.repositories

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2
import com.valdadex.valdadex.data.local.ConfigDao
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ValdadexRepository @Inject constructor(
    private val remoteDataSource: ValdadexService,
    val localDataSource: ConfigDao,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), ValdadexDataSource {

    override suspend fun getConfig(): Flow<Resource<Config>> = flow {
        emit(Resource.Loading)
        val configLiveData = { localDataSource.getConfig() }
        // Each value the DAO flow emits is mapped, so later database writes (such as those from
        // saveConfig) reach collectors after the first result.
        emitAll(configLiveData().map { configuration -> if (configuration != null) Resource.Success(configuration) else Resource.Empty })
    }.flowOn(Dispatchers.IO)

    override suspend fun fetchConfig(): Resource<Config> {
        val baseErrorMessage = "Error in ValdadexRepo#fetchConfig()"
        // Turns the HTTP result or a thrown exception into a Resource
        val result: Resource<ValdadexBaseResponse<Config>> = try {
            val httpResponse = remoteDataSource.getConfig()
            // An unsuccessful status and a successful response with a null body both fall through
            // to the error-body branch.
            val body = if (httpResponse.isSuccessful) httpResponse.body() else null
            if (body != null) {
                Resource.Success(body)
            } else {
                val errorBody = httpResponse.errorBody()
                if (errorBody != null) {
                    try {
                        // The error body is read as the same envelope type so that the server's
                        // message and code reach the caller; if parsing fails, the exception is
                        // recorded and the HTTP status message is used instead.
                        val errorResponse = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        Resource.Error(errorResponse.message ?: "", errorResponse.code)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Resource.Error(httpResponse.message())
                    }
                } else {
                    Resource.Error(httpResponse.message())
                }
            }
        } catch (e: Exception) {
            // Network failures get a localized generic message rather than the raw exception text.
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
        // The try block above only yields Success or Error, so the else branch covers any other
        // Resource state.
        return when (val response = result) {
            is Resource.Success -> {
                val data = response.data
                    ?: return Resource.Error("$baseErrorMessage, data is null.")
                // Saving happens before the inner data is checked, but saveConfig returns early
                // when response.data is null, so nothing is written in that case.
                saveConfig(data)
                val config = data.data
                    ?: return Resource.Error("$baseErrorMessage, response is null.")
                Resource.Success(config)
            }
            is Resource.Error -> {
                Resource.Error("${response.message ?: "$baseErrorMessage, message is null."}")
            }
            else -> {
                Resource.Error("$baseErrorMessage, when fetching /config")
            }
        }
    }

    private suspend fun saveConfig(response: ValdadexBaseResponse<Config>) {
        response.data ?: return
        val oldConfig = response.data
        oldConfig?.let { config ->
            localDataSource.apply {
                // The stored config is deleted before the insert, so it is replaced rather than
                // added alongside the old one.
                deleteConfig()
                insertConfig(config)
            }
        }

        oldConfig?.firebaseFunctionsRegion?.let { region ->
            ConfigManager.firebaseFunctionsRegion = region
        }

        oldConfig?.links?.let { links ->
            ConfigManager.Links.updateLinks(links)
        }

        // Toggles are stored and applied only when present; a response without toggles leaves the
        // previously stored toggles in place.
        oldConfig?.toggles?.let { oldToggles ->
            localDataSource.apply {
                deleteToggles()
                insertToggles(oldToggles)
            }
            ConfigurationManager.Feature.configureToggles(oldToggles)
        }
    }

    /**
     * Unlike getConfig, this flow has no flowOn, so it runs on the collector's dispatcher.
     */
    override suspend fun getToggles(): Flow<Resource<TogglesV2>> = flow {
        emit(Resource.Loading)
        emitAll(
            localDataSource.getToggles()
                .map { toggles -> if (toggles != null) Resource.Success(toggles) else Resource.Empty }
        )
    }
}
