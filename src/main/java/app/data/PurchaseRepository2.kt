/*
 * Declares purchase calls keyed by a String id: a flow of result states, a suspending fetch, and a
 * confirmation that takes a PurchaseV2.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.models.item.PurchaseV2
import kotlinx.coroutines.flow.Flow

interface PurchaseRepository2 {
    fun observePurchases(purchaseId: String): Flow<ResultState<*>>

    suspend fun fetchPurchase(id: String): ResultState<*>

    suspend fun confirmPurchase(purchase: PurchaseV2)
}
