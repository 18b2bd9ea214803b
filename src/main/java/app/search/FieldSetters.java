/*
 * Assigns dependencies to fields of a SearchResultsFragment2, one static method per field, each a
 * single direct write that replaces any earlier value. Each setter takes its value by the field's
 * type: adsManager is a RequestContainerProvider, funFactsManager a TogglesRepository,
 * eventTracker a TranslationPolicy, listingRepository a PermissionRequester, searchSettings a
 * TextResources and countDownController a KeyboardCacheTimer. Changing a field's type therefore
 * means changing the matching setter's parameter.
 */
package app.search;

import app.core.KeyboardCacheTimer;
import app.language.TranslationPolicy;
import app.search2.SearchRepository;
import app.text.TextResources;

import kotlinx.coroutines.flow.MutableSharedFlow;

import push.PermissionRequester;
import push.RequestContainerProvider;
import push.TogglesRepository;
import push.WishlistManager;
import io.realm.kotlin.Realm;

public abstract class FieldSetters {
   public static void injectAdsManager(SearchResultsFragment2 fragment, RequestContainerProvider adsManager) {
      fragment.adsManager = adsManager;
   }

   /**
    * KeyboardCacheTimer is also the type that ScopedProvider.provideComponent returns.
    */
   public static void injectCountDownController(SearchResultsFragment2 fragment, KeyboardCacheTimer countDownController) {
      fragment.countDownController = countDownController;
   }

   public static void injectFunFactsManager(SearchResultsFragment2 fragment, TogglesRepository funFactsManager) {
      fragment.funFactsManager = funFactsManager;
   }

   public static void injectEventTracker(SearchResultsFragment2 fragment, TranslationPolicy eventTracker) {
      fragment.eventTracker = eventTracker;
   }

   public static void injectListingRepository(SearchResultsFragment2 fragment, PermissionRequester listingRepository) {
      fragment.listingRepository = listingRepository;
   }

   public static void injectRealm(SearchResultsFragment2 fragment, Realm realm) {
      fragment.realm = realm;
   }

   public static void injectSearchSettings(SearchResultsFragment2 fragment, TextResources searchSettings) {
      fragment.searchSettings = searchSettings;
   }

   public static void injectSearchManager(SearchResultsFragment2 fragment, SearchRepository searchManager) {
      fragment.searchManager = searchManager;
   }

   /**
    * The flow is stored as given, so the fragment shares the same MutableSharedFlow instance as
    * the caller.
    */
   public static void injectSystemEvents(SearchResultsFragment2 fragment, MutableSharedFlow systemEvents) {
      fragment.systemEvents = systemEvents;
   }

   public static void injectWishlistManager(SearchResultsFragment2 fragment, WishlistManager wishlistManager) {
      fragment.wishlistManager = wishlistManager;
   }
}
