/*
 * Declares discount calls: applying a code by id and amount returns nothing, while a purchase
 * returns a flow of result states.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.data.entities.valdadex.sell.DiscountPurchaseBody
import kotlinx.coroutines.flow.Flow

interface DiscountRepository {
    suspend fun applyDiscountCode(id: String, amount: Int)

    suspend fun purchaseDiscount(id: String, body: DiscountPurchaseBody): Flow<ResultState<*>>
}
