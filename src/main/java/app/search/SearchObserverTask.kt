/*
 * Binds the fragment to a search. It returns early if the search, activity or content root is
 * missing. Otherwise it replaces the running observer with one that applies each non-null update
 * from the realm, then loads the search into both view models, rebuilds rows and refreshes
 * results.
 */
package app.search

import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.observeValdadexSearch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

 internal class SearchObserverTask(
	private val search: ValdadexSearch?,
	private val fragment: ResultsV2Fragment
) {

	suspend fun run() {
		search ?: return
		if (this.fragment.activity == null) return
		if (this.fragment.contentRootView == null) return
		// Observe changes to this search object
		this.fragment.refreshJob?.cancel()
		this.fragment.refreshJob = this.fragment.lifecycleScope.launch {
			this@SearchObserverTask.fragment.realm.observeValdadexSearch(search.objectId).filterNotNull()
				.collectLatest { this@SearchObserverTask.fragment.applySearchResults(it) }
		}
		this.fragment.searchViewModel.setSearch(search)
		this.fragment.listingsViewModel.load(search)
		this.fragment.applyItemRows(this.fragment.buildItemRows())
		this.fragment.refreshSavedSearch()
		this.fragment.loadSearchResults()
		this.fragment.binding.resultsRecycler.adapter?.notifyDataSetChanged()
	}
}
