/*
 * Static setters that each store one dependency in a SoldFragment field: a SystemMessageSink in
 * tracker, a FeatureToggleService in navigator and a TimeChangeHandler in optInManager, each call
 * replacing any earlier value.
 */
package sold;

import com.valdadex.valdadex.screens.selling.sold.SoldFragment;
import app.data.SystemMessageSink;
import push.FeatureToggleService;
import push.TimeChangeHandler;

public abstract class SoldFragmentInjections {
    public static void injectPaymentDependency(SoldFragment fragment, SystemMessageSink dep) {
        fragment.tracker = dep;
    }

    public static void injectShippingDependency(SoldFragment fragment, FeatureToggleService dep) {
        fragment.navigator = dep;
    }

    public static void injectListingDependency(SoldFragment fragment, TimeChangeHandler dep) {
        fragment.optInManager = dep;
    }
}
