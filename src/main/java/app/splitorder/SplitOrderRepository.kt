/*
 * Implements the split-order data source over the API service. fetchOrder loads a purchase order's
 * split status through the base class's safeApiCall. createSplitOrder posts the chosen transaction
 * ids and builds its result from the HTTP response itself.
 */
package app.splitorder

import app.core.ResultState
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.network.ApiService
import com.valdadex.valdadex.data.entities.valdadex.sell.splitorder.SplitPurchaseOrderBody
import java.util.UUID
import javax.inject.Inject

class SplitOrderRepository @Inject constructor(
    private val remote: ApiService,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(
    dependencies = baseDataSourceInject
), SplitOrderDataSource {
    override suspend fun fetchOrder(purchaseOrderId: String): ResultState<*> {
        return safeApiCall {
            remote.getSplitPurchaseOrderStatus(purchaseOrderId)
        }
    }

    override suspend fun createSplitOrder(purchaseOrderId: String, items: List<Int>): ResultState<*> {
        // A new random id is made on each call and sent as newPurchaseOrderId; on success it is
        // returned wrapped in ProfileSection.
        val idempotencyKey = UUID.randomUUID().toString()
        val body = SplitPurchaseOrderBody(
            purchaseOrderId = purchaseOrderId,
            transactionIds = items,
            newPurchaseOrderId = idempotencyKey
        )
        val response = remote.createSplitPurchaseOrder(body)
        // A non-successful response becomes an ErrorState carrying the HTTP message and code.
        return if (response.isSuccessful) {
            ResultState.SuccessState(successData = ProfileSection(idempotencyKey))
        } else ResultState.ErrorState(
            errorMessage = response.message(),
            httpCode = response.code()
        )
    }
}
