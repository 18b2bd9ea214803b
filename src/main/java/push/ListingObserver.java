/*
 * Contract that returns a Flow observing the given ItemListing.
 */
package push;

import com.valdadex.valdadex.models.item.ItemListing;

import kotlinx.coroutines.flow.Flow;

public interface ListingObserver {
    Flow observeListing(ItemListing itemListing);
}
