/*
 * Fills the injected fields of a HomeActivity from twelve Providers that are held from
 * construction. injectMembers calls get on each provider in turn. It routes the first three values
 * through ValdadexActivity_MembersInjector's static setters and assigns the other nine straight to
 * HomeActivity's fields. The nine static inject methods let other code set one of those nine
 * fields alone. Nothing is cached: every injectMembers call asks each provider again, so whether
 * instances are shared depends on how the providers are scoped.
 */
package com.valdadex.valdadex.screens.home;

import android.content.SharedPreferences;

import com.valdadex.valdadex.di.ValdadexEvent;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.OptInManager;
import com.valdadex.valdadex.screens.ValdadexActivity_MembersInjector;
import com.valdadex.valdadex.syi.drafts.DraftRepository;
import com.valdadex.valdadex.uiutils.SingleLiveEvent;
import com.valdadex.valdadex.util.InAppReviewUtil;
import com.valdadex.valdadex.util.OutageDropdownUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import messaging.MessagingBadgeControllerFactory;
import promo.PromoHelper;
import push.AdsConsentManager;
import push.AnalyticsTracker;
import ui.KeyboardWatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  // This provider and the next two are not assigned here; their values go to
  // ValdadexActivity_MembersInjector's setters for fields that HomeActivity inherits.
  private final Provider<OutageDropdownUtil> outageDropdownUtilProvider;
  private final Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider;
  private final Provider<AccountManager> accountManagerProvider;
  // From here down, each provider fills the HomeActivity field whose name is its own name without
  // the Provider suffix.
  private final Provider<KeyboardWatcher> keyboardWatcherProvider;
  private final Provider<InAppReviewUtil> inAppReviewUtilProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<DraftRepository> draftRepositoryProvider;
  // Supplies an AdsConsentManager, which is the type that the userMessagingPlatformManger field
  // receives.
  private final Provider<AdsConsentManager> userMessagingPlatformMangerProvider;
  private final Provider<OptInManager> optInManagerProvider;
  // Supplies an AnalyticsTracker for the valdadexAnalytics field.
  private final Provider<AnalyticsTracker> valdadexAnalyticsProvider;
  private final Provider<PromoHelper> promoHelperProvider;
  private final Provider<MessagingBadgeControllerFactory> messagingBadgeControllerFactoryProvider;

  // Only stores the providers and resolves none of them, so building the injector creates no
  // dependency. Every parameter has a distinct type, so a swapped argument fails to compile
  // instead of wiring the wrong object.
  public HomeActivity_MembersInjector(Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<KeyboardWatcher> keyboardWatcherProvider,
      Provider<InAppReviewUtil> inAppReviewUtilProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DraftRepository> draftRepositoryProvider,
      Provider<AdsConsentManager> userMessagingPlatformMangerProvider,
      Provider<OptInManager> optInManagerProvider,
      Provider<AnalyticsTracker> valdadexAnalyticsProvider,
      Provider<PromoHelper> promoHelperProvider,
      Provider<MessagingBadgeControllerFactory> messagingBadgeControllerFactoryProvider) {
    this.outageDropdownUtilProvider = outageDropdownUtilProvider;
    this.eventsProvider = eventsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.keyboardWatcherProvider = keyboardWatcherProvider;
    this.inAppReviewUtilProvider = inAppReviewUtilProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.userMessagingPlatformMangerProvider = userMessagingPlatformMangerProvider;
    this.optInManagerProvider = optInManagerProvider;
    this.valdadexAnalyticsProvider = valdadexAnalyticsProvider;
    this.promoHelperProvider = promoHelperProvider;
    this.messagingBadgeControllerFactoryProvider = messagingBadgeControllerFactoryProvider;
  }

  // Forwards to the constructor with the same arguments in the same order, adds no checks, and
  // returns the MembersInjector interface type.
  public static MembersInjector<HomeActivity> create(
      Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<KeyboardWatcher> keyboardWatcherProvider,
      Provider<InAppReviewUtil> inAppReviewUtilProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DraftRepository> draftRepositoryProvider,
      Provider<AdsConsentManager> userMessagingPlatformMangerProvider,
      Provider<OptInManager> optInManagerProvider,
      Provider<AnalyticsTracker> valdadexAnalyticsProvider,
      Provider<PromoHelper> promoHelperProvider,
      Provider<MessagingBadgeControllerFactory> messagingBadgeControllerFactoryProvider) {
    return new HomeActivity_MembersInjector(outageDropdownUtilProvider, eventsProvider,
        accountManagerProvider, keyboardWatcherProvider, inAppReviewUtilProvider,
        sharedPreferencesProvider, draftRepositoryProvider, userMessagingPlatformMangerProvider,
        optInManagerProvider, valdadexAnalyticsProvider, promoHelperProvider,
        messagingBadgeControllerFactoryProvider);
  }

  // The fields HomeActivity inherits from ValdadexActivity are set through that class's injector
  // first, then HomeActivity's own.
  @Override
  public void injectMembers(HomeActivity instance) {
    // Each get happens just before its own assignment. If a provider throws, the fields set before
    // it stay set and the later ones stay unset.
    ValdadexActivity_MembersInjector.injectOutageDropdownUtil(instance, outageDropdownUtilProvider.get());
    ValdadexActivity_MembersInjector.injectEvents(instance, eventsProvider.get());
    ValdadexActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    // From here the fields are assigned directly rather than through the static setters below,
    // with the same effect.
    instance.keyboardWatcher = keyboardWatcherProvider.get();
    instance.inAppReviewUtil = inAppReviewUtilProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.draftRepository = draftRepositoryProvider.get();
    instance.userMessagingPlatformManger = userMessagingPlatformMangerProvider.get();
    instance.optInManager = optInManagerProvider.get();
    instance.valdadexAnalytics = valdadexAnalyticsProvider.get();
    instance.promoHelper = promoHelperProvider.get();
    instance.messagingBadgeControllerFactory = messagingBadgeControllerFactoryProvider.get();
  }

  // These setters each assign a single field and touch no provider and no other field. Code that
  // uses them alone must set every field it needs itself.
  public static void injectKeyboardWatcher(HomeActivity instance, KeyboardWatcher keyboardWatcher) {
    instance.keyboardWatcher = keyboardWatcher;
  }

  public static void injectInAppReviewUtil(HomeActivity instance, InAppReviewUtil inAppReviewUtil) {
    instance.inAppReviewUtil = inAppReviewUtil;
  }

  public static void injectSharedPreferences(HomeActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectDraftRepository(HomeActivity instance, DraftRepository draftRepository) {
    instance.draftRepository = draftRepository;
  }

  // Takes an AdsConsentManager, which matches the type of the userMessagingPlatformManger field.
  public static void injectUserMessagingPlatformManger(HomeActivity instance, AdsConsentManager userMessagingPlatformManger) {
    instance.userMessagingPlatformManger = userMessagingPlatformManger;
  }

  public static void injectOptInManager(HomeActivity instance, OptInManager optInManager) {
    instance.optInManager = optInManager;
  }

  public static void injectValdadexAnalytics(HomeActivity instance, AnalyticsTracker valdadexAnalytics) {
    instance.valdadexAnalytics = valdadexAnalytics;
  }

  public static void injectPromoHelper(HomeActivity instance, PromoHelper promoHelper) {
    instance.promoHelper = promoHelper;
  }

  public static void injectMessagingBadgeControllerFactory(HomeActivity instance, MessagingBadgeControllerFactory messagingBadgeControllerFactory) {
    instance.messagingBadgeControllerFactory = messagingBadgeControllerFactory;
  }
}
