/*
 * Fetches causes, tags and the inspiration payload from ValdadexService, writes them into Realm,
 * and exposes Realm queries as Flows for the screens. Remote calls go through resultOf, which
 * turns a Retrofit Response into a Resource. Successful payloads are written inside a transaction,
 * where persist swaps the stored tags and causes for the ones in the response. The read methods
 * observe the same injected Realm through CoroutineUtils, so data written by fetch or
 * fetchInspiration reaches their collectors.
 */
package com.valdadex.valdadex.screens.cause

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseData
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTagData
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesInspiration
import com.valdadex.valdadex.data.entities.valdadex.causes.cause
import com.valdadex.valdadex.data.entities.valdadex.causes.causeTag
import com.valdadex.valdadex.data.entities.valdadex.causes.causesInspiration
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.util.CoroutineUtils
import com.valdadex.valdadex.util.Resource
import io.realm.Realm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import retrofit2.Response
import javax.inject.Inject

class CausesRepository @Inject constructor(
    resourceProvider: ResourceProvider,
    private val remote: ValdadexService,
    val realm: Realm
) : BaseDataSource(resourceProvider), CausesDataSource {

    // Wraps a remote call: the body on success, otherwise the server's error message,
    // the HTTP message or a generic error for network failures.
    private inline fun <T> resultOf(call: () -> Response<T>): Resource<T> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                // A successful response with a null body falls through to the error branches, and
                // since a successful response has no error body it ends as Resource.Error carrying
                // the HTTP status message.
                if (body != null) {
                    return Resource.Success(body)
                }
            }
            val errorBody = response.errorBody()
            if (errorBody != null) {
                return try {
                    // A body that does not parse as ValdadexBaseResponse lands in the catch, which
                    // records the exception to Crashlytics and falls back to the HTTP message. A
                    // missing server message becomes an empty string.
                    val errorResponse = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                    Resource.Error(errorResponse.message ?: "", errorResponse.code)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Resource.Error(response.message())
                }
            }
            Resource.Error(response.message())
        } catch (e: Exception) {
            // Network failures get a localized generic message instead of the raw exception text.
            // Other exceptions keep their message and are also logged.
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
    }

    /**
     * A failed call or a response without data returns without touching Realm, so the stored
     * causes stay as they were.
     */
    override suspend fun fetch() {
        val response = resultOf {
            remote.getCauses()
        }

        if (response is Resource.Success) {
            val causesResponse = response.data?.data ?: return

            // persist runs inside one transaction, so deleting the old rows and inserting the new
            // ones commit together.
            safeExecuteTransaction { realm ->
                persist(realm, causesResponse.causes, causesResponse.tags)
            }
        }
    }

    override suspend fun fetchInspiration() {
        val response = resultOf {
            remote.getCausesInspiration()
        }

        if (response is Resource.Success) {
            // The inspiration object is written first, then its own causes and tags replace the
            // stored ones, just as fetch does.
            val inspiration = response.data?.data ?: return
            safeExecuteTransaction { realm ->
                modelWrite { causesInspiration(inspiration) }
                persist(realm, inspiration.causes, inspiration.tags)
            }
        }
    }

    /**
     * Must be called inside a write transaction. The stored tags become exactly the response's
     * tags, and any stored cause whose id is missing from the response is removed.
     */
    private fun persist(realm: Realm, causes: List<CauseData>, tags: List<CauseTagData>) {
        // Tags are wiped and rebuilt from the response rather than merged.
        realm.delete(CauseTag::class.java)

        val existingCausesSet = realm.where(Cause::class.java).findAll()
        causes.forEach { data ->
            modelWrite { cause(data) }
        }

        // Example: stored ids 1, 2 and 3 with response ids 2, 3 and 4. Causes 2, 3 and 4 are
        // written and cause 1 is deleted.
        existingCausesSet
            .filterNot { cause ->
                causes.any { it.id == cause.id }
            }
            .forEach { cause ->
                cause.deleteFromRealm()
            }

        tags.forEach { data ->
            modelWrite { causeTag(data) }
        }
    }

    override suspend fun fetchCauseBySlug(causeSlug: String?): Resource<Cause> {
        // A null slug returns an error without a network call.
        causeSlug ?: return Resource.Error()
        val response = resultOf { remote.getCauseBySlug(causeSlug) }

        return if (response is Resource.Success) {
            val causeData = response.data?.data
                ?: return Resource.Error()

            // The cause is written in a manual transaction, and the value that modelWrite returns
            // is handed back to the caller. On failure the caller gets the general error message,
            // not the message from resultOf.
            realm.beginTransaction()
            val cause = modelWrite { this.cause(causeData) }
            realm.commitTransaction()
            Resource.Success(cause)
        } else
            Resource.Error(getGeneralErrorMessage())
    }

    override fun getAllCauses(): Flow<List<Cause>> {
        return CoroutineUtils.realmFlow {
            realm.where(Cause::class.java)
                .findAll()
        }
    }

    override fun getCausesByTag(causeTag: CauseTag?): Flow<Cause> {
        return CoroutineUtils.realmObjectFlow {
            // A null tag, or a tag with no causeIds, gives an empty `in` list, which matches no
            // causes.
            realm.where(Cause::class.java)
                .`in`("id", causeTag?.causeIds.orEmpty().toTypedArray())
                .findAll()
        }.mapNotNull { it }
    }

    override fun getTrendingCauses(): Flow<List<Cause>> {
        return CoroutineUtils.realmFlow {
            realm.where(Cause::class.java)
                .equalTo("isTrending", true)
                .findAll()
        }
    }

    /**
     * Tag ids are Strings, while cause ids are queried as Long in getCause.
     */
    private fun getTagById(tagId: String): CauseTag? {
        return realm.where(CauseTag::class.java)
            .equalTo("id", tagId)
            .findFirst()
    }

    override fun getCause(causeId: Long): Flow<Cause> {
        return CoroutineUtils.realmObjectFlow {
            realm.where(Cause::class.java)
                .equalTo("id", causeId)
                .findAll()
        }.mapNotNull { it }
    }

    override fun getCauseBySlug(slug: String?): Flow<Cause> {
        return CoroutineUtils.realmObjectFlow {
            realm.where(Cause::class.java)
                .equalTo("slug", slug)
                .findAll()
        }.mapNotNull { it }
    }

    override fun getCausesByTagId(causeTagId: String): Flow<List<Cause>> {
        return CoroutineUtils.realmFlow {
            // The tag is looked up inside the flow block. An unknown tag id yields an empty id
            // array and so an empty list.
            val tag = getTagById(causeTagId)
            realm.where(Cause::class.java)
                .`in`("id", tag?.causeIds?.toTypedArray() ?: arrayOf())
                .findAll()
        }.mapNotNull { it }
    }

    override fun getTags(): Flow<List<CauseTag>> {
        return CoroutineUtils.realmFlow {
            realm.where(CauseTag::class.java).findAll()
        }.map {
            // copyFromRealm turns the tags into unmanaged copies, which are not tied to the
            // Realm's thread or its later changes.
            realm.copyFromRealm(it)
        }
    }

    override fun getCausesInspiration(): Flow<CausesInspiration?> {
        // Unlike the other object flows there is no mapNotNull, so a null value reaches
        // collectors, as the nullable return type allows.
        return CoroutineUtils.realmObjectFlow {
            realm.where(CausesInspiration::class.java)
                .findAll()
        }
    }
}
