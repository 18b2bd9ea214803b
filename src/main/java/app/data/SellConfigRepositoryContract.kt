package app.data

import com.valdadex.valdadex.models.selling.config.Region
import kotlinx.coroutines.flow.Flow

/** The selling configuration (regions a listing can be sold to) and the auto-shipment toggle. */
interface SellConfigRepositoryContract {
    fun isSessionActive(): Boolean

    suspend fun refreshSession()

    suspend fun refresh() = refreshSession()

    fun observeSession(): Flow<List<Region>>
}
