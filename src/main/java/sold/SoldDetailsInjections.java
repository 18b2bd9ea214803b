/*
 * Static setter that stores a FeatureToggleService in a SoldItemsFragment's configuration field,
 * overwriting any earlier value.
 */
package sold;

import com.valdadex.valdadex.screens.selling.sold.SoldItemsFragment;
import push.FeatureToggleService;

public abstract class SoldDetailsInjections {
    public static void injectDetailsDependency(SoldItemsFragment fragment, FeatureToggleService manager) {
        fragment.configuration = manager;
    }
}
