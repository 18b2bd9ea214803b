/*
 * Builds LiveViewModel from four dependencies: a live data source, a reminder data source, the
 * account manager and the Firebase tracking manager. The constructor or create stores their
 * providers; get() queries each once per call and hands the values to newInstance, which invokes
 * the view model constructor. The providers are typed by the data-source types, so which
 * implementation arrives is decided by the component binding them.
 */
package com.valdadex.valdadex.screens.live;

import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.FirebaseTrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<LiveDataSource> liveDataSourceProvider;

  private final Provider<LiveReminderDataSource> liveReminderDataSourceProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider;

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public LiveViewModel_Factory(Provider<LiveDataSource> liveDataSourceProvider,
      Provider<LiveReminderDataSource> liveReminderDataSourceProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider) {
    this.liveDataSourceProvider = liveDataSourceProvider;
    this.liveReminderDataSourceProvider = liveReminderDataSourceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.firebaseTrackingManagerProvider = firebaseTrackingManagerProvider;
  }

  @Override
  public LiveViewModel get() {
    // The four types differ, so a misordered argument here fails to compile instead of passing a
    // value to the wrong parameter.
    return newInstance(liveDataSourceProvider.get(), liveReminderDataSourceProvider.get(), accountManagerProvider.get(), firebaseTrackingManagerProvider.get());
  }

  public static LiveViewModel_Factory create(Provider<LiveDataSource> liveDataSourceProvider,
      Provider<LiveReminderDataSource> liveReminderDataSourceProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FirebaseTrackingManager> firebaseTrackingManagerProvider) {
    return new LiveViewModel_Factory(liveDataSourceProvider, liveReminderDataSourceProvider, accountManagerProvider, firebaseTrackingManagerProvider);
  }

  /**
   * Usable directly with ready-built dependencies, bypassing the providers; no null checks are
   * made.
   */
  public static LiveViewModel newInstance(LiveDataSource liveDataSource,
      LiveReminderDataSource liveReminderDataSource, AccountManager accountManager,
      FirebaseTrackingManager firebaseTrackingManager) {
    return new LiveViewModel(liveDataSource, liveReminderDataSource, accountManager, firebaseTrackingManager);
  }
}
