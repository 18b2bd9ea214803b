/*
 * Sets the configuration field of an ItemListingFragment by direct assignment.
 */
package app.itemlisting.viewmodel;

import push.FeatureToggleService;

public abstract class TypedFragmentFieldInjector {
  public static void injectConfiguration(ItemListingFragment instance,
      FeatureToggleService object) {
    instance.configuration = object;
  }
}
