package app.data;

import com.valdadex.valdadex.models.item.PurchaseV2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PurchaseRepository2 {
    /**
     * Keyed by a string purchase id, not an int.
     */
    Flow observePurchases(String purchaseId);

    Object fetchPurchase(String purchaseId, Continuation continuation);

    Object confirmPurchase(PurchaseV2 purchase, Continuation continuation);
}
