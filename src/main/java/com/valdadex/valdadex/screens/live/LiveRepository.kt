/*
 * Fetches live events from the remote service, caches them in Realm and serves them back as Flows
 * read from that cache. Each fetch goes through safeApiCall, which turns success, error bodies and
 * exceptions into Resource values. A successful payload is parsed with the BaseDataSource legacy
 * Gson helpers, written inside a Realm transaction, and then returned as the first emission of a
 * local Flow. getIsLive checks the cached list again every three seconds against the synced clock,
 * and all methods share the one injected Realm.
 */
package com.valdadex.valdadex.screens.live

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.models.live.LiveEvent
import com.valdadex.valdadex.models.live.LiveEventState
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.util.CoroutineUtils
import com.valdadex.valdadex.util.Resource
import io.realm.Realm
import io.realm.Sort
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import retrofit2.Response

class LiveRepository @Inject constructor(
    private val remote: ValdadexService,
    private val realm: Realm,
    resourceProvider: ResourceProvider
) : LiveDataSource, BaseDataSource(resourceProvider) {

    // Runs the call and turns its response, error body or exception into a Resource.
    private inline fun <T> safeApiCall(call: () -> Response<T>): Resource<T> {
        try {
            val response = call()
            // A successful response with a null body falls through to the error-body check, then
            // to a plain error carrying response.message().
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) return Resource.Success(body)
            }
            val errorBody = response.errorBody()
            if (errorBody != null) {
                return try {
                    // The error body is parsed as ValdadexBaseResponse so the server's message and
                    // code reach the caller; a null message becomes an empty string.
                    val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                    Resource.Error(error.message ?: "", error.code)
                } catch (e: Exception) {
                    // If the error body can't be parsed, the exception is recorded and the HTTP
                    // status message is used instead.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Resource.Error(response.message())
                }
            }
            return Resource.Error(response.message())
        } catch (e: Exception) {
            // Network failures get the generic localized message rather than the exception text;
            // any other exception is logged and its message returned.
            return if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
    }

    override suspend fun fetchLiveEvents(): Resource<List<LiveEvent>> {
        val response = safeApiCall { remote.getLiveEvents() }
        val genericError = resourceProvider.getString(R.string.misc_generic_error)
        return when (response) {
            is Resource.Success -> {
                val events = getLegacyGsonArray(response)

                // Parsing and pruning share one transaction; on any exception it is cancelled and
                // the exception rethrown, so such failures reach the caller as exceptions rather
                // than as Resource.Error.
                realm.beginTransaction()
                try {
                    val oldLiveEvents = realm.where(LiveEvent::class.java).findAll()
                    val eventsNew = LiveEvent.fromJson(realm, events)
                    // Remove cached events that the server no longer returns
                    val toDelete = oldLiveEvents.filter { l -> !eventsNew.any { r -> l.liveId == r.liveId } }
                    toDelete.forEach { it.deleteFromRealm() }
                    realm.commitTransaction()
                } catch (e: Exception) {
                    if (realm.isInTransaction) realm.cancelTransaction()
                    throw e
                }

                // The caller gets the list as read back from Realm, sorted by start descending,
                // not in server order; the generic error is used only if the flow ends without
                // emitting.
                val result = getLiveEventsLocal()
                result.firstOrNull() ?: Resource.Error(genericError)
            }

            is Resource.Error -> {
                Resource.Error(response.message, response.code)
            }

            else -> Resource.Error(genericError)
        }
    }

    override suspend fun fetchLiveEvent(eventId: String): Resource<LiveEvent> {
        val response = safeApiCall { remote.getLiveEvent(eventId) }
        val genericError = resourceProvider.getString(R.string.misc_generic_error)
        return when (response) {
            is Resource.Success -> {
                val event = getLegacyGsonObject(response)

                realm.beginTransaction()
                try {
                    // Only this event is inserted or updated; other cached events are left
                    // untouched.
                    LiveEvent.fromJson(realm, event)
                    realm.commitTransaction()
                } catch (e: Exception) {
                    if (realm.isInTransaction) realm.cancelTransaction()
                    throw e
                }

                // Because mapNotNull drops nulls, firstOrNull yields a stored event, or the
                // generic error if the flow completes first.
                val result = getLiveEvent(eventId)
                result.firstOrNull() ?: Resource.Error(genericError)
            }

            is Resource.Error -> {
                Resource.Error(response.message, response.code)
            }

            else -> Resource.Error(genericError)
        }
    }

    override fun getLiveEvent(liveId: String): Flow<Resource<LiveEvent>> {
        return CoroutineUtils.realmObjectFlow {
            realm.where(LiveEvent::class.java).equalTo("liveId", liveId).findAll()
        }.mapNotNull {
            it
        }.map {
            Resource.Success(it)
        }
    }

    override fun getIsLive(): Flow<Boolean> =
        getLiveEventsLocal().combine(flow {
            emit(Unit)
            while (true) {
                delay(3000)
                emit(Unit)
            }
        }) { eventList, _ ->
            isLive(eventList)
        }

    private fun isLive(eventList: Resource<List<LiveEvent>>): Boolean {
        return if (eventList is Resource.Success) {
            val currentTime = ServiceManager.getInstance().getSyncedTime()
            // Error resources or null data count as not live.
            eventList.data?.any { it.getState(currentTime) == LiveEventState.LIVE } ?: false
        } else false
    }

    override fun getLiveEventsLocal(): Flow<Resource<List<LiveEvent>>> = CoroutineUtils.realmFlow {
        // Sorting by start descending puts the most recent events first.
        realm.where(LiveEvent::class.java).findAll().sort("start", Sort.DESCENDING)
        }.map {
        Resource.Success(it)
    }
}
