/*
 * Serves trending searches from the local Realm as live flows and refreshes them from the search
 * repository, so observers update when refreshBrands writes new data.
 */
package app.search.trending

import io.realm.kotlin.Realm
import api.GsonObjectWrapper
import app.core.ResultState
import app.core.asListFlow as toFlow
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.realm.util.safeWrite
import app.search2.SearchRepository
import com.valdadex.valdadex.models.search.SearchTrending
import com.valdadex.valdadex.models.search.searchTrendingFromJson
import kotlinx.coroutines.flow.Flow
import push.AccountManager

class TrendingDataSource(
    private val searchManager: SearchRepository,
    private val accountManager: AccountManager,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), BlockedMemberAdapter {

    fun observeBrands(): Flow<List<SearchTrending>> {
        // Emits only entries flagged as brands, and emits again whenever matching objects change.
        return realm.query(SearchTrending::class, "isBrand == $0", true).toFlow()
    }

    override suspend fun refreshBrands() {
        val res = searchManager.getTrendingSearches()
        // On error, stored entries are left as they were and observers see no change.
        if (res is ResultState.ErrorState) return
        realm.safeWrite {
            // The response is parsed inside the write block, so any objects it stores land in one
            // transaction.
            searchTrendingFromJson(
                res.data as GsonObjectWrapper,
                accountManager,
            )
        }
    }

    override fun observeUserTrending(): Flow<List<SearchTrending>> {
        // Selects entries tied to a user, meaning the user field is not null.
        return realm.query(SearchTrending::class, "user != $0", null).toFlow()
    }
}
