/*
 * Keeps a local Realm cache of blocked members in step with the remote API. A block by alias, a
 * full refresh that replaces the cache, and an unblock that deletes the local row first and
 * restores a detached copy on error all go through callWithAuth. The cached members are exposed as
 * a flow sorted by alias. Methods that return a String use "" for success and an error message
 * otherwise.
 */
package app.data

import app.core.ResultState
import app.core.observeFlow
import app.network.ValdadexApi
import app.prefs.ItemListingQueries
import app.realm.util.safeWrite
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMemberData
import com.valdadex.valdadex.models.blockedmembers.BlockedMember
import com.valdadex.valdadex.models.blockedmembers.blockedMember
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.query

class BlockedMemberRepository(
    private val realm: Realm,
    private val remote: ValdadexApi,
    private val listingDao: ItemListingQueries,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), AccountApi {
    /**
     * Clears every cached BlockedMember locally; no remote call is made.
     */
    override suspend fun deleteAccount() {
        realm.safeWrite {
            delete(BlockedMember::class)
        }
    }

    override suspend fun updatePassword(userNameEmail: String, id: Int): String {
        val response = callWithAuth { remote.blockMemberByAlias(userNameEmail) }
        // A failed call returns its error message; any other non-success state falls back to
        // defaultErrorMessage().
        if (response !is ResultState.SuccessState) {
            return if (response is ResultState.ErrorState)
                response.errorMessageOrEmpty
            else defaultErrorMessage()
        }
        // After a successful block, the cache is refreshed (its result is ignored) and listing
        // data for the alias is dropped; a zero id skips removeFavouriteSeller.
        getProfile()
        listingDao.deleteUserData(userNameEmail)
        if (id != 0) remote.removeFavouriteSeller(id)
        return ""
    }

    override suspend fun getProfile(): Boolean {
        val response = callWithAuth { remote.getBlockedMembers() }
        @Suppress("UNCHECKED_CAST")
        if (response is ResultState.SuccessState) ((response.data as? ValdadexBaseResponse<*>)?.data as? List<BlockedMemberData>)?.let { data ->
            realm.safeWrite {
                // Delete and reinsert happen in one write, so the cache is replaced wholesale and
                // an empty list empties it.
                delete(BlockedMember::class)
                data.iterator().forEach {
                    blockedMember(it)
                }
            }
        }
        return response.isSuccess
    }

    override suspend fun getNotificationSettings(userId: Int): String {
        // An id not in the cache returns the default error without contacting the server.
        val member = realm.query<BlockedMember>("id == $0", userId).first().find()
            ?: return defaultErrorMessage()
        // A detached copy is taken because the managed object is no longer usable once deleted.
        val cachedMember = member.copyFromRealm()
        // Remove the member locally first; the cached copy is restored if the request fails.
        realm.safeWrite {
            findLatest(member)?.let {
                delete(it)
            }
        }
        val response = callWithAuth {
            remote.unblockMember(userId)
        }
        // Every state other than ErrorState counts as success.
        if (response !is ResultState.ErrorState) return ""
        // UpdatePolicy.ALL overwrites rather than failing if a matching row was written meanwhile.
        realm.safeWrite { copyToRealm(cachedMember, UpdatePolicy.ALL) }
        return response.errorMessage ?: defaultErrorMessage()
    }

    /**
     * Emits the current cache ordered by alias and re-emits as writes above change it.
     */
    override suspend fun blockedMember() = realm.query<BlockedMember>().sort("alias").observeFlow()
}
