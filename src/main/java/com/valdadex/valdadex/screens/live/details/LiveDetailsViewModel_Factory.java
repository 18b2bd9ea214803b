/*
 * Builds LiveDetailsViewModel instances for Dagger from ten dependency providers. The providers
 * are stored once, through the constructor or the static create method. Each call to get asks
 * every provider for a value and passes the results in a fixed order to newInstance, which calls
 * the view model's constructor. Since get calls the providers every time, whether a dependency is
 * shared or new on each call depends on how that provider is bound, not on this class.
 */
package com.valdadex.valdadex.screens.live.details;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.ConfigurationManager;
import com.valdadex.valdadex.managers.FirebaseTrackingManager;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.screens.live.LiveDataSource;
import com.valdadex.valdadex.screens.live.LiveReminderDataSource;
import com.valdadex.valdadex.screens.start.repository.StartLocationDataSource;
import com.valdadex.valdadex.util.CountDownController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveDetailsViewModel_Factory implements Factory<LiveDetailsViewModel> {
  /**
   * The provider fields are final and set only in the constructor, so one factory always resolves
   * the same ten sources. None is checked for null here, so a null provider fails with a
   * NullPointerException only when get calls it.
   */
  private final Provider<SavedStateHandle> saveStateHandleProvider;

  private final Provider<LiveDataSource> liveRepositoryProvider;

  private final Provider<StartLocationDataSource> locationDataSourceProvider;

  private final Provider<LiveReminderDataSource> liveReminderDataSourceProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider;

  private final Provider<CountDownController> tickerProvider;

  private final Provider<ConfigurationManager> configManagerProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  public LiveDetailsViewModel_Factory(
      Provider<SavedStateHandle> saveStateHandleProvider,
      Provider<LiveDataSource> liveRepositoryProvider,
      Provider<StartLocationDataSource> locationDataSourceProvider,
      Provider<LiveReminderDataSource> liveReminderDataSourceProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider,
      Provider<CountDownController> tickerProvider,
      Provider<ConfigurationManager> configManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    this.saveStateHandleProvider = saveStateHandleProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
    this.locationDataSourceProvider = locationDataSourceProvider;
    this.liveReminderDataSourceProvider = liveReminderDataSourceProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.firebaseTrackingManagerProvider = firebaseTrackingManagerProvider;
    this.tickerProvider = tickerProvider;
    this.configManagerProvider = configManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public LiveDetailsViewModel get() {
    // Java evaluates the arguments left to right, so the providers run from the SavedStateHandle
    // first to SharedPreferences last. If one throws, the later ones are not called and no view
    // model is built.
    return newInstance(saveStateHandleProvider.get(), liveRepositoryProvider.get(), locationDataSourceProvider.get(), liveReminderDataSourceProvider.get(), serviceManagerProvider.get(), accountManagerProvider.get(), firebaseTrackingManagerProvider.get(), tickerProvider.get(), configManagerProvider.get(), sharedPrefsProvider.get());
  }

  /**
   * A static alternative to the constructor with the same parameter order; it only wraps the
   * providers and resolves nothing until get is called.
   */
  public static LiveDetailsViewModel_Factory create(
      Provider<SavedStateHandle> saveStateHandleProvider,
      Provider<LiveDataSource> liveRepositoryProvider,
      Provider<StartLocationDataSource> locationDataSourceProvider,
      Provider<LiveReminderDataSource> liveReminderDataSourceProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider,
      Provider<CountDownController> tickerProvider,
      Provider<ConfigurationManager> configManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new LiveDetailsViewModel_Factory(saveStateHandleProvider, liveRepositoryProvider, locationDataSourceProvider, liveReminderDataSourceProvider, serviceManagerProvider, accountManagerProvider, firebaseTrackingManagerProvider, tickerProvider, configManagerProvider, sharedPrefsProvider);
  }

  /**
   * Builds the view model from values that are already resolved, so get and any caller that holds
   * the dependencies directly share one construction path. Adding a parameter to the
   * LiveDetailsViewModel constructor means updating this signature, the fields, the constructor,
   * create and get together.
   */
  public static LiveDetailsViewModel newInstance(SavedStateHandle saveStateHandle,
      LiveDataSource liveRepository, StartLocationDataSource locationDataSource,
      LiveReminderDataSource liveReminderDataSource, ServiceManager serviceManager,
      AccountManager accountManager, FirebaseTrackingManager firebaseTrackingManager,
      CountDownController ticker, ConfigurationManager configManager,
      SharedPreferences sharedPrefs) {
    return new LiveDetailsViewModel(saveStateHandle, liveRepository, locationDataSource, liveReminderDataSource, serviceManager, accountManager, firebaseTrackingManager, ticker, configManager, sharedPrefs);
  }
}
