/*
 * Serves user profile and listing data by combining authenticated remote calls, the Realm database
 * and an endless-items cache. Profile fetches and seller-item pages are exposed as callback flows
 * that emit their states and then stay open until the collector cancels. Each page load stores its
 * items in the endless-items cache under the key "user_" plus the user id, and getUserListings
 * reads from that same key. Theme updates are written locally before the server call and rolled
 * back if the call returns an error.
 */
package app.data

import app.core.ResultState
import app.language.TranslationPolicy
import app.network.RemoteApi
import app.prefs.UserRepository
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import app.search2.SearchRepository
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PagedList
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import io.realm.kotlin.Realm
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import push.AccountManager

class UserDataSource(
    private val remote: RemoteApi,
    private val local: UserRepository,
    private val searchManager: SearchRepository,
    private val languageManager: TranslationPolicy,
    private val endlessItemsRepository: EndlessItemsRepository,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject,
    private val accountManager: AccountManager
) : BaseDataSource(baseDataSourceInject), UserListingsRepository {

    /**
     * Emits one state from the profile call. On success, the response is mapped and written to
     * Realm through safeWriteOne, and the stored user is sent. On error, the message and code are
     * forwarded. Any other state is sent as loading.
     */
    override fun observeActiveListings(userId: Int): Flow<ResultState<*>> = callbackFlow {
        when (val response = callWithAuth {
            remote.getProfile(userId)
        }) {
            is ResultState.SuccessState -> {
                val user = ResponseMappers.toDomainError(response).let { item ->
                    realm.safeWriteOne {
                        this.user(item, accountManager)
                    }
                }

                // The isActive checks skip sending when the collector was cancelled during the
                // network call or the write.
                if (isActive) {
                    trySend(ResultState.SuccessState(user))
                }
            }
            is ResultState.ErrorState -> {
                if (isActive) {
                    trySend(ResultState.ErrorState(response.getErrorMessage(), response.errorCode))
                }
            }
            else -> {
                if (isActive) {
                    trySend(ResultState.LoadingState)
                }
            }
        }

        // Without awaitClose, callbackFlow would throw once the block returns, so the flow stays
        // open until cancelled.
        awaitClose { channel.close() }
    }

    override fun observeSoldListings(userId: Int): Flow<User?> = local.observeUserById(userId)

    override fun getUserListings(userId: Int, itemIdToExclude: Int, additionalItems: List<String>): Flow<Collection<ItemListing>> {
        // Reads the cached items for this user, for example key "user_7" for userId 7. It then
        // drops every listing whose id equals itemIdToExclude.
        return endlessItemsRepository.getEndlessItems("user_$userId", additionalItems)
            .map { items ->
                items.itemListings.filter { item -> item.id != itemIdToExclude }
            }
    }

    override fun observeCurrentUser():Flow<User> {
        return local.observeMe().filterNotNull()
    }

    override fun observeDraftListings(): Flow<List<User>> {
        return local.observeMeUsers()
    }

    override suspend fun loadUserListings(): Boolean {
        // Returns true only if the first emitted current user is non-null. An empty flow also
        // gives false.
        return local.observeMe().firstOrNull() != null
    }

    override suspend fun loadListingByUrl(url: String): ResultState<*> {
        var currentUser = local.observeMeUsers().firstOrNull()?.firstOrNull()
        // With no stored user, the fallback is "default", so a url of "default" returns success
        // without calling the server.
        val oldTheme = currentUser?.startPageTheme ?: "DEFAULT".lowercase()
        // The theme is stored locally first and restored if the server call fails
        currentUser = realm.safeWriteOne {
            copyToRealmOrNull(currentUser)?.apply {
                startPageTheme = url
            }
        }
       if (oldTheme == url) {
           return ResultState.SuccessState<Any>()
       } else {
           return when (val response = callWithAuth {
               remote.updateStartPageTheme(url)
           }) {
               is ResultState.ErrorState -> {
                   // On a server error, oldTheme is written back to the record returned by the
                   // first write. The returned error carries the message but not the error code.
                   realm.write {
                       copyToRealmOrNull(currentUser)?.apply {
                           startPageTheme = oldTheme
                       }
                   }
                   ResultState.ErrorState(
                       errorMessage = response.getErrorMessage(),
                   )
               }
               is ResultState.SuccessState -> {
                   ResultState.SuccessState<Any>()
               }
               else -> ResultState.LoadingState
           }
       }
    }

    override fun observeListingPage(
        userId: Int,
        pageNumber: Int
    ): Flow<ResultState<*>> = callbackFlow {
        // Loading is sent first, then exactly one success or error for the requested page.
        if (isActive) {
            trySend(ResultState.LoadingState)
        }
        val response = searchManager.getSellerItems(userId, pageNumber, languageManager.isAutomaticTranslationNeeded())
        val success = response.success
        val totalResultCount = response.totalListingCount
        // Only ItemListing elements of the response are kept.
        val itemListingList = response.itemListingList.filterIsInstance<com.valdadex.valdadex.models.item.ItemListing>()

        if (!success) {
            if (isActive) {
                trySend(ResultState.ErrorState())
            }
        } else {
            val combinedKey = "user_$userId"
            // The page items are cached under the same key that getUserListings reads.
            endlessItemsRepository.setEndlessItems(combinedKey, itemListingList)
            // total is the server's overall count, while items holds only this page.
            val pagedList = PagedList(total = totalResultCount, items = itemListingList)

            if (isActive) {
                trySend(ResultState.SuccessState(pagedList))
            }
        }
        awaitClose { channel.close() }
    }

    override suspend fun setListingVisibility(userId: Int, isFavourite: Boolean) {
        realm.safeWrite {
            // Only the first User matching userId is updated. If there is no match, nothing
            // changes.
            query(User::class, "userId == \$0", userId).first().find()?.apply {
                this.isFavourite = isFavourite
            }
        }
    }

}
