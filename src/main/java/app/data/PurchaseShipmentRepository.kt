/*
 * Fetches pages of shipments from the remote API under auth, handles them in a Realm write, and
 * exposes matching Realm records as a flow. loadShipment makes the network call on the IO
 * dispatcher, then passes the parsed array to writeShipmentIds. observeShipments and the
 * first-page cleanup use the same filter, so the cleanup only touches records that observers can
 * see.
 */
package app.data

import api.GsonArrayWrapper
import com.valdadex.valdadex.models.item.PurchaseShipment
import com.valdadex.valdadex.models.item.purchaseShipment
import app.core.ResultState
import app.core.observeFlow
import app.realm.util.safeWrite
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiService

class PurchaseShipmentRepository(
    private val remote: ApiService,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject), ShipmentRepository {

    override suspend fun loadShipment(id: Int) {
        val result = withContext(Dispatchers.IO) {
            // The page index becomes an offset with a fixed size of 25, so id 2 requests offset 50
            // and limit 25.
            callWithAuth { remote.getShipmentsWithQrCodes(id * 25, 25) }
        }

        // Any non-success result returns without touching Realm, so stored shipments stay as they
        // were.
        if (result !is ResultState.SuccessState) return

        val d = result.toDomain()
        writeShipmentIds(d, id)
    }

    override suspend fun updateShipment(shipment: PurchaseShipment) {
        realm.safeWrite {
            val managed = findLatest(shipment)
            if (managed != null) {
                delete(managed)
            }
        }
    }

    override fun observeShipments() = realm
        .query<PurchaseShipment>("shippingCode != nil OR qrCode.imageUrl != nil")
        .observeFlow()

    override suspend fun cancelShipment(code: String): ResultState<Unit> =
        callWithAuth {
            remote.cancelShipment(code)
        }.unwrapResponse().let { if (it is ResultState.SuccessState) ResultState.SuccessState(Unit, it.httpCode, it.code, it.message) else it as ResultState.ErrorState }

    private fun MutableRealm.collectShipmentIds(d: GsonArrayWrapper): MutableList<String> {
        val ids = mutableListOf<String>()
        purchaseShipment(d).forEach { shipment ->
            ids.add(shipment.id)
        }
        return ids
    }

    private suspend fun writeShipmentIds(d: GsonArrayWrapper, id: Int) {
        realm.safeWrite {
            // Only page 0 prunes. For example, if stored ids are {a,b,c} and the response holds
            // {b,c,d}, only a is deleted. Later pages hold just a slice of the data, so pruning
            // against them would delete records from other pages.
            if (id == 0) {
                // On the first page, remove stored shipments that the response no longer contains
                val existing = query<PurchaseShipment>("shippingCode != nil OR qrCode.imageUrl != nil")
                    .find().mapTo(mutableListOf()) { it.id }

                val updated = collectShipmentIds(d)
                delete(query<PurchaseShipment>("id IN $0", existing - updated.toSet()))
            } else {
                collectShipmentIds(d)
            }
        }
    }
}
