/*
 * Builds NearMeViewModel instances for Dagger. get() asks the ContentRepository provider for a
 * repository on each call and passes it to newInstance, which calls the constructor. create only
 * wraps the provider, and newInstance can be used directly when a repository is already at hand.
 */
package com.valdadex.valdadex.screens.nearby;

import com.valdadex.valdadex.data.repositories.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NearMeViewModel_Factory implements Factory<NearMeViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  public NearMeViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public NearMeViewModel get() {
    // A fresh provider lookup on each call means each view model gets whatever repository the
    // provider returns then.
    return newInstance(contentRepositoryProvider.get());
  }

  public static NearMeViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider) {
    return new NearMeViewModel_Factory(contentRepositoryProvider);
  }

  public static NearMeViewModel newInstance(ContentRepository contentRepository) {
    return new NearMeViewModel(contentRepository);
  }
}
