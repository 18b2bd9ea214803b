/*
 * Fills ValdadexActivity's four injected fields from providers. injectMembers resolves the outage
 * dropdown util, events, account manager and deep link handler in that order. It assigns each one
 * through the matching static inject method. Those static methods do a single assignment, so
 * generated component code can call them directly with values it has already resolved.
 */
package com.valdadex.valdadex.screens;

import com.valdadex.valdadex.di.ValdadexEvent;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.uiutils.SingleLiveEvent;
import com.valdadex.valdadex.util.OutageDropdownUtil;

import dagger.MembersInjector;

import push.DeepLinkHandler2;

import javax.inject.Provider;

/**
 * Writes ValdadexActivity's injected fields directly, so those fields cannot be private. They stay
 * null until injectMembers runs.
 */
public final class ValdadexActivity_MembersInjector implements MembersInjector<ValdadexActivity> {
  private final Provider<OutageDropdownUtil> outageDropdownUtilProvider;

  /**
   * Supplies the activity's SingleLiveEvent<ValdadexEvent>; whether a single shared instance is
   * returned depends on how the binding is scoped.
   */
  private final Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DeepLinkHandler2> deepLinkHandlerProvider;

  public ValdadexActivity_MembersInjector(Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DeepLinkHandler2> deepLinkHandlerProvider) {
    this.outageDropdownUtilProvider = outageDropdownUtilProvider;
    this.eventsProvider = eventsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers.
   */
  public static MembersInjector<ValdadexActivity> create(
      Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DeepLinkHandler2> deepLinkHandlerProvider) {
    return new ValdadexActivity_MembersInjector(outageDropdownUtilProvider, eventsProvider, accountManagerProvider, deepLinkHandlerProvider);
  }

  @Override
  public void injectMembers(ValdadexActivity instance) {
    // Each provider is queried right before its own assignment; if one throws, the fields set
    // before it stay assigned and the later ones remain null.
    injectOutageDropdownUtil(instance, outageDropdownUtilProvider.get());
    injectEvents(instance, eventsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
  }

  /**
   * Static and stateless: it writes the given value into the field and does no null check of its
   * own here.
   */
  public static void injectOutageDropdownUtil(ValdadexActivity instance,
      OutageDropdownUtil outageDropdownUtil) {
    instance.outageDropdownUtil = outageDropdownUtil;
  }

  public static void injectEvents(ValdadexActivity instance,
      SingleLiveEvent<ValdadexEvent> events) {
    instance.events = events;
  }

  public static void injectAccountManager(ValdadexActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectDeepLinkHandler(ValdadexActivity instance,
      DeepLinkHandler2 deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }
}
