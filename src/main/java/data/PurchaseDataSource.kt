package data

import com.valdadex.valdadex.models.item.PurchaseV2
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored purchase order with the given id; null while none is stored. The id is matched
 * without regard to case: an order link's id comes lowercased from the link resolver, while the
 * order is stored under the id the server gives it.
 */
class PurchaseDataSource(private val realm: Realm) {
    fun observePurchases(orderId: String): Flow<PurchaseV2?> =
        realm.query(PurchaseV2::class, "id ==[c] $0", orderId).first().asFlow().map { it.obj }
}
