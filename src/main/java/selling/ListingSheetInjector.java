/*
 * Declares injectListing, which ListingSheetBase.inject calls with a SellingFragment.
 */
package selling;

import com.valdadex.valdadex.screens.selling.SellingFragment;

public interface ListingSheetInjector {
    void injectListing(SellingFragment sellingFragment);
}
