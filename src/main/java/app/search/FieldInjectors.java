/*
 * Writes the keyboardWatcher and realm fields of a SearchResultsFragment directly, one static
 * setter per field; each call overwrites any earlier value.
 */
package app.search;

import app.core.ListenerRegistry;
import io.realm.kotlin.Realm;

public abstract class FieldInjectors {
   public static void injectKeyboardWatcher(SearchResultsFragment fragment, ListenerRegistry keyboardWatcher) {
      fragment.keyboardWatcher = keyboardWatcher;
   }

   public static void injectRealm(SearchResultsFragment fragment, Realm realm) {
      fragment.realm = realm;
   }
}
