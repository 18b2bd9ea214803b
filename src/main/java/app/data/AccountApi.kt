/*
 * Declares suspending account calls; blockedMember suspends and then returns a Flow, so callers
 * must both await it and collect it.
 */
package app.data

import com.valdadex.valdadex.models.blockedmembers.BlockedMember
import kotlinx.coroutines.flow.Flow

/**
 * Account endpoints; every call suspends.
 */
interface AccountApi {
    suspend fun blockedMember(): Flow<List<BlockedMember>>

    suspend fun getProfile(): Boolean

    suspend fun updatePassword(userNameEmail: String, id: Int): String

    suspend fun getNotificationSettings(userId: Int): String

    suspend fun deleteAccount()
}
