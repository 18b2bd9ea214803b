/*
 * Static helpers that each write one field of a ValdadexActivity from the value passed in, so the
 * activity's collaborators can be set from outside the class without constructor arguments. Each
 * method does one plain assignment with no null check and no return value. Calling a setter again
 * overwrites the earlier value, and passing null clears the field. The setters are independent and
 * need no call order, but the activity's fields must be visible from this package for the
 * assignments to compile.
 */
package app.account;

import app.data.AccountApi;
import app.data.DraftRepository;
import app.data.FirestoreAuthRepository;
import app.data.SavedSearchRepository;
import app.core.AttributeRepository;
import app.core.OutageNotifier;
import app.core2.ListingRepository;
import app.developer.DeveloperConfiguration;
import app.events.EventChannel;
import app.notifications.settings.BlueshiftRepository;
import app.search2.SearchRepository;
import app.storage.Realm;
import developeroptions.DebugFlagRepository;
import push.AccountManager;
import push.DeepLinkHandler2;
import push.PermissionRequester;
import push.UserSessionStore;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Abstract with only static members, so it is used through the class name and holds no state of
 * its own.
 */
public abstract class ActivityFieldSetters {
  public static void setAccountManager(ValdadexActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * The target field is named analytics but holds a UserSessionStore; the field's declared type,
   * not its name, decides what may be passed.
   */
  public static void setAnalytics(ValdadexActivity instance, UserSessionStore analytics) {
    instance.analytics = analytics;
  }

  public static void setBlockedMemberRepository(ValdadexActivity instance,
      AccountApi blockedMemberRepository) {
    instance.blockedMemberRepository = blockedMemberRepository;
  }

  public static void setConfigProvider(ValdadexActivity instance, AttributeRepository configProvider) {
    instance.configProvider = configProvider;
  }

  public static void setDeepLinkManager(ValdadexActivity instance, DeepLinkHandler2 deepLinkManager) {
    instance.deepLinkManager = deepLinkManager;
  }

  public static void setDeveloperConfiguration(ValdadexActivity instance,
      DeveloperConfiguration developerConfiguration) {
    instance.developerConfiguration = developerConfiguration;
  }

  public static void setDeveloperOptions(ValdadexActivity instance,
      DebugFlagRepository developerOptions) {
    instance.developerOptions = developerOptions;
  }

  public static void setEvents(ValdadexActivity instance, EventChannel events) {
    instance.events = events;
  }

  public static void setFirestoreRepository(ValdadexActivity instance,
      FirestoreAuthRepository firestoreRepository) {
    instance.firestoreRepository = firestoreRepository;
  }

  public static void setListingRepository(ValdadexActivity instance,
      ListingRepository listingRepository) {
    instance.listingRepository = listingRepository;
  }

  /**
   * The parameter is the raw MutableSharedFlow type, so no element type is checked here; the same
   * holds for every MutableSharedFlow setter below.
   */
  public static void setMemberEvents(ValdadexActivity instance, MutableSharedFlow memberEvents) {
    instance.memberEvents = memberEvents;
  }

  public static void setOneTimeEvents(ValdadexActivity instance, MutableSharedFlow oneTimeEvents) {
    instance.oneTimeEvents = oneTimeEvents;
  }

  public static void setOutageDropdownUtil(ValdadexActivity instance,
      OutageNotifier outageDropdownUtil) {
    instance.outageDropdownUtil = outageDropdownUtil;
  }

  public static void setPermissionManager(ValdadexActivity instance,
      PermissionRequester permissionManager) {
    instance.permissionManager = permissionManager;
  }

  /**
   * Only the reference is stored; this setter neither opens nor closes the Realm.
   */
  public static void setRealmKotlin(ValdadexActivity instance, Realm realmKotlin) {
    instance.realmKotlin = realmKotlin;
  }

  public static void setRegistrationResultEvents(ValdadexActivity instance,
      MutableSharedFlow registrationResultEvents) {
    instance.registrationResultEvents = registrationResultEvents;
  }

  public static void setSavedSearchRepository(ValdadexActivity instance,
      SavedSearchRepository savedSearchRepository) {
    instance.savedSearchRepository = savedSearchRepository;
  }

  public static void setSearchManager(ValdadexActivity instance, SearchRepository searchManager) {
    instance.searchManager = searchManager;
  }

  public static void setShoppingCartEvents(ValdadexActivity instance,
      MutableSharedFlow shoppingCartEvents) {
    instance.shoppingCartEvents = shoppingCartEvents;
  }

  public static void setSystemEvents(ValdadexActivity instance, MutableSharedFlow systemEvents) {
    instance.systemEvents = systemEvents;
  }

  public static void setSystemSettings(ValdadexActivity instance, BlueshiftRepository systemSettings) {
    instance.systemSettings = systemSettings;
  }

  public static void setUserSalesManager(ValdadexActivity instance, DraftRepository userSalesManager) {
    instance.userSalesManager = userSalesManager;
  }

  public static void setVerificationEvents(ValdadexActivity instance,
      MutableSharedFlow verificationEvents) {
    instance.verificationEvents = verificationEvents;
  }
}
