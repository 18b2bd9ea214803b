/*
 * Static helpers that each assign one field of a BuySellListFragment from the argument, with no
 * null check. A repeat call overwrites the value, null clears it, and the calls may come in any
 * order.
 */
package app.account;

import app.core.KeyboardCacheTimer;
import app.core.ListenerRegistry;
import app.storage.Realm;
import push.Clock;

import kotlinx.coroutines.flow.MutableSharedFlow;

public abstract class FieldSetters {
  /**
   * The parameter is a raw MutableSharedFlow, so its element type is not checked here.
   */
  public static void setBidEvents(BuySellListFragment instance, MutableSharedFlow bidEvents) {
    instance.bidEvents = bidEvents;
  }

  public static void setKeyboardWatcher(BuySellListFragment instance, ListenerRegistry keyboardWatcher) {
    instance.keyboardWatcher = keyboardWatcher;
  }

  public static void setRealm(BuySellListFragment instance, Realm realm) {
    instance.realm = realm;
  }

  public static void setServerTimeProvider(BuySellListFragment instance, Clock serverTimeProvider) {
    instance.serverTimeProvider = serverTimeProvider;
  }

  public static void setTicker(BuySellListFragment instance, KeyboardCacheTimer ticker) {
    instance.ticker = ticker;
  }
}
