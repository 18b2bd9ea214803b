/*
 * Resets the search view model in the view-lifecycle scope, awaits the new search, passes its
 * query on and scrolls back to the top.
 */
package app.search

import kotlinx.coroutines.launch
import app.extensions.viewLifecycleScope

internal class ReloadSearchAction(private val fragment: ResultsV2Fragment) {

	operator fun invoke() {
		this.fragment.viewLifecycleScope.launch {
			this@ReloadSearchAction.fragment.searchViewModel.reset()
			val search = this@ReloadSearchAction.fragment.searchViewModel.searchAsync().await()
			// A missing search or query becomes an empty string.
			val query = search?.searchParams?.query.orEmpty()
			this@ReloadSearchAction.fragment.onSearchTermChanged(query = query)
			this@ReloadSearchAction.fragment.binding.resultsRecycler.scrollToPosition(0)
		}
	}
}
