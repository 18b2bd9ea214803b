/*
 * Creates ItemListingViewModel objects from runtime arguments plus an injected dependency. get()
 * takes the listing id and preview flag from the caller, fetches a CharityDataSource, and passes
 * all three values to newInstance.
 */
package com.valdadex.valdadex.syi.preview;

import com.valdadex.valdadex.syi.shipping.domain.CharityDataSource;

import javax.inject.Provider;

public final class ItemListingViewModel_Factory {
  private final Provider<CharityDataSource> charityRepositoryProvider;

  public ItemListingViewModel_Factory(Provider<CharityDataSource> charityRepositoryProvider) {
    this.charityRepositoryProvider = charityRepositoryProvider;
  }

  /**
   * itemListingId is a boxed Integer passed through unchecked, so a null reaches the view model as
   * is.
   */
  public ItemListingViewModel get(Integer itemListingId, boolean isPreview) {
    return newInstance(itemListingId, isPreview, charityRepositoryProvider.get());
  }

  public static ItemListingViewModel_Factory create(
      Provider<CharityDataSource> charityRepositoryProvider) {
    return new ItemListingViewModel_Factory(charityRepositoryProvider);
  }

  public static ItemListingViewModel newInstance(Integer itemListingId, boolean isPreview,
      CharityDataSource charityRepository) {
    return new ItemListingViewModel(itemListingId, isPreview, charityRepository);
  }
}
