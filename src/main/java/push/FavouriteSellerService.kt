/*
 * Keeps stored favourite-seller flags in step with the server's favourite-sellers endpoints. The
 * fetch calls page through sellers 25 at a time. Only on a success state do they parse the
 * response and, inside one realm write, flag the parsed users (and, in the with-items call, the
 * parsed listings). The add and delete calls send the change first and update the stored user only
 * when the server reports success. Results carry the HTTP success, code and message whether or not
 * anything was stored.
 */
package push

import io.realm.kotlin.Realm
import api.GsonObjectWrapper
import api.ValueMap
import com.valdadex.valdadex.models.item.itemListingFromJson
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import app.core.ResultState
import app.core.forEachItem
import app.push.PromptController as ResponseParser
import app.data.HttpClient
import resources.ResourceIds
import app.result.UserIoListResult
import app.result.UserIoResult
import app.realm.util.safeWrite
import app.realm.util.safeWriteMany
import java.util.Date

class FavouriteSellerService(
    private val accountManager: AccountManager,
    private val legacyRepository: HttpClient,
    private val realm: Realm
) {
    /**
     * Returns null when no account is logged in. Page is zero-based, so page 2 sends skip 50 and
     * take 25. On a non-success result, users stays empty and hasMore stays true.
     */
    suspend fun fetchFavouriteSellers(page: Int, includeItems: Boolean = false): UserIoListResult? {
        val canRun = accountManager.isLoggedIn()
        if (!canRun) return null
        val parameters = ValueMap().with("skip", page * 25).with("take", 25).with("includeItems", if (includeItems) 1 else 0)

        val result = legacyRepository.get("favourite-sellers", parameters)

        var users = emptyList<User>()
        var canLoadMore = true

        if (result is ResultState.SuccessState) {
            val sellersArray = ResponseParser.getDataArray(result.successData as GsonObjectWrapper)
            // Only an empty page ends paging; a short but non-empty page still reports more.
            canLoadMore = sellersArray.size != 0

            users = realm.safeWriteMany(User::userId) {
                // The first page clears every stored favourite flag before setting the fetched
                // ones, so sellers dropped on the server lose the flag. Later pages only add
                // flags, so pages must be loaded in order starting at 0.
                if (page == 0) {

                    query(User::class, "isFavourite == $0", true).forEachItem {
                        it.setFavourite(this, false)
                    }
                }

                // Entries that user() cannot turn into a User are skipped without failing the
                // write.
                val users = sellersArray.objectsOrEmpty().mapNotNull { user(it, accountManager) }
                users.forEach {
                    it.setFavourite(this, true)
                    it.updatedAt = Date()
                }
                return@safeWriteMany users
            }
        }

        return UserIoListResult(
            success = result.isSuccess,
            code = result.httpCode,
            message = result.message,
            hasMore = canLoadMore,
            users = users
        )
    }

    /**
     * Uses the same login rule and paging as fetchFavouriteSellers, but never clears stored flags,
     * so sellers removed on the server keep theirs.
     */
    suspend fun fetchFavouriteSellersWithItems(
        page: Int = 0,
        maxSellers: Int = 0,
        maxItemsPerSeller: Int = 0
    ): UserIoListResult? {
        val canRun = accountManager.isLoggedIn()
        if (!canRun) return null
        val parameters = ValueMap().with("skip", page * 25)
            .with("take", 25)
            .with("maxSellers", maxSellers)
            .with("maxItemsPerSeller", maxItemsPerSeller)

        val result = legacyRepository.get("favourite-sellers/with-items", parameters)

        var users = emptyList<User>()
        var canLoadMore = true

        if (result is ResultState.SuccessState) {
            val json = ResponseParser.getDataObject(result.successData as GsonObjectWrapper)

            val sellersArray = json.getArray("sellers")
            val itemsArray = json.getArray("items")
            // Paging ends on an empty items array, even if sellers came back.
            canLoadMore = itemsArray.size != 0

            users = realm.safeWriteMany(User::userId) {
                val users = sellersArray.objectsOrEmpty().mapNotNull { user(it, accountManager) }

                users.forEach { it.setFavourite(this, true) }

                val items = itemsArray.objectsOrEmpty().mapNotNull { itemListingFromJson(accountManager, it) }

                items.forEach {
                    it.setFavouriteSellerItem(this, true)
                }

                return@safeWriteMany users
            }
        }

        return UserIoListResult(
            success = result.isSuccess,
            code = result.httpCode,
            message = result.message,
            hasMore = canLoadMore,
            users = users
        )
    }


    /**
     * Returns the raw HTTP client result and leaves stored users untouched. addFavouriteSeller
     * also updates the local flag.
     */
    suspend fun addFavouriteSellerById(id: Int): Any {
        val params = ValueMap.of("seller", id)

        return legacyRepository.post("favourite-sellers", params)
    }

    suspend fun removeFavouriteSeller(id: Int): Any {
        return legacyRepository.delete("favourite-sellers/$id")
    }

    /**
     * Sends a delete for this user's favourite entry and, on success, clears the user's stored
     * favourite flag. A null user gets a failed result with code 0 and no request is made.
     */
    suspend fun getFavouriteSeller(user: User?): UserIoResult {
        if (user == null) return UserIoResult(false, 0, AppStrings.get(ResourceIds.noUserMessage), null)

        val result = legacyRepository.delete("favourite-sellers/${user.id}")

        if (result is ResultState.SuccessState) {
            realm.safeWrite {
                // findLatest fetches the live copy inside the write; if it returns null, nothing
                // is changed.
                findLatest(user)?.setFavourite(this, false)
            }
        }

        return UserIoResult(
            success = result.isSuccess,
            code = result.httpCode,
            message = result.message,
            user = user
        )
    }

    suspend fun addFavouriteSeller(user: User?): UserIoResult {
        if (user == null) return UserIoResult(false, 0, AppStrings.get(ResourceIds.noUserMessage), null)
        val params = ValueMap.of("seller", user.id)
        val result = legacyRepository.post("favourite-sellers", params)

        if (result is ResultState.SuccessState) {
            realm.safeWrite {
                // If no live copy is found, the server change still stands but the local flag
                // stays unset.
                findLatest(user)?.setFavourite(this, true)
            }
        }

        return UserIoResult(
            success = result.isSuccess,
            code = result.httpCode,
            message = result.message,
            user = user
        )
    }

}
