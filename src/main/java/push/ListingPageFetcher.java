/*
 * Kotlin suspend contract that fetches a listing page using a String and an int.
 */
package push;

import com.valdadex.valdadex.models.item.ItemListing;

import kotlin.coroutines.Continuation;

public interface ListingPageFetcher {
    Object fetchListingPage(ItemListing itemListing, String str, int i, Continuation continuation);
}
