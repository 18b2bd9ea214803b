package data

import com.valdadex.valdadex.models.item.PurchaseV2
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The stored purchase order with the given id; null while none is stored. */
class PurchaseDataSource(private val realm: Realm) {
    fun observePurchases(orderId: String): Flow<PurchaseV2?> =
        realm.query(PurchaseV2::class, "id == $0", orderId).first().asFlow().map { it.obj }
}
