/*
 * Injects a SearchResultsFragment; HiltFragmentWithInjector casts its generated component to this
 * type.
 */
package app.search;

public interface ActivityInjector {
   void inject(SearchResultsFragment fragment);
}
