/*
 * Entry point with one method, which injects a SoldItemsFragment.
 */
package sold;

import com.valdadex.valdadex.screens.selling.sold.SoldItemsFragment;

public interface SoldDetailsInjector {
    void injectSoldDetails(SoldItemsFragment soldDetails);
}
