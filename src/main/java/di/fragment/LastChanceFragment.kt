/*
 * Sets up a screen whose toolbar gets a title header and a search hint, then starts a search
 * supplied by the view model. Loading is switched on first; each change of the counter copies the
 * latest search into the toolbar and runs it only when no search is current.
 */
package di.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.analytics.TrackingScreen
import app.resources2.R
import app.toolbar.ToolbarHeaderView

class LastChanceFragment : InjectableFragment() {
    override val category = TrackingScreen.LAST_CHANCE
    private val viewModel: LastChanceViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLoading(true)
        observeSearchState()
        toolbar.apply {
            setEventListener(this@LastChanceFragment)
            setAppBarLayout(appBar)
            setHeader(ToolbarHeaderView(requireContext()).apply { setTitle(R.string.toolbar_lastChance2) })
            setSearchHintWithoutPrefix(getString(R.string.toolbar_search_hint))
        }
    }

    private fun observeSearchState() {
        // Observing the counter rather than the search means an equal search emitted twice still
        // fires, while a null search is skipped.
        viewModel.selectLiveData(LastChanceState::valdadexSearchIncrement).observe(viewLifecycleOwner) {
            val search = viewModel.state.valdadexSearch ?: return@observe
            toolbar.setSavedSearchState(search)
            // Only start a search when none is shown yet
            if (currentSearch == null) {
                initSearch(search)
            }
        }
    }
}
