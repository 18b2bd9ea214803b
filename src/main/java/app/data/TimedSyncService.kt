/*
 * Declares photo syncing streamed as result states: a page of one bucket's photos, or the album
 * list at once.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.models.photos.Album
import com.valdadex.valdadex.models.photos.PhotosPaging
import kotlinx.coroutines.flow.Flow

interface TimedSyncService {
    suspend fun scheduleSync(bucketId: Long, position: Int, limit: Int): Flow<ResultState<PhotosPaging>>

    suspend fun syncNow(): Flow<ResultState<List<Album>>>
}
