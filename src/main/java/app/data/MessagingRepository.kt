/*
 * Declares message calls that all carry nullable GeoPoint values, both as results and as listener
 * input.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface MessagingRepository {
    suspend fun clearMessages(): GeoPoint?

    suspend fun loadMessages(): GeoPoint?

    fun observeMessages(): Flow<GeoPoint?>

    fun setMessageListener(lid: GeoPoint?)
}
