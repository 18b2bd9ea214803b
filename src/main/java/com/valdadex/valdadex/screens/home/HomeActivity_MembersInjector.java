package com.valdadex.valdadex.screens.home;

import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valdadex.valdadex.di.ValdadexEvent;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.screens.ValdadexActivity_MembersInjector;
import com.valdadex.valdadex.uiutils.SingleLiveEvent;
import com.valdadex.valdadex.util.InAppReviewUtil;
import com.valdadex.valdadex.util.KeyboardWatcher;
import com.valdadex.valdadex.util.OutageDropdownUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<OutageDropdownUtil> outageDropdownUtilProvider;

  private final Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<KeyboardWatcher> keyboardWatcherProvider;

  private final Provider<InAppReviewUtil> inAppReviewUtilProvider;

  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Argument order here and in create() must match; all eight types differ, so a swap fails to
  // compile.
  public HomeActivity_MembersInjector(Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<KeyboardWatcher> keyboardWatcherProvider,
      Provider<InAppReviewUtil> inAppReviewUtilProvider, Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.outageDropdownUtilProvider = outageDropdownUtilProvider;
    this.eventsProvider = eventsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.keyboardWatcherProvider = keyboardWatcherProvider;
    this.inAppReviewUtilProvider = inAppReviewUtilProvider;
    this.authProvider = authProvider;
    this.firestoreProvider = firestoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<KeyboardWatcher> keyboardWatcherProvider,
      Provider<InAppReviewUtil> inAppReviewUtilProvider, Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HomeActivity_MembersInjector(outageDropdownUtilProvider, eventsProvider, accountManagerProvider, keyboardWatcherProvider, inAppReviewUtilProvider, authProvider, firestoreProvider, sharedPreferencesProvider);
  }

  // Inherited ValdadexActivity fields are set first, through that class's own injector, then the
  // HomeActivity fields. Each get() runs per call, so scoping decides whether instances are shared
  // across activities.
  @Override
  public void injectMembers(HomeActivity instance) {
    // These three fields belong to ValdadexActivity, so its injector's static setters are reused
    // rather than duplicated here.
    ValdadexActivity_MembersInjector.injectOutageDropdownUtil(instance, outageDropdownUtilProvider.get());
    ValdadexActivity_MembersInjector.injectEvents(instance, eventsProvider.get());
    ValdadexActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectKeyboardWatcher(instance, keyboardWatcherProvider.get());
    injectInAppReviewUtil(instance, inAppReviewUtilProvider.get());
    injectAuth(instance, authProvider.get());
    injectFirestore(instance, firestoreProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  // The static setters assign fields directly, so keyboardWatcher, inAppReviewUtil, auth,
  // firestore and sharedPreferences on HomeActivity must not be private. A null provider result is
  // stored as-is; nothing here checks it.
  public static void injectKeyboardWatcher(HomeActivity instance,
      KeyboardWatcher keyboardWatcher) {
    instance.keyboardWatcher = keyboardWatcher;
  }

  public static void injectInAppReviewUtil(HomeActivity instance,
      InAppReviewUtil inAppReviewUtil) {
    instance.inAppReviewUtil = inAppReviewUtil;
  }

  public static void injectAuth(HomeActivity instance, FirebaseAuth auth) {
    instance.auth = auth;
  }

  public static void injectFirestore(HomeActivity instance, FirebaseFirestore firestore) {
    instance.firestore = firestore;
  }

  public static void injectSharedPreferences(HomeActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
