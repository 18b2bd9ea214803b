/*
 * Keeps the shopping cart in sync between the remote API and the local Realm store. Observation
 * reads cart items from the local DAO, while page loads and the activity feed call the API and
 * emit a single ResultState each. The feed also rewrites the in-cart flag on local listings to
 * match the server before it emits.
 */
package app.data

import app.core.ResultState
import app.core.forEachItem
import app.network.ValdadexApi
import app.prefs.ItemListingQueries
import app.prefs.ShoppingCartDao
import app.realm.util.safeWrite
import com.valdadex.valdadex.data.entities.valdadex.cart.ShoppingCartRequest
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromId
import io.realm.kotlin.Realm
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class ShoppingCartRepository(
    private val realm: Realm,
    private val remote: ValdadexApi,
    private val shoppingCartDao: ShoppingCartDao,
    private val itemListingDao: ItemListingQueries,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), ActivityRepository {

    override fun observeActivity() = shoppingCartDao.observeCartItems()

    /**
     * Emits at most one state and then completes. A success carries no payload, and any state
     * other than success or error becomes LoadingState.
     */
    override suspend fun loadActivityPage(page: Int, pageSize: Int) = callbackFlow {
        val result = safeApiCall {
            remote.addToCart(
                ShoppingCartRequest(page, pageSize)
            )
        }
        if (isActive) {
            trySend(when(result) {
                is ResultState.SuccessState -> ResultState.SuccessState()
                is ResultState.ErrorState -> ResultState.ErrorState(errorMessage = result.errorMessage, errorCode = result.errorCode)
                else -> ResultState.LoadingState
            })
        }
        // Closing here ends the flow after that state. callbackFlow still requires awaitClose,
        // which returns at once because the channel is already closed.
        channel.close()
        awaitClose { channel.close() }
    }

    /**
     * Cold flow: each collector triggers its own getCart call and its own Realm write.
     */
    override val activityFeed: Flow<ResultState<*>> get() = flow {
        with(safeApiCall { remote.getCart() }) {
            val overviewValdadexLink = this.unwrap()?.data?.cartOverviewValdadexLink.orEmpty()
            val items = this.unwrap()?.data?.items.orEmpty()
            // Sync the local in-cart flags with the items the server reports
            realm.safeWrite {
                // Example: server ids A and B with local flags on B and C leave C cleared and B
                // kept. An empty item list clears every flag.
                query(ItemListing::class, "isInShoppingCart == $0", true).forEachItem { itemListing ->
                    itemListing.isInShoppingCart = items.map { it.id }.contains(itemListing.id)
                }
                items.forEach { item ->
                    itemListingFromId(item.id).also { it.isInShoppingCart = true }
                }
            }
            // Success carries the overview link, or an empty string when the response has none.
            emit(when(this) {
                is ResultState.SuccessState -> ResultState.SuccessState(overviewValdadexLink)
                is ResultState.ErrorState -> ResultState.ErrorState(errorMessage = this.errorMessage, errorCode = this.errorCode)
                else -> ResultState.LoadingState
            })
        }
    }
}
