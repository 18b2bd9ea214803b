/*
 * Fills a MessagingActivity's injected fields from five providers. Three values, the outage
 * dropdown util, the event stream and the account manager, go into fields set through
 * ValdadexActivity's static setters. The messaging badge controller factory and the Realm go into
 * MessagingActivity's own fields through the two setters here. create only wraps the providers,
 * and each setter can be called alone to set one field.
 */
package com.valdadex.valdadex.screens.messaging;

import com.valdadex.valdadex.di.ValdadexEvent;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.screens.ValdadexActivity_MembersInjector;
import com.valdadex.valdadex.uiutils.SingleLiveEvent;
import com.valdadex.valdadex.util.OutageDropdownUtil;

import dagger.MembersInjector;

import io.realm.kotlin.Realm;

import messaging.MessagingBadgeControllerFactory;

import javax.inject.Provider;

/**
 * Sets both the fields MessagingActivity inherits from ValdadexActivity and its own FirebaseAuth
 * and FirebaseFirestore fields.
 */
public final class MessagingActivity_MembersInjector implements MembersInjector<MessagingActivity> {
  private final Provider<OutageDropdownUtil> outageDropdownUtilProvider;

  /**
   * Supplies the SingleLiveEvent of ValdadexEvent values that is handed to the base activity's
   * events setter.
   */
  private final Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MessagingBadgeControllerFactory> messageBadgeControllerFactoryProvider;

  private final Provider<Realm> realmProvider;

  /**
   * The three base-activity providers come first and the two messaging providers after them.
   * create passes all five through in this same order.
   */
  public MessagingActivity_MembersInjector(Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MessagingBadgeControllerFactory> messageBadgeControllerFactoryProvider,
      Provider<Realm> realmProvider) {
    this.outageDropdownUtilProvider = outageDropdownUtilProvider;
    this.eventsProvider = eventsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.messageBadgeControllerFactoryProvider = messageBadgeControllerFactoryProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<MessagingActivity> create(
      Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MessagingBadgeControllerFactory> messageBadgeControllerFactoryProvider,
      Provider<Realm> realmProvider) {
    return new MessagingActivity_MembersInjector(outageDropdownUtilProvider, eventsProvider, accountManagerProvider,
        messageBadgeControllerFactoryProvider, realmProvider);
  }

  @Override
  public void injectMembers(MessagingActivity instance) {
    // The inherited fields are set first through ValdadexActivity's injector, then this class's own
    // fields. Each provider is read once per call.
    ValdadexActivity_MembersInjector.injectOutageDropdownUtil(instance, outageDropdownUtilProvider.get());
    ValdadexActivity_MembersInjector.injectEvents(instance, eventsProvider.get());
    ValdadexActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectMessageBadgeControllerFactory(instance, messageBadgeControllerFactoryProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  /**
   * Writes the field directly without a null check, so passing null clears it.
   */
  public static void injectMessageBadgeControllerFactory(MessagingActivity instance,
      MessagingBadgeControllerFactory messageBadgeControllerFactory) {
    instance.messageBadgeControllerFactory = messageBadgeControllerFactory;
  }

  /**
   * Stores the given Realm as it is. This injector neither opens nor closes it.
   */
  public static void injectRealm(MessagingActivity instance, Realm realm) {
    instance.realm = realm;
  }
}
