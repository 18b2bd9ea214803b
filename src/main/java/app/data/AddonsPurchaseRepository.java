package app.data;

import com.valdadex.valdadex.data.entities.valdadex.sell.AddonsPurchaseBody;
import com.valdadex.valdadex.data.entities.valdadex.sell.AddonsPurchaseCompleteBody;

import kotlin.coroutines.Continuation;

public interface AddonsPurchaseRepository {
    /**
     * Item ids are strings here. start and complete share the purchaseId; submit takes only the
     * item id.
     */
    Object completeAddonsPurchase(String itemId, String purchaseId, AddonsPurchaseCompleteBody body, Continuation continuation);

    Object startAddonsPurchase(String itemId, String purchaseId, Continuation continuation);

    Object submitAddonsPurchase(String itemId, AddonsPurchaseBody body, Continuation continuation);
}
