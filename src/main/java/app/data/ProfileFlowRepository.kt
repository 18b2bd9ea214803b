/*
 * Declares profile flows of unknown element type, reviews as item listings, and suspending load
 * and refresh calls.
 */
package app.data

import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.Flow

interface ProfileFlowRepository {
    suspend fun loadProfileFlow()

    suspend fun refreshProfileFlow(): Flow<*>

    fun observeProfileBadges(): Flow<*>

    fun observeProfileReviews(): Flow<List<ItemListing>>

    fun observeProfileStats(): Flow<*>
}
