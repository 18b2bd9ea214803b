/*
 * Builds RecommendationsViewModel instances for Dagger. It pulls a ContentRepository and an
 * AccountManager from the stored providers and passes them to the constructor through the static
 * newInstance. create is a static wrapper around the constructor.
 */
package com.valdadex.valdadex.screens.recommendations;

import com.valdadex.valdadex.data.repositories.ContentRepository;
import com.valdadex.valdadex.managers.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RecommendationsViewModel_Factory implements Factory<RecommendationsViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public RecommendationsViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public RecommendationsViewModel get() {
    // Every get() builds a new view model and asks both providers again, content repository first
    // and account manager second.
    return newInstance(contentRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static RecommendationsViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new RecommendationsViewModel_Factory(contentRepositoryProvider, accountManagerProvider);
  }

  public static RecommendationsViewModel newInstance(ContentRepository contentRepository,
      AccountManager accountManager) {
    // Parameter order must follow the view model constructor: the repository first, the account
    // manager second.
    return new RecommendationsViewModel(contentRepository, accountManager);
  }
}
