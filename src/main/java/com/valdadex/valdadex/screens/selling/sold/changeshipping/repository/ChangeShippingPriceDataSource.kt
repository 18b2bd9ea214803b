/*
 * Contract for changing a sold item's shipping: refresh the stored options for a purchase, observe
 * them as a stream, and submit a new provider and price.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping.repository

import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.screens.selling.sold.changeshipping.entities.PurchaseShippingOptionV2
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow

interface ChangeShippingPriceDataSource {
    /**
     * Returns nothing, so callers read the refreshed options through getShippingOptions.
     */
    suspend fun fetchShippingOptions(purchaseId: String)
    suspend fun getShippingOptions(purchaseId: String): Flow<Resource<List<PurchaseShippingOptionV2>>>
    suspend fun changeShippingPrice(
        purchaseOrderId: String,
        provider: String,
        price: Int
    ): Resource<ValdadexBaseResponse<String>>


}
