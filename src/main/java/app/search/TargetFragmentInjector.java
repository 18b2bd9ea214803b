/*
 * Injects a SearchResultsFragment2; HiltFragmentWithWrapper casts its generated component to this
 * type.
 */
package app.search;

import search.SearchResultsFragment2;

public interface TargetFragmentInjector {
   void inject(SearchResultsFragment2 fragment);
}
