/*
 * Fetches one page of listing templates from the remote service, caches it in Realm and reports
 * the server's total count through a flow that emits at most once. fetchTemplates first turns the
 * HTTP call into a Resource, then writes a successful page in a single Realm transaction, clearing
 * the cache first when skip is 0. getAllTemplates reads the cache back as a flow, and
 * removeAllTemplates clears it through the DAO.
 */
package com.valdadex.valdadex.syi

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray
import com.evdelix.apimanager.GsonArray
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.TemplateDao
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.util.CoroutineUtils
import com.valdadex.valdadex.util.Resource
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class TemplateRepository @Inject constructor(
    private val localDataSource: TemplateDao,
    private val remote: ValdadexService,
    private val realm: Realm,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider),
    TemplateDataSource {

    override suspend fun fetchTemplates(skip: Int, take: Int): Flow<Resource<Int>> =
        callbackFlow {
            // Success needs both a successful status and a non-null body; otherwise the error body
            // is parsed for its message and code, and the HTTP message is used when parsing throws
            // or there is no error body.
            val resource: Resource<ValdadexBaseResponse<JsonArray>> = try {
                remote.getTemplates(skip, take).run {
                    (if (isSuccessful) body() else null)?.let {
                        Resource.Success(it)
                    } ?: errorBody()
                        ?.let { errorBody ->
                            try {
                                gson.fromJson(
                                    errorBody.string(),
                                    ValdadexBaseResponse::class.java
                                )
                                    .run { Resource.Error(message ?: "", code) }
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Resource.Error(message())
                            }
                        } ?: Resource.Error(message())
                }
            } catch (e: Exception) {
                // Network failures get the generic localized text, while other exceptions are
                // logged and surface their own message, or toString when the message is null.
                if (isNetworkError(e))
                    Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
                else {
                    val message = e.message ?: e.toString()
                    Log.e("Resource", message, e)
                    Resource.Error(message)
                }
            }

            // Used only when the resource is neither Success nor Error.
            val errorMessage = resourceProvider.getString(R.string.misc_generic_error)

            when (resource) {
                is Resource.Success -> {
                    // The delete and the inserts run in one transaction, so they are committed
                    // together.
                    realm.executeTransaction {
                        // The first page replaces the cached templates
                        if (skip == 0)
                            realm.delete(ListingTemplate::class.java)
                        // The response array is turned back into text and reparsed, and each
                        // element is built into a ListingTemplate against this realm.
                        val array = GsonArray.parse(resource.data?.data.toString())
                        for (i in 0 until array.size()) {
                            ListingTemplate.fromJson(realm, array.optJSONObject(i))
                        }
                        if (isActive)
                            // This sends the server's total, not the page size, and sends it from
                            // inside the transaction; for example, skip 0 and take 20 against 57
                            // templates emits 57.
                            trySend(Resource.Success(resource.data?.totalCount ?: 0))
                    }
                }

                is Resource.Error -> {
                    if (isActive)
                        trySend(Resource.Error(resource.message, resource.code))
                }

                else -> if (isActive)
                    trySend(Resource.Error(errorMessage))
            }

            // Keeps the flow open after its single emission until the collector cancels it.
            awaitClose { channel.close() }
        }

    /**
     * These are the cached templates that fetchTemplates writes.
     */
    override fun getAllTemplates(): Flow<List<ListingTemplate>> =
        CoroutineUtils.realmFlow { localDataSource.findAllTemplates() }

    override fun removeAllTemplates() {
        localDataSource.removeAllTemplates()
    }
}
