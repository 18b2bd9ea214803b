/*
 * Fills a ShippingFragment's divider decoration and selection adapter from two providers.
 * injectMembers asks each provider for one value per call, the divider first and then the adapter,
 * and passes each to a static setter that writes the fragment's field directly. The static setters
 * can also be called on their own with a value that is already built. Because the fields are
 * assigned from this class, they cannot be private in ShippingFragment.
 */
package com.valdadex.valdadex.syi.shipping;

import com.valdadex.valdadex.syi.shipping.components.SimpleDividerItemDecoration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShippingFragment_MembersInjector implements MembersInjector<ShippingFragment> {
  /**
   * The provider itself is kept, not a value, so every injectMembers call resolves the dependency
   * again.
   */
  private final Provider<SimpleDividerItemDecoration> dividerItemDecorationProvider;

  private final Provider<ShippingSelectionAdapter> shippingSelectionAdapterProvider;

  public ShippingFragment_MembersInjector(
      Provider<SimpleDividerItemDecoration> dividerItemDecorationProvider,
      Provider<ShippingSelectionAdapter> shippingSelectionAdapterProvider) {
    this.dividerItemDecorationProvider = dividerItemDecorationProvider;
    this.shippingSelectionAdapterProvider = shippingSelectionAdapterProvider;
  }

  public static MembersInjector<ShippingFragment> create(
      Provider<SimpleDividerItemDecoration> dividerItemDecorationProvider,
      Provider<ShippingSelectionAdapter> shippingSelectionAdapterProvider) {
    return new ShippingFragment_MembersInjector(dividerItemDecorationProvider, shippingSelectionAdapterProvider);
  }

  @Override
  public void injectMembers(ShippingFragment instance) {
    // Whether two fragments share one decoration or get separate ones depends on how the provider
    // is bound, not on this class.
    injectDividerItemDecoration(instance, dividerItemDecorationProvider.get());
    injectShippingSelectionAdapter(instance, shippingSelectionAdapterProvider.get());
  }

  public static void injectDividerItemDecoration(ShippingFragment instance,
      SimpleDividerItemDecoration dividerItemDecoration) {
    // No null check is made here, so a null argument is stored as is.
    instance.dividerItemDecoration = dividerItemDecoration;
  }

  public static void injectShippingSelectionAdapter(ShippingFragment instance,
      ShippingSelectionAdapter shippingSelectionAdapter) {
    instance.shippingSelectionAdapter = shippingSelectionAdapter;
  }
}
