/*
 * Reads and updates PurchaseV2 records in a local Realm, exposing single lookups and observation
 * flows through QueryFlows. Purchases are matched by id, or by the id of an item in their rows.
 * The shipped update first sets the flag locally, then sends it to the selling repository, and
 * sets the local flag back if that call returns an error.
 */
package app.data

import app.core.QueryFlows
import app.core.ResultState
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.models.item.PurchaseV2
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmSingleQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import push.SellingRepository

class PurchaseRepositoryImpl(private val realm: Realm, private val sellingManager: SellingRepository) :
    PurchaseRepository2 {

    private fun findPurchaseById(id: String): RealmSingleQuery<PurchaseV2> {
        return realm.query(PurchaseV2::class, "id == $0", id).first()

    }

    override suspend fun fetchPurchase(id: String): ResultState<*> {
        return ResultState.SuccessState(QueryFlows.runQueryOnIo(findPurchaseById(id)))
    }

    override fun observePurchases(purchaseId: String): Flow<ResultState<*>> {
        return QueryFlows.observeOne(findPurchaseById(purchaseId))
    }

    override suspend fun confirmPurchase(purchase: PurchaseV2) {
        realm.safeWrite {
            // When copyToRealmOrNull returns an object, both shipping-booked flags are cleared
            // inside the same write; when it returns null, nothing is changed.
            this.copyToRealmOrNull(purchase)?.apply {
                state?.shippingBooked = false
                state?.shippingBookedWithIntegratedShipment = false
            }
        }
    }

    fun observePurchaseByRowId(rowId: Int): Flow<ResultState<*>> {
        return realm.query(PurchaseV2::class, "rows.item.id == $0", rowId)
            .let { QueryFlows.observeAll(it) }
    }

    suspend fun updateShippedStatus(purchaseId: String, shipped: Boolean): Flow<ResultState<*>> {
        return flow {
            // Holds the purchase found by id, or null when none matches; its shipped flag is
            // already set before the server call below.
            val purchaseUpdated = realm.safeWriteOne {
                this.query(PurchaseV2::class, "id == $0", purchaseId)
                    .first().find()
                    ?.apply { state?.shipped = shipped }
            }
            withContext(Dispatchers.IO) {
                sellingManager.fetchShippedSold(purchaseId, shipped)
            }.also { result ->
                when (result) {
                    is ResultState.ErrorState -> {
                        // Undo the local shipped flag when the server update fails
                        realm.safeWrite {
                            this.copyToRealmOrNull(purchaseUpdated)?.apply { state?.shipped = !shipped }
                        }
                        // After the local revert, a success state is emitted here as well.
                        emit(ResultState.SuccessState<Any>())
                    }
                    is ResultState.SuccessState<*> -> {
                        emit(ResultState.SuccessState<Any>())
                    }
                    is ResultState.LoadingState -> {
                        emit(ResultState.LoadingState)
                    }
                    else -> {}
                }
            }
        }
    }

}
