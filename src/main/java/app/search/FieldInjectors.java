package app.search;

import app.core.ListenerRegistry;

/**
 * Static setters that assign SearchResultsFragment fields directly, with no null checks.
 */
public abstract class FieldInjectors {
   public static void injectKeyboardWatcher(SearchResultsFragment fragment, ListenerRegistry keyboardWatcher) {
      fragment.keyboardWatcher = keyboardWatcher;
   }

   public static void injectRealm(SearchResultsFragment fragment, Aj.j_2 realm) {
      fragment.realm = realm;
   }
}
