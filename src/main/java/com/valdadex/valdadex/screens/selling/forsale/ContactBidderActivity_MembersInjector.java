/*
 * Fills a ContactBidderActivity's injected fields for Dagger from four providers. The first three
 * belong to ValdadexActivity and are written through that class's public static setters. The
 * fourth is the activity's own keyboardWatcher. Hilt_ContactBidderActivity reaches this through
 * the component's injectContactBidderActivity method once the activity's context is available.
 * After that, the activity can use keyboardWatcher in onResume and onPause.
 */
package com.valdadex.valdadex.screens.selling.forsale;

import com.valdadex.valdadex.di.ValdadexEvent;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.screens.ValdadexActivity_MembersInjector;
import com.valdadex.valdadex.uiutils.SingleLiveEvent;
import com.valdadex.valdadex.util.KeyboardWatcher;
import com.valdadex.valdadex.util.OutageDropdownUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three ValdadexActivity fields through that class's own injector, then the
 * keyboardWatcher declared in ContactBidderActivity.
 */
public final class ContactBidderActivity_MembersInjector implements MembersInjector<ContactBidderActivity> {
  private final Provider<OutageDropdownUtil> outageDropdownUtilProvider;

  private final Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<KeyboardWatcher> keyboardWatcherProvider;

  /**
   * The providers are stored in the same order that create takes them, and each is queried afresh
   * on every injectMembers call.
   */
  public ContactBidderActivity_MembersInjector(
      Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<KeyboardWatcher> keyboardWatcherProvider) {
    this.outageDropdownUtilProvider = outageDropdownUtilProvider;
    this.eventsProvider = eventsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.keyboardWatcherProvider = keyboardWatcherProvider;
  }

  public static MembersInjector<ContactBidderActivity> create(
      Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<KeyboardWatcher> keyboardWatcherProvider) {
    return new ContactBidderActivity_MembersInjector(outageDropdownUtilProvider, eventsProvider, accountManagerProvider, keyboardWatcherProvider);
  }

  @Override
  public void injectMembers(ContactBidderActivity instance) {
    // The parent's fields are set first and keyboardWatcher last. Each provider's get() is called
    // once per injection.
    ValdadexActivity_MembersInjector.injectOutageDropdownUtil(instance, outageDropdownUtilProvider.get());
    ValdadexActivity_MembersInjector.injectEvents(instance, eventsProvider.get());
    ValdadexActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectKeyboardWatcher(instance, keyboardWatcherProvider.get());
  }

  public static void injectKeyboardWatcher(ContactBidderActivity instance,
      KeyboardWatcher keyboardWatcher) {
    // This is a direct field write, so keyboardWatcher must stay non-private in
    // ContactBidderActivity.
    instance.keyboardWatcher = keyboardWatcher;
  }
}
