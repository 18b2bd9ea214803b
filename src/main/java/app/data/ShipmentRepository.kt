/*
 * Declares shipment calls: cancel by code returns a ResultState<Unit>, load and update suspend
 * without a result, and observeShipments streams the shipment list.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.models.item.PurchaseShipment
import kotlinx.coroutines.flow.Flow

interface ShipmentRepository {
    suspend fun cancelShipment(code: String): ResultState<Unit>

    suspend fun loadShipment(id: Int)

    fun observeShipments(): Flow<List<PurchaseShipment>>

    suspend fun updateShipment(shipment: PurchaseShipment)
}
