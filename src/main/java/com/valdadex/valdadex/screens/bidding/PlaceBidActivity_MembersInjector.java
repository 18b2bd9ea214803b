/*
 * Keeps one Provider for each of PlaceBidActivity's six dependencies. On each injectMembers call
 * it takes one value from every provider and writes it into the activity. create() builds the
 * injector. The static inject methods set one field each and can also be called directly, for
 * example from tests.
 */
package com.valdadex.valdadex.screens.bidding;

import com.valdadex.valdadex.di.ValdadexEvent;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.PushNotificationManager;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.screens.ValdadexActivity_MembersInjector;
import com.valdadex.valdadex.uiutils.SingleLiveEvent;
import com.valdadex.valdadex.util.MediaPlayerUtil;
import com.valdadex.valdadex.util.OutageDropdownUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PlaceBidActivity's injected fields: three go through the ValdadexActivity injector, three
 * are set here directly.
 */
public final class PlaceBidActivity_MembersInjector implements MembersInjector<PlaceBidActivity> {
  /**
   * The first three providers serve fields declared on ValdadexActivity, and the last three serve
   * fields declared on PlaceBidActivity.
   */
  private final Provider<OutageDropdownUtil> outageDropdownUtilProvider;

  private final Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<MediaPlayerUtil> mediaPlayerUtilProvider;

  public PlaceBidActivity_MembersInjector(Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<MediaPlayerUtil> mediaPlayerUtilProvider) {
    this.outageDropdownUtilProvider = outageDropdownUtilProvider;
    this.eventsProvider = eventsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.mediaPlayerUtilProvider = mediaPlayerUtilProvider;
  }

  public static MembersInjector<PlaceBidActivity> create(
      Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<MediaPlayerUtil> mediaPlayerUtilProvider) {
    return new PlaceBidActivity_MembersInjector(outageDropdownUtilProvider, eventsProvider, accountManagerProvider, serviceManagerProvider, pushNotificationManagerProvider, mediaPlayerUtilProvider);
  }

  /**
   * Inherited fields are set before the activity's own fields, in field-declaration order. Each
   * get() call runs once per injection, so whether two activities share an instance depends only
   * on how each binding is scoped.
   */
  @Override
  public void injectMembers(PlaceBidActivity instance) {
    // Fields declared on the parent class are set through ValdadexActivity_MembersInjector, so
    // their names and access stay with that class.
    ValdadexActivity_MembersInjector.injectOutageDropdownUtil(instance, outageDropdownUtilProvider.get());
    ValdadexActivity_MembersInjector.injectEvents(instance, eventsProvider.get());
    ValdadexActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectServiceManager(instance, serviceManagerProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectMediaPlayerUtil(instance, mediaPlayerUtilProvider.get());
  }

  /**
   * Writes the field directly, so serviceManager on PlaceBidActivity must not be private; renaming
   * or hiding it breaks this line.
   */
  public static void injectServiceManager(PlaceBidActivity instance,
      ServiceManager serviceManager) {
    instance.serviceManager = serviceManager;
  }

  /**
   * Same direct write as above, for pushNotificationManager.
   */
  public static void injectPushNotificationManager(PlaceBidActivity instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  /**
   * Same direct write as above, for mediaPlayerUtil.
   */
  public static void injectMediaPlayerUtil(PlaceBidActivity instance,
      MediaPlayerUtil mediaPlayerUtil) {
    instance.mediaPlayerUtil = mediaPlayerUtil;
  }
}
