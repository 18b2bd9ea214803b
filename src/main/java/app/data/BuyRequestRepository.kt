/*
 * Declares one suspending call that sends buy-request data for an item id.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.screens.listing.lordano.entities.BuyRequestData

interface BuyRequestRepository {
    suspend fun submitBuyRequest(itemId: Int, buyRequestData: BuyRequestData): ResultState<*>
}
