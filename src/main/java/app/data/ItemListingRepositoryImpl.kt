/*
 * Combines a local Realm store, read through ItemListingQueries, with remote listing calls made
 * through ListingRemoteApi. Read methods hand back Flows from the local store, so screens update
 * whenever stored listings change. loadItemListing fetches a listing remotely and saves it. If the
 * server answers with a different id, the old listing is linked to the new one, and
 * getOriginalOrRestartedItemListing later follows that link. Most write operations go through
 * callWithAuth and turn the ResultState into a Boolean or String result, using defaultErrorMessage
 * when the error message is empty.
 */
package app.data

import app.core.ResultState
import app.core.firstValue
import app.core.forEachItem
import app.language.TranslationPolicy
import app.log.recordError
import app.network.ListingRemoteApi
import app.prefs.ItemListingQueries
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.data.entities.valdadex.listing.description.DescriptionTranslationResponseData
import com.valdadex.valdadex.data.entities.valdadex.messaging.PurchaseOfferCounterBody
import com.valdadex.valdadex.data.entities.valdadex.sell.EditItemListingBody
import com.valdadex.valdadex.data.entities.valdadex.listing.offer.OfferResponse
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromId
import com.valdadex.valdadex.models.item.readAllowedValuesFromRelistedAuction
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import push.AccountManager
import push.ItemListingFetcher

/**
 * Implementation of [ItemListingRepository] that combines the local [ItemListingQueries]
 * and the remote [ListingRemoteApi].
 */
class ItemListingRepositoryImpl(
    private val realm: Realm,
    private val local: ItemListingQueries,
    private val remote: ListingRemoteApi,
    private val itemListingManager: ItemListingFetcher,
    private val languageManager: TranslationPolicy,
    private val accountManager: AccountManager,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), ItemListingRepository {

    override fun getOriginalOrRestartedItemListing(itemListingId: Int, bids: List<String>): Flow<ItemListing?> {
        // transformLatest cancels the inner child-flow collection whenever the original listing
        // emits again, so clearing the restart link switches output back to the original. Example:
        // listing 10 with restartedChildId 25 and hasRestartedChild true streams listing 25;
        // otherwise listing 10 itself is emitted.
        return local.itemListingFlow(itemListingId, bids).transformLatest { itemListing ->
            val restartedChildId = itemListing?.restartedChildId ?: 0
            // Both conditions must hold; a null listing gives a child id of 0 and falls through to
            // emitting null.
            if (restartedChildId > 0 && itemListing?.hasRestartedChild == true) {
                emitAll(local.itemListingFlow(restartedChildId, bids))
            } else {
                emit(itemListing)
            }
        }
    }

    override suspend fun loadItemListing(itemListingId: Int): ResultState<ItemListing?> {
        var itemListing: ItemListing? = null
        // The auto-translate flag is sent as 1 or 0 depending on whether automatic translation is
        // currently needed.
        val response = callWithAuth {
           remote.getItemListing(
                itemListingId = itemListingId,
                autoTranslate = if (languageManager.isAutomaticTranslationNeeded()) 1 else 0
            )
        }

        if (response is ResultState.SuccessState) {
            val data = response.toDomainError()
            // The id actually returned may differ from the one requested; the default of 0 applies
            // when the response has no "id".
            val newId = data.getInt("id", 0)
            val isNewId = itemListingId != newId

            // The response is always saved under its own id. The original id is only touched in
            // the relist branch below.
            itemListing = local.saveItemListing(data)

            // A different id in the response means the listing was relisted: link the original and mark it ended
            if (isNewId) {
                // Example: requesting 10 and receiving id 25 saves listing 25, then sets listing
                // 10's restartedChildId to 25 and its state to ended. That is the link
                // getOriginalOrRestartedItemListing follows.
                realm.safeWrite {
                    itemListingFromId(itemListingId).apply {
                        restartedChildId = newId
                        stateString = ItemListing.ApiState.ended.toString()
                        readAllowedValuesFromRelistedAuction(this, data, accountManager)
                    }
                }
            }
        } else if (response.httpCode == 404) {
            // The listing no longer exists remotely, so the cached copy is marked as removed
            itemListing = realm.safeWriteOne {
               // The returned listing is the cached record marked as removed. The caller still
               // receives the error state below.
               itemListingFromId(itemListingId).apply {
                   markAsRemoved(this@safeWriteOne)
               }
            }
        }
        // This also logs when the request failed with a code other than 404, since nothing is
        // saved in that case.
        if (itemListing == null) {
            recordError(
                error = Exception("ItemListingManager.fetchItemListing() could not " +
                        "create itemListing from json: ${response.data}")
            )
        }
        // A success may carry a null listing. Any non-success is cast to ErrorState and returned
        // as is.
        return if (response.isSuccess) {
            ResultState.SuccessState(itemListing)
        } else {
            response as ResultState.ErrorState
        }
    }

    override fun observeItemListings(itemListingIds: List<Int>): Flow<List<ItemListing>> {
        return local.itemListingsByIds(itemListingIds)
    }

    /**
     * Returns the server's error message on ErrorState. A null result means the call did not end
     * in an error state.
     */
    override suspend fun saveItemListing(itemListingId: String, editItemListingBody: EditItemListingBody): String? {
        val response = callWithAuth { remote.editItemListing(itemListingId, editItemListingBody) }
        return when (response) {
            is ResultState.ErrorState -> response.errorMessage
            else -> null
        }
    }

    /**
     * Nothing is deleted from Realm here. Each listing whose id is in the list has
     * removeFromWishlist called inside one write transaction. Ids with no stored listing match
     * nothing, and an empty list does no work.
     */
    override suspend fun deleteItemListings(itemListingIds: List<Int>) {
        realm.safeWrite {
            query<ItemListing>("id IN $0", itemListingIds).forEachItem {
                it.removeFromWishlist(this)
            }
        }
    }

    override fun observeItemListingBids(id: Int): Flow<ItemListing> {
        // Null emissions (no stored listing yet) are dropped, so collectors only ever see listings.
        return local.itemListingFlow(id).filterNotNull()
    }

    /**
     * The id and new description are sent to remote.acceptOffer. Success maps to true. Any other
     * state becomes an ErrorState carrying the response message, or the default message when that
     * is empty.
     */
    override suspend fun updateItemListingDescription(itemListingId: Int, newDescription: String): ResultState<Boolean> {
        val response = callWithAuth { remote.acceptOffer(itemListingId, newDescription) }
        return when (response) {
            is ResultState.SuccessState -> ResultState.SuccessState<Boolean>(true)
            else -> ResultState.ErrorState(errorMessage = response.message.ifEmpty { defaultErrorMessage() })
        }
    }

    override suspend fun updateItemListingPrice(
        itemListingId: Int,
        buyerId: String,
        newPrice: Int
    ): ResultState<Boolean> {
        // The new price is wrapped in a PurchaseOfferCounterBody and sent through
        // remote.counterOffer for the given buyer.
        val response = callWithAuth {
            remote.counterOffer(itemListingId, buyerId, offerCounterRequest = PurchaseOfferCounterBody(newPrice))
        }
        return when (response) {
            is ResultState.SuccessState -> ResultState.SuccessState<Boolean>(true)
            else -> ResultState.ErrorState(errorMessage = response.message.ifEmpty { defaultErrorMessage() })
        }
    }

    override suspend fun updateItemListingShipping(itemListingId: Int, body: String): ResultState<Boolean> {
        // Same success and error mapping as the other update methods, applied to
        // remote.declineOffer.
        val response = callWithAuth { remote.declineOffer(itemListingId, body) }
        return when (response) {
            is ResultState.SuccessState -> ResultState.SuccessState<Boolean>(true)
            else -> ResultState.ErrorState(errorMessage = response.message.ifEmpty { defaultErrorMessage() })
        }
    }

    override suspend fun updateItemListingCategory(itemListingId: Int, body: String): ResultState<Boolean> {
        // Same mapping, applied to remote.acceptCounterOffer.
        val response = callWithAuth { remote.acceptCounterOffer(itemListingId, body) }
        return when (response) {
            is ResultState.SuccessState -> ResultState.SuccessState<Boolean>(true)
            else -> ResultState.ErrorState(errorMessage = response.message.ifEmpty { defaultErrorMessage() })
        }
    }

    override suspend fun updateItemListingTitle(itemListingId: Int, body: String): ResultState<Boolean> {
        // Same mapping, applied to remote.declineCounterOffer.
        val response = callWithAuth { remote.declineCounterOffer(itemListingId, body) }
        return when (response) {
            is ResultState.SuccessState -> ResultState.SuccessState<Boolean>(true)
            else -> ResultState.ErrorState(errorMessage = response.message.ifEmpty { defaultErrorMessage() })
        }
    }

    override suspend fun cancelItemListing(itemListingId: Int): ResultState<Boolean> {
        val response = callWithAuth { remote.markAsUnavailable(itemListingId, itemListingId) }
        return when (response) {
            is ResultState.SuccessState -> ResultState.SuccessState<Boolean>(true)
            else -> ResultState.ErrorState(errorMessage = response.message.ifEmpty { defaultErrorMessage() })
        }
    }

    override suspend fun relistItem(itemListingId: Int, paymentId: Int): ResultState<*> {
        // The call runs on the IO dispatcher with retries, and the response is unwrapped to its
        // data after leaving that context.
        return withContext(Dispatchers.IO) {
            callWithRetry {
                remote.getPaymentCalculation(itemListingId, paymentId)
            }
        }.unwrapResponse()
    }

    /**
     * On success the result is the id of the OfferResponse in the unwrapped data. If the data is
     * not an OfferResponse, or has no id, the success carries an empty string.
     */
    override suspend fun restartItemListing(itemListingId: Int, shippingCalculationId: Int): ResultState<String> {
        val response = callWithAuth { remote.makeOffer(itemListingId, shippingCalculationId) }
        return when (response) {
            is ResultState.SuccessState -> ResultState.SuccessState((response.unwrapResponse().data as? OfferResponse)?.id.orEmpty())
            else -> ResultState.ErrorState(errorMessage = response.message.ifEmpty { defaultErrorMessage() })
        }
    }

    /**
     * Emits at most one value: the fetched item, or null on failure. The flow then stays open
     * without further updates until the collector cancels.
     */
    override fun observeItemListingViews(itemListingId: Int): Flow<ItemListing?> {
        return callbackFlow {
            val apiResponse = itemListingManager.fetchItemListing(itemId = itemListingId)
            // Skips sending if the collector was cancelled while the fetch was running.
            if (isActive) {
                if (apiResponse.success) {
                    trySend(apiResponse.item)
                } else {
                    trySend(null)
                }
            }
            // callbackFlow fails with IllegalStateException if its block finishes without
            // awaitClose, so this suspends until collection ends.
            awaitClose { channel.close() }
        }
    }

    /**
     * Emits LoadingState first, then one result: SuccessState with the translation data, or a bare
     * ErrorState. The data is null if the unwrapped data is not a
     * DescriptionTranslationResponseData. The flow stays open until cancelled.
     */
    fun translateDescription(itemListingId: Int,
                             toLanguageCode: String, fromLanguageCode: String): Flow<ResultState<DescriptionTranslationResponseData?>> {
        return callbackFlow {
            if (isActive) {
                trySend(ResultState.LoadingState)
            }

            val response = callWithAuth {
                remote.getDescriptionTranslation(itemListingId, toLanguageCode, fromLanguageCode)
            }

            // The second check covers cancellation during the network call, so nothing is sent to
            // a closed collector.
            if (isActive) {
                if (response is ResultState.SuccessState) {
                    trySend(ResultState.SuccessState(successData = response.unwrapResponse().data as? DescriptionTranslationResponseData))
                } else {
                    trySend(ResultState.ErrorState())
                }
            }
            awaitClose { channel.close() }
        }
    }

    suspend fun hasBidOnListing(itemListing: ItemListing): Boolean {
        // Without a signed-in user the answer is false, and the database is never queried.
        if (accountManager.getCurrentUser() == null) {
            return false
        }
        // Counts bids on this listing whose user is flagged isMe and takes the first emitted
        // count. A missing count reads as false. Example: a count of 2 gives true, and 0 gives
        // false.
        return realm.query<Bid>("itemListing.id = $0 AND user.isMe = $1",
            itemListing.id, true)
            .count().firstValue()?.let { count -> count > 0 } == true
    }

}
