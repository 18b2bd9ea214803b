/*
 * Static setters that each assign one dependency straight into a field of PicksForYouFragment.
 * Nothing checks for null or for repeat calls, so the last value set wins, and the target fields
 * must be visible from this package.
 */
package recommendations;

import io.realm.kotlin.Realm;

import push.OptInPrompts;
import push.RequestContainerProvider;
import push.WishlistManager;

// Field injection entry points for PicksForYouFragment
public abstract class InjectedFieldSetters {

  public static void setNavigator(PicksForYouFragment fragment, RecommendationsAdapter adapter) {
    fragment.adapter = adapter;
  }

  public static void setAnalytics(PicksForYouFragment fragment, RequestContainerProvider adsManager) {
    fragment.adsManager = adsManager;
  }
  public static void setConfig(PicksForYouFragment fragment, OptInPrompts repository) {
    fragment.repository = repository;
  }

  /**
   * Stores the Realm as given; this setter neither opens nor closes it.
   */
  public static void setDispatcher(PicksForYouFragment fragment, Realm realm) {
    fragment.realm = realm;
  }

  public static void setRepository(PicksForYouFragment fragment, WishlistManager wishlistManager) {
      fragment.wishlistManager = wishlistManager;
  }
}
