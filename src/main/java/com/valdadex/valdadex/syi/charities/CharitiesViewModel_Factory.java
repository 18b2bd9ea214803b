/*
 * Builds CharitiesViewModel instances by resolving a CharityManager from the held provider on each
 * get() call and passing it to the constructor. create only wraps a provider and resolves nothing;
 * newInstance builds straight from a manager the caller already has.
 */
package com.valdadex.valdadex.syi.charities;

import com.valdadex.valdadex.managers.CharityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CharitiesViewModel_Factory implements Factory<CharitiesViewModel> {
  private final Provider<CharityManager> charityManagerProvider;

  public CharitiesViewModel_Factory(Provider<CharityManager> charityManagerProvider) {
    this.charityManagerProvider = charityManagerProvider;
  }

  @Override
  public CharitiesViewModel get() {
    // The manager is looked up anew on every call, so whether view models share one depends on how
    // that provider is bound.
    return newInstance(charityManagerProvider.get());
  }

  public static CharitiesViewModel_Factory create(
      Provider<CharityManager> charityManagerProvider) {
    return new CharitiesViewModel_Factory(charityManagerProvider);
  }

  public static CharitiesViewModel newInstance(CharityManager charityManager) {
    return new CharitiesViewModel(charityManager);
  }
}
