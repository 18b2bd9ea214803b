package app.data;

import com.valdadex.valdadex.data.entities.valdadex.sell.DiscountPurchaseBody;

import kotlin.coroutines.Continuation;

public interface DiscountRepository {
    /**
     * The code applies to an int item id; purchaseDiscount uses a string id.
     */
    Object applyDiscountCode(String code, int itemId, Continuation continuation);

    Object purchaseDiscount(String purchaseId, DiscountPurchaseBody body, Continuation continuation);
}
