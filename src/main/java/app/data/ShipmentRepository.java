package app.data;

import com.valdadex.valdadex.models.item.PurchaseShipment;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ShipmentRepository {
    /**
     * Cancel uses a string shipment id; loadShipment takes an int purchase id.
     */
    Object cancelShipment(String shipmentId, Continuation continuation);

    Object loadShipment(int purchaseId, Continuation continuation);

    Flow observeShipments();

    Object updateShipment(PurchaseShipment shipment, Continuation continuation);
}
