/*
 * Static setter that stores the given FeatureToggleService in a WonPurchasesFragment's
 * configuration field.
 */
package app.injection;

import push.FeatureToggleService;

public abstract class BindingFragmentMembersInjector {
    public static void injectBindingField(WonPurchasesFragment instance, FeatureToggleService toggle) {
        instance.configuration = toggle;
    }
}
