/*
 * Builds LiveReminderRepository from a local DAO, the remote service and a resource provider.
 * Providers are stored at construction; get() queries all three in the order local, remote,
 * resources and passes them to newInstance, which just calls the repository constructor.
 */
package com.valdadex.valdadex.screens.live;

import com.valdadex.valdadex.data.local.LiveRemindersDao;
import com.valdadex.valdadex.data.remote.ValdadexService;
import com.valdadex.valdadex.domain.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveReminderRepository_Factory implements Factory<LiveReminderRepository> {
  private final Provider<LiveRemindersDao> localProvider;

  private final Provider<ValdadexService> remoteProvider;

  /**
   * Holds a Provider of ResourceProvider, despite the shorter field name.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public LiveReminderRepository_Factory(Provider<LiveRemindersDao> localProvider,
      Provider<ValdadexService> remoteProvider, Provider<ResourceProvider> resourceProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public LiveReminderRepository get() {
    // Each get() builds a new repository; the factory keeps no instance, so any sharing is decided
    // outside this factory.
    return newInstance(localProvider.get(), remoteProvider.get(), resourceProvider.get());
  }

  public static LiveReminderRepository_Factory create(
      Provider<LiveRemindersDao> localProvider, Provider<ValdadexService> remoteProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new LiveReminderRepository_Factory(localProvider, remoteProvider, resourceProvider);
  }

  public static LiveReminderRepository newInstance(LiveRemindersDao local, ValdadexService remote,
      ResourceProvider resourceProvider) {
    return new LiveReminderRepository(local, remote, resourceProvider);
  }
}
