/*
 * Declares a synchronous session check, a suspending refresh and a flow of regions.
 */
package app.data

import com.valdadex.valdadex.models.selling.config.Region
import kotlinx.coroutines.flow.Flow

interface SessionRepository {
    fun isSessionActive(): Boolean

    suspend fun refreshSession()

    fun observeSession(): Flow<List<Region>>
}
