/*
 * Keeps a local list of blocked members in step with the remote service. Reads come only from the
 * local store as a Flow. Writes go to the remote service and then refresh or roll back the local
 * copy. Each write returns an empty string on success, or an error message built from the Resource
 * that apiCall yields.
 */
package com.valdadex.valdadex.data.repositories

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMember
import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMemberMapper
import com.valdadex.valdadex.data.local.BlockedMemberDao
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.Response

class BlockedMemberRepository @Inject constructor(
    private val remote: ValdadexService,
    private val local: BlockedMemberDao,
    val mapper: BlockedMemberMapper,
    resourceProvider: ResourceProvider,
) : BlockedMemberDataSource, BaseDataSource(resourceProvider) {

    /**
     * On success, fetch finishes before returning "", so the local list already holds the new
     * member. Any Resource other than Success or Error yields the general error message.
     */
    override suspend fun put(alias: String): String {
        val result = apiCall {
            remote.putBlockMember(alias = alias)
        }

        return when (result) {
            is Resource.Success -> {
                fetch()
                ""
            }
            is Resource.Error -> result.requireMessage()
            else -> getGeneralErrorMessage()
        }
    }

    override suspend fun delete(member: BlockedMember): String {
        // The entity is kept so the same row can be reinserted if the remote call fails.
        val entity = mapper.mapToEntity(member)
        // Deleting before the remote call lets observers of get drop the member at once.
        local.deleteBlockedMember(entity)
        val result = apiCall {
            remote.deleteBlockMember(memberId = member.id.toInt())
        }

        // The member is restored locally only when the remote removal failed
        if (result !is Resource.Error) return ""
        local.insertBlockedMember(entity)

        return result.message ?: getGeneralErrorMessage()
    }

    /**
     * Makes no network call, so the list stays empty until fetch has stored data.
     */
    override suspend fun get(): Flow<List<BlockedMember>> {
        return local.blockedMembers().map { entities ->
            entities.map { entity ->
                mapper.mapFromEntity(entity)
            }
        }
    }

    override suspend fun fetch() {
        val result = apiCall {
            remote.getBlockedMembers()
        }
        // A failed call or null data leaves the local table untouched.
        if (result !is Resource.Success) return

        val members = result.get()?.data ?: return

        val entities = members.map { member ->
            mapper.mapToEntity(member)
        }

        // Clearing first makes the table mirror the remote list exactly, so an empty remote list
        // empties it.
        local.deleteBlockedMembers()
        local.insertBlockedMemberList(entities)
    }

    // Wraps a remote call into a Resource, parsing the error body when the call fails
    private suspend inline fun <T> apiCall(call: suspend () -> Response<T>): Resource<T> {
        return try {
            val response = call()
            // A successful response with a null body falls through and becomes an Error.
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    return Resource.Success(body)
                }
            }
            val errorBody = response.errorBody()
            if (errorBody != null) {
                try {
                    val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                    // A parsed error without a message yields an empty message.
                    Resource.Error(error.message ?: "", error.code)
                } catch (parseException: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(parseException)
                    Resource.Error(response.message())
                }
            } else {
                Resource.Error(response.message())
            }
        } catch (e: Exception) {
            // Network failures get a localized generic message instead of the exception text.
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
    }
}
