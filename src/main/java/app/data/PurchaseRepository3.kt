/*
 * Buys a discount through the remote API as a flow and records discount refunds locally in Realm.
 * purchaseDiscount emits a loading state, then the single result of the authenticated call;
 * applyDiscountCode appends a refund entry to a stored purchase inside a write.
 */
package app.data

import app.core.ResultState
import app.network.ValdadexApi
import app.realm.util.safeWrite
import com.valdadex.valdadex.data.entities.valdadex.sell.DiscountPurchaseBody
import com.valdadex.valdadex.models.item.PurchaseRefund
import com.valdadex.valdadex.models.item.PurchaseV2
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import java.util.Date

class PurchaseRepository3(
    private val remote: ValdadexApi,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject),
    DiscountRepository {
    override suspend fun purchaseDiscount(
        id: String,
        body: DiscountPurchaseBody,
    ): Flow<ResultState<*>> =
        callbackFlow {
            // Each send is guarded by isActive, so nothing is offered after the collector has
            // cancelled.
            if (isActive) trySend(ResultState.LoadingState)
            val result =
                callWithAuth {
                    remote.createDiscount(id, body)
                }
            if (isActive) trySend(result)
            // callbackFlow fails if its block returns without awaitClose, so this suspends until
            // the collector stops; the flow does not complete on its own after the two emissions.
            awaitClose { channel.close() }
        }

    override suspend fun applyDiscountCode(
        id: String,
        amount: Int,
    ) {
        realm.safeWrite {
            // If no purchase has this id, or its refunds list is null, nothing is added.
            query(PurchaseV2::class, "id == \$0", id).first().find()
                ?.let {
                    it.refunds?.add(
                        copyToRealm(
                            PurchaseRefund().apply {
                                this.amount = amount
                                created = Date()
                            },
                            UpdatePolicy.ALL,
                        ),
                    )
                }
        }
    }
}
