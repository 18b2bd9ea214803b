/*
 * Reads and writes ItemListing records in Realm. It offers live flows for one listing or for a set
 * of ids, a bulk delete tied to a username, and saving a listing parsed from JSON. The injected
 * AccountManager is passed to itemListingFromJson when saving.
 */
package app.prefs

import api.GsonObjectWrapper
import app.core.asListFlow
import app.core.forEachResult
import app.core.observeWithKeyPaths
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromJson
import com.valdadex.valdadex.models.search.SearchTrending
import com.valdadex.valdadex.models.user.UserFeedback
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.Flow
import push.AccountManager
import push.BlockedMemberCache

class ItemListingQueries(
    private val realm: Realm,
    val accountManager: AccountManager
) {

    fun itemListingFlow(
        id: Int,
        depth: List<String> = listOf("*.*.*.*")
    ): Flow<ItemListing?> {
        // Only the first listing with this id is observed. The depth list, by default four
        // wildcard levels, is passed to observeWithKeyPaths as its key paths.
        return realm.query<ItemListing>("id == $0", id).first().observeWithKeyPaths(depth)
    }

    fun itemListingsByIds(ids: List<Int>): Flow<List<ItemListing>> {
        return realm.query<ItemListing>("id IN $0", ids).asListFlow()
    }

    /**
     * Deletes the listings and feedback from the given user and the search trending
     * entries of the users in [BlockedMemberCache]
     */
    suspend fun deleteUserData(username: String) {
        realm.safeWrite {
            delete(query<ItemListing>("seller.alias == $0", username))
            // The trending entries are chosen by the blocked-member ids read at call time, not by
            // username, and are deleted one result at a time.
            query<SearchTrending>(
                "user.userId IN $0",
                BlockedMemberCache.getBlockedIds()
            ).forEachResult {
                delete(it)
            }
            delete(query<UserFeedback>("fromUser.alias == $0", username))
        }
    }

    suspend fun saveItemListing(json: GsonObjectWrapper) : ItemListing? {
        // The parse runs inside the write from safeWriteOne. Its nullable result becomes the
        // return value.
        return realm.safeWriteOne {
            itemListingFromJson(accountManager, json)
        }
    }
}
