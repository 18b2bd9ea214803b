/*
 * Declares the user and listing reads of the data layer. Six calls return flows for the caller to
 * collect, and three are suspend calls. Results come as ResultState, User or ItemListing values.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import kotlinx.coroutines.flow.Flow

interface UserListingsRepository {
    fun observeCurrentUser(): Flow<User>

    fun observeActiveListings(userId: Int): Flow<ResultState<*>>

    fun observeDraftListings(): Flow<List<User>>

    fun observeListingPage(userId: Int, pageNumber: Int): Flow<ResultState<*>>

    fun observeSoldListings(userId: Int): Flow<User?>

    /**
     * Loads by a URL string rather than by id.
     */
    suspend fun loadListingByUrl(url: String): ResultState<*>

    suspend fun loadUserListings(): Boolean

    /**
     * When the caller gives no additionalItems, a list with one element is used.
     */
    fun getUserListings(userId: Int, itemIdToExclude: Int, additionalItems: List<String> = listOf("*.*.*.*")): Flow<Collection<ItemListing>>

    suspend fun setListingVisibility(userId: Int, isFavourite: Boolean)
}
