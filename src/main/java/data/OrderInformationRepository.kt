/*
 * Fetches one order by id from either the sold or the bought endpoint and writes a successful
 * response into Realm through purchaseV2. It then hands the unchanged result back to the caller.
 * The two public methods differ only in the path they pass to fetch, so the storing and returning
 * steps are shared.
 */
package data

import api.GsonObjectWrapper
import app.core.ResultState
import app.data.HttpClient
import app.push.PromptController
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.item.purchaseV2
import io.realm.kotlin.Realm
import push.AccountManager

/**
 * Fetches one order for the order information screen and stores it; the screen reads it back
 * through PurchaseDataSource.
 */
class OrderInformationRepository(
    private val legacyRepository: HttpClient,
    private val accountManager: AccountManager,
    private val realm: Realm,
) {
    suspend fun fetchSoldOrder(orderId: String): ResultState<*> = fetch("sell/sold-v2/$orderId")

    suspend fun fetchPurchasedOrder(orderId: String): ResultState<*> = fetch("buy/bought/$orderId")

    private suspend fun fetch(url: String): ResultState<*> {
        val result = legacyRepository.get(url)
        // Any non-success result skips the write and goes back as is.
        if (result is ResultState.SuccessState<*>) {
            // The safe cast passes null to getDataObject when the success data is not a
            // GsonObjectWrapper.
            val data = PromptController.getDataObject(result.successData as? GsonObjectWrapper)
            realm.safeWrite { purchaseV2(data, accountManager) }
        }
        return result
    }
}
