/*
 * Fills a PushReceiver's account data source, media player helper and test-notification flow from
 * Dagger providers. injectMembers calls each provider once per injection and passes the value to a
 * static setter that writes the receiver's field directly, so those fields must stay visible in
 * this package.
 */
package com.valdadex.valdadex.network;

import com.valdadex.valdadex.data.repositories.AccountDataSource;
import com.valdadex.valdadex.util.MediaPlayerUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableSharedFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushReceiver_MembersInjector implements MembersInjector<PushReceiver> {
  private final Provider<AccountDataSource> accountDataSourceProvider;

  private final Provider<MediaPlayerUtil> mediaPlayerUtilProvider;

  private final Provider<MutableSharedFlow<Unit>> testNotificationsProvider;

  public PushReceiver_MembersInjector(Provider<AccountDataSource> accountDataSourceProvider,
      Provider<MediaPlayerUtil> mediaPlayerUtilProvider,
      Provider<MutableSharedFlow<Unit>> testNotificationsProvider) {
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.mediaPlayerUtilProvider = mediaPlayerUtilProvider;
    this.testNotificationsProvider = testNotificationsProvider;
  }

  public static MembersInjector<PushReceiver> create(
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<MediaPlayerUtil> mediaPlayerUtilProvider,
      Provider<MutableSharedFlow<Unit>> testNotificationsProvider) {
    // Same as the constructor: the providers are kept and only queried when injectMembers runs.
    return new PushReceiver_MembersInjector(accountDataSourceProvider, mediaPlayerUtilProvider, testNotificationsProvider);
  }

  @Override
  public void injectMembers(PushReceiver instance) {
    // Order is fixed: account source, then media player, then test notifications. Each get() may
    // return a new or shared instance, depending on the provider.
    injectAccountDataSource(instance, accountDataSourceProvider.get());
    injectMediaPlayerUtil(instance, mediaPlayerUtilProvider.get());
    injectTestNotifications(instance, testNotificationsProvider.get());
  }

  // The static setters can be called without an injector instance and skip the providers entirely.
  public static void injectAccountDataSource(PushReceiver instance,
      AccountDataSource accountDataSource) {
    instance.accountDataSource = accountDataSource;
  }

  public static void injectMediaPlayerUtil(PushReceiver instance, MediaPlayerUtil mediaPlayerUtil) {
    instance.mediaPlayerUtil = mediaPlayerUtil;
  }

  public static void injectTestNotifications(PushReceiver instance,
      MutableSharedFlow<Unit> testNotifications) {
    instance.testNotifications = testNotifications;
  }
}
