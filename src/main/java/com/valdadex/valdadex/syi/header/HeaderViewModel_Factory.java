/*
 * Builds HeaderViewModel instances for Dagger. Each get() takes a UserDataSource from the held
 * provider and passes it to the constructor.
 */
package com.valdadex.valdadex.syi.header;

import com.valdadex.valdadex.data.repositories.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeaderViewModel_Factory implements Factory<HeaderViewModel> {
  private final Provider<UserDataSource> userRepositoryProvider;

  public HeaderViewModel_Factory(Provider<UserDataSource> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public HeaderViewModel get() {
    // The provider is resolved at call time rather than stored, so the factory keeps no repository
    // of its own.
    return newInstance(userRepositoryProvider.get());
  }

  public static HeaderViewModel_Factory create(Provider<UserDataSource> userRepositoryProvider) {
    return new HeaderViewModel_Factory(userRepositoryProvider);
  }

  /**
   * This path needs no provider: the caller supplies an already-resolved repository.
   */
  public static HeaderViewModel newInstance(UserDataSource userRepository) {
    return new HeaderViewModel(userRepository);
  }
}
