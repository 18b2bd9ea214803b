package app.data;

import com.valdadex.valdadex.data.entities.valdadex.sell.EditItemListingBody;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ItemListingRepository {
    Flow getOriginalOrRestartedItemListing(int itemId, List fields);

    Flow observeItemListingBids(int itemId);

    Flow observeItemListingViews(int itemId);

    Flow observeItemListings(List listings);

    Object cancelItemListing(int itemId, Continuation continuation);

    Object deleteItemListings(List listings, Continuation continuation);

    Object loadItemListing(int itemId, Continuation continuation);

    /**
     * relist and restart both take a duration along with the item id.
     */
    Object relistItem(int itemId, int duration, Continuation continuation);

    Object restartItemListing(int itemId, int duration, Continuation continuation);

    /**
     * Takes a string item id, unlike the int ids elsewhere in this interface.
     */
    Object saveItemListing(String itemId, EditItemListingBody body, Continuation continuation);

    Object updateItemListingCategory(int itemId, String value, Continuation continuation);

    Object updateItemListingDescription(int itemId, String value, Continuation continuation);

    /**
     * The price is an int, and the currency is a separate string.
     */
    Object updateItemListingPrice(int itemId, String currency, int price, Continuation continuation);

    Object updateItemListingShipping(int itemId, String value, Continuation continuation);

    Object updateItemListingTitle(int itemId, String value, Continuation continuation);

    /**
     * Bit 2 marks fields as omitted; it becomes the single pattern *.*.*.*. itemId always passes
     * through. A non-null handler throws UnsupportedOperationException.
     */
    static Flow getOriginalOrRestartedItemListing$default(ItemListingRepository itemListingRepository, int itemId, List fields, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOriginalOrRestartedItemListing");
        }
        if ((mask & 2) != 0) {
            fields = CollectionsKt.listOf("*.*.*.*");
        }
        return itemListingRepository.getOriginalOrRestartedItemListing(itemId, fields);
    }
}
