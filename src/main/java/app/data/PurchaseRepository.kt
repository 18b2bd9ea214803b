/*
 * Fetches one purchase record by id from the remote API, saves it through the Realm write helper
 * and returns the resulting PurchaseV2. findUser reads the sold-item endpoint and followUser the
 * bought purchase order endpoint. Both return null on any non-success result.
 */
package app.data

import io.realm.kotlin.Realm as j_2
import api.GsonObjectWrapper
import app.core.ResultState
import app.network.ValdadexApi
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.item.purchaseV2
import push.AccountManager

class PurchaseRepository(
    private val remote: ValdadexApi,
    private val accountManager: AccountManager,
    private val realm: j_2,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), UserLookupApi {

    override suspend fun findUser(id: String): PurchaseV2? {

        val response = safeApi {
            remote.getSoldItem(id)
        }

        if (response is ResultState.SuccessState) {

            val json = response.successData ?: return null
            // A success with an empty body or no "data" object returns null before anything is
            // written.
            val data = json.getAsJsonObject("data") ?: return null

            return realm.safeWriteOne {
                purchaseV2(GsonObjectWrapper(data), accountManager)
            }
        }

        return null
    }

    override suspend fun followUser(id: String): PurchaseV2? {

        val response = safeApi {
            remote.getBoughtPurchaseOrder(id)
        }

        if (response is ResultState.SuccessState) {

            val json = response.successData ?: return null
            val data = json.getAsJsonObject("data") ?: return null

            // The mapping is the same as in findUser, so both endpoints must return a "data" shape
            // that purchaseV2 can parse.
            return realm.safeWriteOne {
                purchaseV2(GsonObjectWrapper(data), accountManager)
            }
        }

        return null
    }
}
