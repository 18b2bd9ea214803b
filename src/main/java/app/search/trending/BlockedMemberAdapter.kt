package app.search.trending

import com.valdadex.valdadex.models.search.SearchTrending
import kotlinx.coroutines.flow.Flow

/** The trending searches that [TrendingDataSource] keeps: a refresh from the server and the stored user rows. */
interface BlockedMemberAdapter {
    suspend fun refreshBrands()

    fun observeUserTrending(): Flow<List<SearchTrending>>
}
