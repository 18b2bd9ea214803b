/*
 * Shows one cause with a header view, a search toolbar and a child autocomplete fragment, all
 * driven by CauseViewModel LiveData observed in onViewCreated. The first state that carries a
 * cause starts a one-off search, built in a realm write and passed to initSearch. Later states
 * only rebind the header, ad unit and toolbar. The other view model streams hide the search bar,
 * clear focus or open results, and header events map to a refresh or the how-to web page.
 */
package app.cause

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import app.autocomplete.SearchSuggestion
import app.autocomplete.SearchTabsFragment
import app.core.KeyboardUtils
import app.extensions.hasSubFragment
import app.extensions.isItemListingScreen
import app.extensions.setEdgeToEdgeTopMargin
import app.extensions.viewLifecycleScope
import app.realm.util.safeWriteOne
import app.resources2.R
import app.search.SearchResultsFragment
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.search.buildCauseSearch
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import performance.FirebaseAuthClient
import push.AppConfig
import java.util.concurrent.atomic.AtomicBoolean

class CauseFragment : BaseCauseFragment() {

    @Inject
    lateinit var firebasePerf: FirebaseAuthClient

    @Inject
    lateinit var causeConfiguration: CauseFeatureAccess

    private lateinit var causeHeaderView: CauseView

    // The automatic search runs only for the first loaded cause state.
    private val initialSearchDone = AtomicBoolean(false)

    private val viewModel: CauseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before any view exists, and onCreate does not return early after dismiss, so
        // the rest of the lifecycle call still completes.
        if (!causeConfiguration.isEnabled()) {
            dismiss()
        }
    }

    override fun onSearchSubmitted(searchTerm: String) {
        super.onSearchSubmitted(searchTerm)
        // The base class handles the submitted term first, then the view model runs its own cause
        // search with the same term.
        viewModel.searchCauses(searchTerm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is shown before the view model has delivered any state.
        setLoading(true)
        addAutoCompleteFragment()

        causeHeaderView = CauseView(requireContext()).apply {
            // Retry asks the view model to refresh and HowTo opens the web guide; any other event
            // is ignored.
            setEventListener { event ->
                if (event == Retry) {
                    viewModel.onEvent(CauseEvent.Refresh)
                } else if (event == HowTo) {
                    openCauseHowTo()
                }
            }
        }

        searchToolbar.apply {
            setEventListener(this@CauseFragment)
            // The edge-to-edge top margin is applied only on item listing screens.
            if (context.isItemListingScreen()) {
                appBarLayout.setEdgeToEdgeTopMargin()
            }
            setAppBarLayout(appBarLayout)
            showShareButton()
            setTintColor(R.color.new_blue)
            setHeader(causeHeaderView)
        }

        setFocusedPage(true)
        hostActivity?.hideKeyboard()

        // Every emitted state goes to onCauseStateChanged, which ignores states whose cause is
        // null.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            onCauseStateChanged(state)
        }

        viewModel.messageText.observe(viewLifecycleOwner) { hint ->
            searchToolbar.setSearchHintWithoutPrefix(hint)
        }

        viewModel.titleText.observe(viewLifecycleOwner) { cause ->
            showSearchResults(cause)
            hideSearchBar()
        }

        viewModel.errorText.observe(viewLifecycleOwner) { error ->
            onAutoCompleteSelected(error)
            hideSearchBar()
        }

        // A listing event collapses the whole search bar, while a user event below only drops
        // focus and the keyboard and leaves the header as it is.
        viewModel.listingEvent.observe(viewLifecycleOwner) {
            hideSearchBar()
        }

        viewModel.userEvent.observe(viewLifecycleOwner) {
            searchToolbar.clearSearchFocus()
            KeyboardUtils.hideKeyboard(searchInput)
        }
    }

    override fun shareCause() {
        super.shareCause()
        val state = viewModel.getState()
        // Sharing does nothing until the state holds a cause, and the shared URL is a fixed cause
        // path followed by the cause slug.
        val cause = state.cause ?: return

        val shareUrl = "https://www.marketplace.example/cause/" + cause.slug
        val shareTitle = getString(R.string.share_cause)
        shareContent(shareUrl, shareTitle, getSearchType(), cause.id.toInt(), "Cause")
    }

    override fun getSearchType() = TrackingScreen.CAUSE

    private fun addAutoCompleteFragment() {
        // Using replace with a fixed tag swaps out any earlier autocomplete fragment instead of
        // stacking a second one, and search history is turned off for it.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.cause_auto_complete_fragment_container,
                SearchTabsFragment.newInstance(showSearchHistory = false),
                "tag_auto_complete_fragment"
            )
            .commit()
    }

    private fun onCauseStateChanged(state: CauseState) {
        val cause = state.cause ?: return

        // getAndSet reads the old value and sets the flag in one atomic step, so only the first
        // state with a cause searches automatically, and later ones such as a Refresh result skip
        // it. The flag belongs to the fragment, so recreating the view does not reset it.
        if (!initialSearchDone.getAndSet(true)) {
            searchForCause(cause)
        }

        // A cause without an ad unit id leaves the previously set value untouched.
        cause.adUnitId?.let { adUnitId -> setAdUnitId(adUnitId) }

        // With no current user, the header is bound as if integrated payment is available.
        val isIntegrated = with(accountManager) { getCurrentUser()?.hasIntegratedPayment ?: true }
        causeHeaderView.bind(cause, isIntegrated)
        searchToolbar.setSearchHint(cause.name)
        searchToolbar.showShareButton()
        setHeaderVisible(true)
    }

    /**
     * Unlike the automatic search, this runs on every call and uses whatever cause the current
     * state holds.
     */
    override fun searchCurrentCause() {
        val cause = viewModel.getState().cause ?: return
        searchForCause(cause)
    }

    private fun searchForCause(deleteCause: Cause) {
        // initSearch runs only after safeWriteOne has returned the search built inside the realm
        // write.
        viewLifecycleScope.launch {
            val searchForCause = realm.safeWriteOne {
                return@safeWriteOne buildCauseSearch(deleteCause, searchContext.searchSource)
            }

            this@CauseFragment.initSearch(searchForCause)
        }
    }

    private fun showSearchResults(previousSearch: Pair<Int, Int>) {
        // Results open only when no child fragment is showing, which keeps repeated emissions from
        // stacking screens. The trace is started before it is handed to the results fragment.
        if (!childFragmentManager.hasSubFragment()) {
            homeActivity?.showFragmentWithAnimation(
                SearchResultsFragment.createForSearchParams(
                    previousSearch.first,
                    false,
                    TrackingScreen.CAUSE,
                    SearchSource.PREVIOUS_SEARCH_CHIP,
                    trackingUtil = firebasePerf.newTrace(SRP_INITIAL_DISPLAY_TRACE_KEY).apply {
                        start()
                    }
                )
            )
        }
    }

    private fun openCauseHowTo() {
        ValdadexWebActivity.start(
            hostActivity,
            R.string.cause_how_to_title,
            AppConfig.WebLink.CAUSES_HOW_TO.getUrl()
        )
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) {
        // The search header is visible exactly while the search field has focus.
        searchHeader.isVisible = hasFocus
        viewModel.setHasIntegratedPayment(hasFocus)
    }

    private fun onAutoCompleteSelected(autoCompleteItem: SearchSuggestion) {
        // A null suggestion text becomes empty. An empty query, or a host that is not
        // HomeActivity, does nothing.
        val query = autoCompleteItem.text ?: ""
        if (hostActivity is HomeActivity && query.isNotEmpty()) {
            if (!childFragmentManager.hasSubFragment()) {
                onSearchTermChanged(query)
                searchToolbar.setSearchTerm(query)
            }
        }
    }

    private fun hideSearchBar() {
        searchHeader.visibility = View.GONE
        searchToolbar.clearSearchFocus()
        KeyboardUtils.hideKeyboard(searchInput)
    }

    companion object {
        private const val SRP_INITIAL_DISPLAY_TRACE_KEY = "srp_initial_display"

        /**
         * The slug travels in the fragment arguments, which Android restores when it recreates the
         * fragment.
         */
        fun newInstance(causeSlug: String) = CauseFragment().also {
            it.arguments = Bundle().apply { putString("cause-slug", causeSlug) }
        }
    }
}
