/*
 * Supplies ItemListingViewModel objects to Dagger. The constructor stores seven providers, and
 * each get() pulls one value from every provider and passes them to newInstance, which calls the
 * view model constructor. create() is a static form of the constructor, and newInstance lets a
 * caller that already holds all seven dependencies build the view model without providers. Nothing
 * is cached here, so every get() yields a new view model. Whether the dependencies themselves are
 * shared depends on the providers passed in.
 */
package com.valdadex.valdadex.screens.listing;

import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.AdjustTrackingManager;
import com.valdadex.valdadex.managers.ConfigurationManager;
import com.valdadex.valdadex.managers.FirebaseTrackingManager;
import com.valdadex.valdadex.managers.UserSalesManager;
import com.valdadex.valdadex.screens.live.LiveReminderDataSource;
import com.valdadex.valdadex.screens.evbeno.EvbeNoDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemListingViewModel_Factory implements Factory<ItemListingViewModel> {
  /**
   * Providers are stored instead of resolved values, so no dependency is fetched until get() runs.
   * Building the factory does not build any manager or data source.
   */
  private final Provider<AdjustTrackingManager> adjustTrackingManagerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<LiveReminderDataSource> reminderDataSourceProvider;

  private final Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider;

  private final Provider<UserSalesManager> userSalesManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<EvbeNoDataSource> evbeNoDataSourceProvider;

  /**
   * Parameter order here is the same order used by create() and newInstance. All seven parameter
   * types differ, so a misplaced argument fails to compile instead of wiring the wrong dependency.
   */
  public ItemListingViewModel_Factory(Provider<AdjustTrackingManager> adjustTrackingManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<LiveReminderDataSource> reminderDataSourceProvider,
      Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider,
      Provider<UserSalesManager> userSalesManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<EvbeNoDataSource> evbeNoDataSourceProvider) {
    this.adjustTrackingManagerProvider = adjustTrackingManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.reminderDataSourceProvider = reminderDataSourceProvider;
    this.firebaseTrackingManagerProvider = firebaseTrackingManagerProvider;
    this.userSalesManagerProvider = userSalesManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.evbeNoDataSourceProvider = evbeNoDataSourceProvider;
  }

  @Override
  public ItemListingViewModel get() {
    // Calls each provider's get() exactly once, in field order. A provider that creates a new
    // object on every call therefore gives each view model its own copy. If any provider throws,
    // the exception propagates and no view model is built.
    return newInstance(adjustTrackingManagerProvider.get(), configurationManagerProvider.get(), reminderDataSourceProvider.get(), firebaseTrackingManagerProvider.get(), userSalesManagerProvider.get(), accountManagerProvider.get(), evbeNoDataSourceProvider.get());
  }

  /**
   * Static entry point equal to calling the public constructor. It adds no checks and no caching.
   */
  public static ItemListingViewModel_Factory create(
      Provider<AdjustTrackingManager> adjustTrackingManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<LiveReminderDataSource> reminderDataSourceProvider,
      Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider,
      Provider<UserSalesManager> userSalesManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<EvbeNoDataSource> evbeNoDataSourceProvider) {
    return new ItemListingViewModel_Factory(adjustTrackingManagerProvider, configurationManagerProvider, reminderDataSourceProvider, firebaseTrackingManagerProvider, userSalesManagerProvider, accountManagerProvider, evbeNoDataSourceProvider);
  }

  /**
   * Arguments are passed straight through in the view model constructor's order: Adjust tracking,
   * configuration, reminder source, Firebase tracking, sales, account, then the EvbeNo source.
   */
  public static ItemListingViewModel newInstance(AdjustTrackingManager adjustTrackingManager,
      ConfigurationManager configurationManager, LiveReminderDataSource reminderDataSource,
      FirebaseTrackingManager firebaseTrackingManager, UserSalesManager userSalesManager,
      AccountManager accountManager, EvbeNoDataSource evbeNoDataSource) {
    return new ItemListingViewModel(adjustTrackingManager, configurationManager, reminderDataSource, firebaseTrackingManager, userSalesManager, accountManager, evbeNoDataSource);
  }
}
