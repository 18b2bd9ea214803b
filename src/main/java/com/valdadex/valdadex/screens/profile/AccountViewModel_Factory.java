/*
 * Builds AccountViewModel instances for Dagger from three repository providers. get() resolves the
 * Valdadex, Contentful and system-messages repositories on each call and hands them to
 * newInstance, which calls the view model's constructor. create wraps the providers without
 * resolving them, so no repository is created until a view model is requested. newInstance can be
 * called directly when the three repositories are already available.
 */
package com.valdadex.valdadex.screens.profile;

import com.valdadex.valdadex.data.repositories.ContentfulRepository;
import com.valdadex.valdadex.data.repositories.SystemMessagesRepository;
import com.valdadex.valdadex.data.repositories.ValdadexRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  /**
   * This provider, like the other two, is stored unresolved; get() is called on it only when a
   * view model is built.
   */
  private final Provider<ValdadexRepository> valdadexRepositoryProvider;

  private final Provider<ContentfulRepository> contentfulRepositoryProvider;

  private final Provider<SystemMessagesRepository> systemMessageRepositoryProvider;

  public AccountViewModel_Factory(Provider<ValdadexRepository> valdadexRepositoryProvider,
      Provider<ContentfulRepository> contentfulRepositoryProvider,
      Provider<SystemMessagesRepository> systemMessageRepositoryProvider) {
    this.valdadexRepositoryProvider = valdadexRepositoryProvider;
    this.contentfulRepositoryProvider = contentfulRepositoryProvider;
    this.systemMessageRepositoryProvider = systemMessageRepositoryProvider;
  }

  @Override
  public AccountViewModel get() {
    // Argument order must match the AccountViewModel constructor: Valdadex repository, then
    // Contentful, then system messages. Swapping two of these would not compile, since each
    // argument has a different type.
    return newInstance(valdadexRepositoryProvider.get(), contentfulRepositoryProvider.get(), systemMessageRepositoryProvider.get());
  }

  /**
   * This is equivalent to the constructor and exists so that callers can build the factory through
   * a static method.
   */
  public static AccountViewModel_Factory create(
      Provider<ValdadexRepository> valdadexRepositoryProvider,
      Provider<ContentfulRepository> contentfulRepositoryProvider,
      Provider<SystemMessagesRepository> systemMessageRepositoryProvider) {
    return new AccountViewModel_Factory(valdadexRepositoryProvider, contentfulRepositoryProvider, systemMessageRepositoryProvider);
  }

  /**
   * This calls the constructor directly with the given repositories and does not use the providers
   * at all.
   */
  public static AccountViewModel newInstance(ValdadexRepository valdadexRepository,
      ContentfulRepository contentfulRepository,
      SystemMessagesRepository systemMessageRepository) {
    return new AccountViewModel(valdadexRepository, contentfulRepository, systemMessageRepository);
  }
}
