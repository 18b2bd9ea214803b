/*
 * Entry point with one method, which injects a SoldFragment.
 */
package sold;

import com.valdadex.valdadex.screens.selling.sold.SoldFragment;

public interface SoldFragmentInjector {
    void injectSoldFragment(SoldFragment fragment);
}
