/*
 * Fetches commission fee data from the remote API, stores the parsed JSON response in Realm and
 * reports the outcome as a ResultState. fetchFeedPage returns a single result and
 * observeFilteredFeed streams LoadingState followed by one final state, while observeFeed reads a
 * stored record back from Realm. The two network paths build the stored record from the same JSON
 * wrapping but pass different key fields to commissionResponse.
 */
package app.data

import api.GsonObjectWrapper
import app.core.ResultState
import com.google.gson.JsonObject
import app.core.asObjectFlow
import app.network.ValdadexApi
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.models.CommissionResponse
import com.valdadex.valdadex.models.commissionResponse
import io.realm.kotlin.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import retrofit2.awaitResponse

class CommissionRepository(
    private val realm: Realm,
    private val remote: ValdadexApi,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject),
    SearchFeedRepository {

    override suspend fun fetchFeedPage(categoryId: Int, price: Int): ResultState<CommissionResponse> {
        // The call runs on the IO dispatcher. safeApiCall wraps the response into a ResultState,
        // so the when below only sees success, error or some other state, which becomes the
        // generic unknown-error message.
        val response = withContext(Dispatchers.IO) { safeApiCall { remote.getCommissionFeeForItem(categoryId, price).awaitResponse() } }
        return when (response) {
            is ResultState.SuccessState -> {
                // The JSON body is mapped by commissionResponse inside a Realm write. Only price
                // is passed here, with categoryId and itemType given as null, unlike
                // observeFilteredFeed.
                ResultState.SuccessState(
                    realm.safeWriteOne { commissionResponse(GsonObjectWrapper(response.successData as JsonObject?), null, price, null) }
                )
            }

            is ResultState.ErrorState -> ResultState.ErrorState(errorMessage = response.message)
            else -> ResultState.ErrorState(errorMessage = unknownErrorMessage())
        }
    }

    /**
     * Takes the first stored CommissionResponse whose categoryId, itemType and price all match.
     * Null emissions are dropped, so collectors only ever receive a stored record.
     */
    override fun observeFeed(categoryId: Int, itemType: String, price: Int): Flow<CommissionResponse> {
        return realm.query(
            CommissionResponse::class,
            "categoryId == $0 AND itemType == $1 AND price == $2",
            categoryId, itemType, price
        ).first().asObjectFlow()
            .filterNotNull()
    }

    override fun observeFilteredFeed(
        categoryId: Int,
        itemType: String,
        price: Int,
        productType: String,
        companyName: String
    ): Flow<ResultState<CommissionResponse>> = callbackFlow {
        // Each trySend is guarded by isActive and its result is ignored, so a cancelled collector
        // simply misses the value.
        if (isActive) {
            trySend(ResultState.LoadingState)
        }

        // Unlike fetchFeedPage, this call is not moved to Dispatchers.IO and runs in the flow
        // producer's context.
        when (val response = safeApiCall { remote.getCommissionFee(categoryId, itemType, price, productType, companyName).awaitResponse() }) {
            is ResultState.SuccessState -> {
                // Here the request's categoryId, price and itemType are all handed to
                // commissionResponse along with the JSON.
                val data = realm.safeWriteOne { commissionResponse(GsonObjectWrapper(response.successData as JsonObject?), categoryId, price, itemType) }
                if (isActive) {
                    trySend(ResultState.SuccessState(data))
                }
            }

            is ResultState.ErrorState -> {
                if(isActive){
                    trySend(ResultState.ErrorState(errorMessage = response.message))
                }
            }

            else -> {
                if(isActive){
                    trySend(ResultState.ErrorState(errorMessage = unknownErrorMessage()))
                }
            }
        }
        // Keeps the flow open after its single result until the collector cancels. callbackFlow
        // throws if its block returns without awaitClose.
        awaitClose { channel.close() }
    }
}
