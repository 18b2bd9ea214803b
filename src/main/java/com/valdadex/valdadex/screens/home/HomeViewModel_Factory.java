/*
 * Builds HomeViewModel instances from nine Providers that are held from construction. get pulls
 * one value from every provider and passes them to newInstance, which calls the HomeViewModel
 * constructor in a fixed parameter order. create is a static alternative to the constructor. Each
 * get call asks every provider again and builds a new view model, so whether dependencies are
 * shared across view models depends on how the providers are scoped.
 */
package com.valdadex.valdadex.screens.home;

import com.valdadex.valdadex.backgroundwork.FetchHelper;
import com.valdadex.valdadex.data.repositories.ContentRepository;
import com.valdadex.valdadex.data.repositories.SystemMessagesRepository;
import com.valdadex.valdadex.data.repositories.ValdadexRepository;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.AdjustTrackingManager;
import com.valdadex.valdadex.managers.PushNotificationManager;
import com.valdadex.valdadex.screens.live.LiveDataSource;
import com.valdadex.valdadex.screens.evbeno.EvbeNoDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FetchHelper> fetchHelperProvider;

  private final Provider<ValdadexRepository> valdadexRepositoryProvider;

  // Fills the systemMessageRepository parameter of newInstance with a SystemMessagesRepository.
  private final Provider<SystemMessagesRepository> systemMessageRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  // Holds a LiveDataSource, which newInstance receives as its liveRepository parameter.
  private final Provider<LiveDataSource> liveRepositoryProvider;

  private final Provider<AdjustTrackingManager> adjustTrackingManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  // Holds an EvbeNoDataSource, which newInstance receives as its evbeNoRepository parameter.
  private final Provider<EvbeNoDataSource> evbeNoRepositoryProvider;

  // Only stores the providers, so creating the factory resolves no dependency. Every parameter
  // type differs, so swapped arguments fail to compile.
  public HomeViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<FetchHelper> fetchHelperProvider,
      Provider<ValdadexRepository> valdadexRepositoryProvider,
      Provider<SystemMessagesRepository> systemMessageRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<LiveDataSource> liveRepositoryProvider,
      Provider<AdjustTrackingManager> adjustTrackingManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<EvbeNoDataSource> evbeNoRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.fetchHelperProvider = fetchHelperProvider;
    this.valdadexRepositoryProvider = valdadexRepositoryProvider;
    this.systemMessageRepositoryProvider = systemMessageRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
    this.adjustTrackingManagerProvider = adjustTrackingManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.evbeNoRepositoryProvider = evbeNoRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Java evaluates the get calls left to right. If, say, the fifth provider throws, the first
    // four have already been resolved and no HomeViewModel is built.
    return newInstance(accountManagerProvider.get(), fetchHelperProvider.get(), valdadexRepositoryProvider.get(), systemMessageRepositoryProvider.get(), contentRepositoryProvider.get(), liveRepositoryProvider.get(), adjustTrackingManagerProvider.get(), pushNotificationManagerProvider.get(), evbeNoRepositoryProvider.get());
  }

  // Forwards to the constructor unchanged, with the same arguments in the same order.
  public static HomeViewModel_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<FetchHelper> fetchHelperProvider,
      Provider<ValdadexRepository> valdadexRepositoryProvider,
      Provider<SystemMessagesRepository> systemMessageRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<LiveDataSource> liveRepositoryProvider,
      Provider<AdjustTrackingManager> adjustTrackingManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<EvbeNoDataSource> evbeNoRepositoryProvider) {
    return new HomeViewModel_Factory(accountManagerProvider, fetchHelperProvider, valdadexRepositoryProvider, systemMessageRepositoryProvider, contentRepositoryProvider, liveRepositoryProvider, adjustTrackingManagerProvider, pushNotificationManagerProvider, evbeNoRepositoryProvider);
  }

  // Takes already-resolved dependencies, so a HomeViewModel can be built without any providers.
  // The arguments reach the constructor in exactly the order received.
  public static HomeViewModel newInstance(AccountManager accountManager, FetchHelper fetchHelper,
      ValdadexRepository valdadexRepository, SystemMessagesRepository systemMessageRepository,
      ContentRepository contentRepository, LiveDataSource liveRepository,
      AdjustTrackingManager adjustTrackingManager, PushNotificationManager pushNotificationManager,
      EvbeNoDataSource evbeNoRepository) {
    return new HomeViewModel(accountManager, fetchHelper, valdadexRepository, systemMessageRepository, contentRepository, liveRepository, adjustTrackingManager, pushNotificationManager, evbeNoRepository);
  }
}
