package com.valdadex.valdadex.screens.messaging;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valdadex.valdadex.di.ValdadexEvent;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.screens.ValdadexActivity_MembersInjector;
import com.valdadex.valdadex.uiutils.SingleLiveEvent;
import com.valdadex.valdadex.util.OutageDropdownUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets both the fields MessagingActivity inherits from ValdadexActivity and its own FirebaseAuth
 * and FirebaseFirestore fields.
 */
public final class MessagingActivity_MembersInjector implements MembersInjector<MessagingActivity> {
  private final Provider<OutageDropdownUtil> outageDropdownUtilProvider;

  private final Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public MessagingActivity_MembersInjector(Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.outageDropdownUtilProvider = outageDropdownUtilProvider;
    this.eventsProvider = eventsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.authProvider = authProvider;
    this.firestoreProvider = firestoreProvider;
  }

  public static MembersInjector<MessagingActivity> create(
      Provider<OutageDropdownUtil> outageDropdownUtilProvider,
      Provider<SingleLiveEvent<ValdadexEvent>> eventsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new MessagingActivity_MembersInjector(outageDropdownUtilProvider, eventsProvider, accountManagerProvider, authProvider, firestoreProvider);
  }

  @Override
  public void injectMembers(MessagingActivity instance) {
    // The inherited fields are set first through ValdadexActivity's injector, then this class's own
    // fields. Each provider is read once per call.
    ValdadexActivity_MembersInjector.injectOutageDropdownUtil(instance, outageDropdownUtilProvider.get());
    ValdadexActivity_MembersInjector.injectEvents(instance, eventsProvider.get());
    ValdadexActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectAuth(instance, authProvider.get());
    injectFirestore(instance, firestoreProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private and reachable from this package.
   */
  public static void injectAuth(MessagingActivity instance, FirebaseAuth auth) {
    instance.auth = auth;
  }

  public static void injectFirestore(MessagingActivity instance, FirebaseFirestore firestore) {
    instance.firestore = firestore;
  }
}
