/*
 * Sends a buy request for an item listing and turns the outcome into a ResultState.
 * submitBuyRequest runs the API call through callWithAuth from BaseDataSource. An ErrorState is
 * rebuilt with its message, code and title. Any other result first asks the fetcher to reload that
 * listing, then returns a SuccessState that carries the payment link from the response body, along
 * with the response's title and message.
 */
package app.data

import app.core.ResultState
import app.network.ValdadexApi
import app.prefs.ItemListingQueries
import push.ItemListingFetcher
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.screens.listing.lordano.entities.BuyRequestData
import com.valdadex.valdadex.screens.listing.lordano.entities.BuyResponseData

class CommitBuyRepository(
    private val itemLocalDataSource: ItemListingQueries,
    private val remoteDataSource: ValdadexApi,
    private val itemRemoteDataSource: ItemListingFetcher,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), BuyRequestRepository {

    override suspend fun submitBuyRequest(itemId: Int, buyRequestData: BuyRequestData): ResultState<*> {
        val response = callWithAuth {
            remoteDataSource.buyItem(
                itemListingId = itemId,
                data = buyRequestData
            )
        }

        return when (response) {
            is ResultState.ErrorState -> ResultState.ErrorState(
                response.errorMessage,
                response.errorCode,
                response.errorTitle
            )
            else -> {
                // The listing is reloaded before the success result is built, so the reload also
                // happens when the body holds no payment link.
                itemRemoteDataSource.fetchItemListing(itemId)

                // Generic types are erased, so only ValdadexBaseResponse is checked here. Null data
                // gives a null paymentLink.
                val data = response.data as ValdadexBaseResponse<BuyResponseData>?
                val paymentLink = data?.data?.paymentValdadexLink

                ResultState.SuccessState(
                    paymentLink,
                    title = response.title,
                    message = response.message
                )
            }
        }
    }

}
