/*
 * Keeps a local table of live-event reminders in step with the server. Reads come straight from
 * the DAO as Flows. Fetch, add and remove call the remote service first and change the local table
 * only when that call succeeds. Each call's outcome becomes a Resource.Success or Resource.Error
 * through the same inline logic. Add and remove return an empty string on success and an error
 * message otherwise.
 */
package com.valdadex.valdadex.screens.live

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.live.LiveReminderEntity
import com.valdadex.valdadex.data.local.LiveRemindersDao
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LiveReminderRepository @Inject constructor(
    private val local: LiveRemindersDao,
    private val remote: ValdadexService,
    resourceProvider: ResourceProvider,
) : BaseDataSource(resourceProvider),
    LiveReminderDataSource {

    override fun get(): Flow<List<LiveReminderEntity>> = local.get()

    /**
     * True while the DAO returns at least one row for the event id, and re-evaluated on every
     * emission of the underlying Flow.
     */
    override fun hasReminder(eventId: String): Flow<Boolean> = local
        .getById(eventId)
        .map { it.isNotEmpty() }

    override suspend fun fetchReminders() {
        // Logged-out users skip the request entirely, so the local reminders stay as they are.
        if (!AccountManager.getInstance().isLoggedIn()) return
        val response = try {
            val result = remote.getLiveReminders()
            // A successful response with a null body counts as a failure and goes on to the
            // error-body handling.
            val body = if (result.isSuccessful) result.body() else null
            if (body != null) {
                Resource.Success(body)
            } else {
                // Prefer the server's error message from the error body when it can be parsed
                val errorBody = result.errorBody()
                if (errorBody != null) {
                    try {
                        // The error body can be read only once. Text that does not parse as
                        // ValdadexBaseResponse throws and lands in the catch below.
                        val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        Resource.Error(error.message ?: "", error.code)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // When parsing fails, the exception goes to Crashlytics and the HTTP
                        // status message is used instead.
                        Resource.Error(result.message())
                    }
                } else {
                    Resource.Error(result.message())
                }
            }
        } catch (e: Exception) {
            // Network failures get the localized generic error string. Any other exception is
            // logged, and its message, or its toString when the message is null, becomes the
            // error.
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }

        // Only a successful fetch touches the local table, and errors are dropped silently here.
        if (response is Resource.Success) {
            // A success with null data returns early and keeps the old reminders. Otherwise the
            // table is cleared and replaced with the server list.
            val entities = response.get()?.data ?: return
            local.deleteAll()
            local.insertList(entities)
        }
    }

    override suspend fun add(eventId: String): String {
        // Starts as empty, so a success returns an empty string.
        var errorMessage: String? = ""
        val response = try {
            val result = remote.addLiveReminder(eventId)
            val body = if (result.isSuccessful) result.body() else null
            if (body != null) {
                Resource.Success(body)
            } else {
                // Prefer the server's error message from the error body when it can be parsed
                val errorBody = result.errorBody()
                if (errorBody != null) {
                    try {
                        val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        Resource.Error(error.message ?: "", error.code)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Resource.Error(result.message())
                    }
                } else {
                    Resource.Error(result.message())
                }
            }
        } catch (e: Exception) {
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }

        if (response is Resource.Success) {
            // The row is inserted only after the server accepts the reminder, which makes
            // hasReminder emit true for this event.
            local.insert(LiveReminderEntity(eventId))
        } else if (response is Resource.Error) {
            // A null error message falls back to the base class's general error message.
            errorMessage = response.message ?: getGeneralErrorMessage()
        } else {
            errorMessage = null
        }

        return errorMessage.orEmpty()
    }

    /**
     * Works like add but calls the delete endpoint. It removes the local row only on success and
     * otherwise returns the error message.
     */
    override suspend fun remove(eventId: String): String {
        var errorMessage: String? = ""
        val response = try {
            val result = remote.deleteLiveReminder(eventId)
            val body = if (result.isSuccessful) result.body() else null
            if (body != null) {
                Resource.Success(body)
            } else {
                // Prefer the server's error message from the error body when it can be parsed
                val errorBody = result.errorBody()
                if (errorBody != null) {
                    try {
                        val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        Resource.Error(error.message ?: "", error.code)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Resource.Error(result.message())
                    }
                } else {
                    Resource.Error(result.message())
                }
            }
        } catch (e: Exception) {
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }

        if (response is Resource.Success) {
            local.deleteById(eventId)
        } else if (response is Resource.Error) {
            errorMessage = response.message ?: getGeneralErrorMessage()
        } else {
            errorMessage = null
        }

        return errorMessage.orEmpty()
    }

    /**
     * Clears only the local table and makes no server call.
     */
    override suspend fun deleteAll() {
        local.deleteAll()
    }
}
