package app.data;

import com.valdadex.valdadex.screens.listing.lordano.entities.BuyRequestData;

import kotlin.coroutines.Continuation;

public interface BuyRequestRepository {
    /**
     * Sends buy-request data for one int item id; suspends until done.
     */
    Object submitBuyRequest(int itemId, BuyRequestData buyRequestData, Continuation continuation);
}
