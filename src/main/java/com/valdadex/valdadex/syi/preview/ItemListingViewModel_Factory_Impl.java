/*
 * Adapts ItemListingViewModel_Factory to the ItemListingViewModel.Factory interface. Callers
 * supply the id and preview flag through create(), and the delegate adds the charity data source.
 */
package com.valdadex.valdadex.syi.preview;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ItemListingViewModel_Factory_Impl implements ItemListingViewModel.Factory {
  private final ItemListingViewModel_Factory delegateFactory;

  ItemListingViewModel_Factory_Impl(ItemListingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ItemListingViewModel create(Integer itemListingId, boolean isPreview) {
    return delegateFactory.get(itemListingId,isPreview);
  }

  public static Provider<ItemListingViewModel.Factory> create(
      ItemListingViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get() on the returned provider yields the
    // same object.
    return InstanceFactory.create(new ItemListingViewModel_Factory_Impl(delegateFactory));
  }
}
