/*
 * Fills a RefineValueActivity's injected fields from four providers stored at construction. Each
 * injectMembers call reads every provider exactly once, so whether instances are shared depends on
 * the providers' own scoping.
 */
package com.valdadex.valdadex.screens.results.refine;

import com.valdadex.valdadex.di.ValdadexEvent;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.screens.ValdadexActivity_MembersInjector;
import com.valdadex.valdadex.uiutils.SingleLiveEvent;
import com.valdadex.valdadex.util.KeyboardWatcher;
import com.valdadex.valdadex.util.OutageDropdownUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RefineValueActivity's members. The three fields inherited from ValdadexActivity go through
 * that class's injector, then keyboardWatcher is set here.
 */
public final class RefineValueActivity_MembersInjector implements MembersInjector<RefineValueActivity> {
  private final Provider<OutageDropdownUtil> outageDropdownUtilProvider;

  private final Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<KeyboardWatcher> keyboardWatcherProvider;

  public RefineValueActivity_MembersInjector(
      Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<KeyboardWatcher> keyboardWatcherProvider) {
    this.outageDropdownUtilProvider = outageDropdownUtilProvider;
    this.eventsProvider = eventsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.keyboardWatcherProvider = keyboardWatcherProvider;
  }

  /**
   * Only wraps the providers. None of them is read until injectMembers runs.
   */
  public static MembersInjector<RefineValueActivity> create(
      Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<KeyboardWatcher> keyboardWatcherProvider) {
    return new RefineValueActivity_MembersInjector(outageDropdownUtilProvider, eventsProvider, accountManagerProvider, keyboardWatcherProvider);
  }

  @Override
  public void injectMembers(RefineValueActivity instance) {
    // All three inherited fields are set before the subclass field. Any field read during
    // injection therefore sees the base-class values already in place.
    ValdadexActivity_MembersInjector.injectOutageDropdownUtil(instance, outageDropdownUtilProvider.get());
    ValdadexActivity_MembersInjector.injectEvents(instance, eventsProvider.get());
    ValdadexActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectKeyboardWatcher(instance, keyboardWatcherProvider.get());
  }

  /**
   * Public and static, so the field can be set on any RefineValueActivity without a provider. The
   * value is stored with no null check.
   */
  public static void injectKeyboardWatcher(RefineValueActivity instance,
      KeyboardWatcher keyboardWatcher) {
    instance.keyboardWatcher = keyboardWatcher;
  }
}
