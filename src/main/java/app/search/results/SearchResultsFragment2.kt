/*
 * Runs a product search and shows its results inside this fragment. A search arrives from a
 * toolbar query, a category choice, a host callback or the category picker. Each search is first
 * rewritten in the local Realm database, then run through searchManager, and the results are
 * handed to a child ResultListFragment. After that the toolbar's bookmark, hint, query and cart
 * badge are refreshed. currentSearch and selectedCategory are shared by almost every method, and
 * setViews must supply the container before any results can be shown.
 */
package app.search.results

import app.analytics.SearchSource
import app.analytics.TrackingScreen
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import attributes.PersonalAttributesRepository
import cart.CartClicked
import cart.CartState
import cart.CartViewModel
import categorypicker.CategoryPickerBottomSheet
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.components.toolbar.SearchToolbar2
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.productCategoryFindBy
import com.valdadex.valdadex.models.productCategoryFromBundle
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.savedSearchFromSearch
import com.valdadex.valdadex.models.user.User
import compact.CompactResultsFragment
import io.realm.kotlin.ext.isValid
import dbhelpers.latestOf
import dbwrites.safeWrite
import dbwrites.safeWriteOne
import dialogs.DialogManager
import embedded.EmbeddedResultsFragment
import app.extensions.dpToPx
import app.extensions.getParcelableCompat
import hint.SearchHintFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import language.LanguageHelper
import language.LanguageManager
import app.login.sheet.LoginBottomSheet
import prefs.AppPreferences
import resultlist.ResultListFragment
import savedsearch.SavedSearchDialog
import searching.SearchManager
import io.realm.kotlin.Realm as LocalDatabase
import texts.Strings
import tours.Tours
import tracking.SavedSearchTracking.SavedSearchType
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Open so that subclasses can override isOverrideSearch and onResultCount; setViews gives the
 * CompactResultsFragment and EmbeddedResultsFragment subtypes extra top padding.
 */
open class SearchResultsFragment2 : FragmentInjectionTarget(),
    SearchResultsHost {
    /**
     * Scoped to the activity, so this is the same CartViewModel instance that other fragments of
     * that activity get through activityViewModels.
     */
    private val viewModel: CartViewModel by activityViewModels()

    @Inject lateinit var languageManager: LanguageManager
    @Inject lateinit var eventsFlow: MutableSharedFlow<Any>
    @Inject lateinit var searchManager: SearchManager
    @Inject lateinit var tours: Tours
    @Inject lateinit var realm: LocalDatabase
    @Inject lateinit var norviRioRepository: PersonalAttributesRepository

    private var resultsContainer: FrameLayout? = null
    private var progressBar: ProgressBar? = null
    private var searchToolbar: SearchToolbar2? = null
    private var selectedCategory: ProductCategory? = null

    /**
     * Child fragment placed in resultsContainer; showResultsFragment finds or creates it, and
     * later searches reuse it.
     */
    private var resultsFragment: ResultListFragment? = null
    /**
     * Holds the managed search last returned from a database write; callers check isValid or fetch
     * its latest copy inside a write before using it.
     */
    var currentSearch: ValdadexSearch? = null
    protected var swipeRefreshListener: SwipeRefreshLayout.j_2? = null
    protected var location: LatLng? = null
    var adUnitId: String? = null
    protected var user: User? = null
    var screenName: TrackingScreen = TrackingScreen.UNKNOWN
    var searchType: SearchSource = SearchSource.UNKNOWN
    private var paused: Boolean = false

    /**
     * Snapshot of the query and first category id from the previous successful run, compared in
     * applySearchParams.
     */
    private var lastQuery: String? = null
    private var lastCategoryId: Int? = null
    /**
     * Keeps the first applySearchParams call from ever counting as a change.
     */
    private var firstLoad: Boolean = true

    /**
     * Atomic so that the layout listener can test and set the flag in one getAndSet step.
     */
    private var bookmarkTooltipShown = AtomicBoolean()

    private val defaultTitleRes = Strings.defaultTitle

    protected var hasSearchOverride: Boolean = false
    protected var hideSavedSearch: Boolean = false
    /**
     * Passed to the results fragment on every refresh.
     */
    protected open val isOverrideSearch: Boolean = false

    /**
     * Hook called with the result count after each successful search, just before the results
     * fragment is shown.
     */
    protected open fun onResultCount(resultCount: Int) {}

    override fun onToolbarRightClick() {
        super.onToolbarRightClick()
        onSearchSelected(SavedSearchType.NAVIGATION_BAR)
    }

    /**
     * Clears the shared tour-in-progress flag on every initialization. A restored category is set
     * only once the coroutine runs, so selectedCategory can still be null right after this
     * returns.
     */
    override fun onInitialize(savedInstanceState: Bundle?) {
        super.onInitialize(savedInstanceState)
        Tours.tourInProgress.set(false)
        if (savedInstanceState != null) {
            lifecycleScope.launch {
                selectedCategory = productCategoryFromBundle(realm, savedInstanceState.getBundle(SAVED_STATE_CATEGORY))
            }
        }
    }

    /**
     * Writes the new query onto the latest copy of currentSearch and reruns it; if the write
     * yields no search, nothing is run.
     */
    override fun onSearchTermSubmitted(searchTerm: String) {
        lifecycleScope.launch {
            val search = realm.safeWriteOne {
                val latestSearch: ValdadexSearch? = latestOf(this, currentSearch)
                latestSearch?.searchParams?.setQueryAndBuildHashcode(this, searchTerm)
                latestSearch
            } ?: return@launch

            currentSearch = search
            initSearch(currentSearch)
        }
    }

    /**
     * Adds the tooltip listener only when the toolbar exists, is not being edited, its bookmark
     * icon is not hidden and the tooltip has not been shown yet; a null bookmarkIcon passes the
     * visibility check.
     */
    fun refreshBookmarkState() {
        if (!isAdded) return
        val toolbar = searchToolbar
        if (toolbar != null && !toolbar.isEditingQuery()) {
            // The tooltip is only anchored to a visible bookmark icon
            val bookmarkIcon = searchToolbar?.bookmarkIcon
            if (bookmarkIcon != null && bookmarkIcon.visibility != View.VISIBLE) return
            if (!bookmarkTooltipShown.get()) addGlobalLayoutListener()
        }
    }

    /**
     * Logged-out users get the login sheet instead, and its last flag tells whether no saved
     * search matches. Logged-in users see the saved-search sheet only when currentSearch is valid,
     * and the sheet is built from the results fragment's search.
     */
    fun onSearchSelected(savedSearchType: SavedSearchType) {
        lifecycleScope.launch {
            val savedSearch = loadCurrentSearch()
            val baseActivity = getBaseActivity()

            if (!getUserSession().isLoggedIn() && baseActivity != null) {
                val newFragment = LoginBottomSheet.newInstance(3, 0, "", savedSearch == null)
                newFragment.show(requireActivity().supportFragmentManager, null)
                return@launch
            }

            val search = currentSearch
            if (search != null && search.isValid()) {
                showSavedSearchSheet(getResultsSearch(), savedSearch, savedSearchType)
            }
        }
    }

    protected fun getResultsSearch(): ValdadexSearch? = resultsFragment?.getSearch()

    /**
     * Stores the category only while it is still a valid database object; onInitialize reads it
     * back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val category = selectedCategory
        if (category != null && category.isValid()) {
            outState.putBundle(SAVED_STATE_CATEGORY, selectedCategory?.asBundle())
        }
    }

    /**
     * Cart observation is skipped entirely when hideSavedSearch is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!hideSavedSearch) {
            observeCartItems()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    override fun onSearchChanged(valdadexSearch: ValdadexSearch?) {
        if (valdadexSearch != null) {
            initSearch(valdadexSearch)
        }
    }

    /**
     * Opens the picker with the current category id, or -1 when none is chosen, and registers this
     * fragment as its target with request code 99.
     */
    override fun onCategoryPickerRequested() {
        if (!isAdded) return
        val search = currentSearch ?: return
        val categoryId = search.searchParams?.selectedProductCategory?.categoryId ?: -1

        val transaction = parentFragmentManager.s()
        val fragment = CategoryPickerBottomSheet.newInstance(search.id, categoryId)
        fragment.setTargetFragment(this, 99)
        transaction.add(fragment, "CategoryPickerBottomSheet")
        transaction.i()
    }

    override fun onCategorySelected(category: ProductCategory?) {
        lifecycleScope.launch {
            applyCategoryWithSearch(category, true)
        }
    }

    /**
     * Action 1 is forwarded to the results fragment and action 3 opens the saved-search sheet with
     * type UNKNOWN; any other action only reaches super.
     */
    override fun onAction(action: Int, identifier: Int, meta: String, state: Boolean) {
        super.onAction(action, identifier, meta, state)
        when (action) {
            1 -> resultsFragment?.onAction(action, identifier, meta, state)
            3 -> lifecycleScope.launch {
                val savedSearch = loadCurrentSearch()
                showSavedSearchSheet(getResultsSearch(), savedSearch, SavedSearchType.UNKNOWN)
            }
        }
    }

    /**
     * Returns unless resultCode is 99. Missing data gives id -1 and no refine, and an id of 0 or
     * less yields a null category. For example, SELECTED_CATEGORY 0 with REFINE_CATEGORY true
     * clears the category and reruns the search. With REFINE_CATEGORY false the category is left
     * alone, but the search still reruns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != 99) return
        val search = currentSearch
        if (search != null && search.isValid() && currentSearch?.searchParams != null) {
            var selectedCategoryId = -1
            var refineCategory = false
            if (data != null) {
                selectedCategoryId = data.getIntExtra("SELECTED_CATEGORY", -1)
                refineCategory = data.getBooleanExtra("REFINE_CATEGORY", false)
            }
            lifecycleScope.launch {
                val category = if (selectedCategoryId <= 0) null else productCategoryFindBy(realm, selectedCategoryId)
                applyCategoryWithSearch(category, refineCategory)
            }
        }
    }

    fun getBookmarkVisibleLiveData() = searchToolbar?.bookmarkVisibleLiveData
    fun getBookmarkedLiveData() = searchToolbar?.bookmarkedLiveData

    /**
     * Must be called before a search finishes, or showResultsFragment returns early on a null
     * container. Compact and embedded subtypes get HEADER_PADDING (8) converted by dpToPx as top
     * padding; all others get 0.
     */
    fun setViews(searchToolbar: SearchToolbar2?, progressBar: ProgressBar?, container: FrameLayout) {
        this.searchToolbar = searchToolbar
        this.progressBar = progressBar
        resultsContainer = container
        val topPadding = if (this !is CompactResultsFragment && this !is EmbeddedResultsFragment) 0 else dpToPx(HEADER_PADDING)
        resultsContainer?.setPadding(0, topPadding, 0, 0)
    }

    companion object {
        private const val SAVED_STATE_CATEGORY = "CATEGORY"

        private const val REQUEST_KEY = "saved_search_request_key"
        private const val HEADER_PADDING = 8
    }

    /**
     * Looks up, inside a write, the saved search that matches the results fragment's search; it is
     * null when there is none.
     */
    private suspend fun loadCurrentSearch(): SavedSearch? {
        val search = getResultsSearch()

        return realm.safeWriteOne {
            savedSearchFromSearch(this, search)
        }
    }

    /**
     * A null search is ignored. The loading state is shown, and the latest copy of the search gets
     * selectedCategory applied before it is run. On failure, loading is hidden and an error is
     * shown. On success, applySearchParams may start one more run; otherwise the results and
     * toolbar are refreshed.
     */
    fun initSearch(
        search: ValdadexSearch?,
        screenName: TrackingScreen = TrackingScreen.UNKNOWN,
        searchType: SearchSource = SearchSource.UNKNOWN,
        wasFromUserInput: Boolean? = null
    ) {
        if (search == null) return
        setLoading(true)
        // Only true marks secondary results; null or false clears them. On the very first search
        // resultsFragment is still null, so this has no effect.
        resultsFragment?.setHasSecondaryResults(wasFromUserInput == true)

        lifecycleScope.launch {
            val searchCopy = realm.safeWriteOne {
                val category: ProductCategory? = latestOf(this, selectedCategory)
                val latestSearch: ValdadexSearch? = findLatest(search)
                if (latestSearch != null && category != null) {
                    latestSearch.searchParams?.setProductCategory(this, category)
                }
                latestSearch
            } ?: return@launch

            currentSearch = searchCopy

            // These parameters shadow the screenName and searchType fields; the fields themselves
            // are only passed to a newly created ResultListFragment.
            val result = searchManager.performSearch(
                searchCopy,
                LanguageHelper.languageCode(), screenName, searchType
            )

            if (!isAdded || result == null) return@launch

            // Destructured by position, so the order must match the result type's component
            // functions.
            val (success, errorCode, errorMessage, resultSearch, resultCount) = result
            if (success) {
                lifecycleScope.launch {
                    // A changed query or category may require the search to be run again
                    if (applySearchParams(searchCopy)) {
                        // The rerun uses the default screen name, source and wasFromUserInput
                        // values.
                        initSearch(searchCopy)
                        return@launch
                    }
                    currentSearch = searchCopy
                    setLoading(false)
                    if (isAdded) {
                        onResultCount(resultCount)
                        showResultsFragment()
                        if (!hideSavedSearch) {
                            setToolbarVisible(isSearchActive(currentSearch))
                        }
                        updateSearchToolbar(resultSearch)
                        refreshBookmarkState()
                    }
                }
            } else {
                setLoading(false)
                if (isAdded) {
                    showError("$errorCode $errorMessage")
                }
            }
        }
    }

    /**
     * Compares the query and first category id with the previous run. For example, a previous
     * "chair"/5 followed by "table"/5 is a change, so a non-first call goes to onNewSearch. The
     * very first call always goes to onSearch. The repository's Boolean reply decides whether
     * initSearch runs again.
     */
    private suspend fun applySearchParams(search: ValdadexSearch): Boolean {
        val params = search.searchParams

        val query = params?.query
        val categoryId = params?.productCategories?.firstOrNull()?.categoryId

        val hasChanged = query != lastQuery || categoryId != lastCategoryId
        val loadResults = !firstLoad && hasChanged

        firstLoad = false

        lastQuery = params?.query
        lastCategoryId = params?.productCategories?.firstOrNull()?.categoryId

        return when {
            loadResults -> norviRioRepository.onNewSearch(search)
            else -> norviRioRepository.onSearch(search)
        }
    }

    /**
     * Needs an activity, a search and an active search. The result listener is bound to the view
     * lifecycle owner, so it ends with the view; a result under REQUEST_KEY refreshes the toolbar.
     * A missing saved search is passed as id -1.
     */
    private suspend fun showSavedSearchSheet(
        valdadexSearch: ValdadexSearch?,
        savedSearch: SavedSearch?,
        savedSearchType: SavedSearchType
    ) {
        if (getBaseActivity() == null) return
        if (valdadexSearch == null) return
        if (!isSearchActive(valdadexSearch)) return

        val viewOwner = viewLifecycleOwnerLiveData.value ?: return
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY, viewOwner) { requestKey, _ ->
            when (requestKey) {
                REQUEST_KEY -> updateSearchToolbar()
            }
        }

        SavedSearchDialog.show(
            parentFragmentManager,
            savedSearch?.id ?: -1,
            valdadexSearch.id,
            savedSearchType = savedSearchType
        )
    }

    /**
     * Backfills selectedCategory from the search params only when none has been chosen yet.
     */
    private fun showResultsFragment() {
        val searchParams = currentSearch?.searchParams
        if (selectedCategory == null) {
            this.selectedCategory = searchParams?.selectedProductCategory
        }

        val container = resultsContainer ?: return
        val id = container.id
        // Reuses a child already in the container, for example after recreation. Otherwise a new
        // one is created and added, and its refresh runs on commit so the fragment is attached
        // before setSearch.
        resultsFragment = childFragmentManager.findFragmentById(id) as ResultListFragment?
        if (resultsFragment == null) {
            val fragment = ResultListFragment.newInstance(
                searchParams?.productCategoryId ?: -1,
                adUnitId,
                true,
                searchParams?.campaignId,
                user?.id ?: -1,
                screenName,
                searchType,
                arguments?.getParcelableCompat("arg_cross_fragment_trace")
            )
            resultsFragment = fragment

            if (fragment != null) {
                childFragmentManager.s()
                    .b(id, fragment)
                    .runOnCommit { refreshResultsFragment() }
                    .j()
            }
        } else {
            refreshResultsFragment()
        }
    }

    /**
     * Pushes the current search, the override flag and the count and sort order into the child; it
     * does nothing once the fragment is detached.
     */
    private fun refreshResultsFragment() {
        if (!isAdded) return
        resultsFragment?.setSearch(currentSearch)
        resultsFragment?.setOverrideSearch(isOverrideSearch)
        currentSearch?.let { resultsFragment?.setResultSummary(it.resultCount, it.sortOrder) }
    }

    /**
     * Picks the explicit search, else the results fragment's, else currentSearch, each only if
     * valid. The hint and query are updated for any valid search. The bookmark state and the saved
     * search's result count are updated only for active searches, and the toolbar shows as
     * bookmarked when a matching saved search exists.
     */
    private fun updateSearchToolbar(search: ValdadexSearch? = null) = lifecycleScope.launch {
        if (searchToolbar == null) return@launch

        var target = search ?: getResultsSearch()
        if (target == null || !target.isValid()) target = currentSearch

        if (target == null || !target.isValid()) return@launch

        val searchParams = target.searchParams
        if (!isAdded || searchParams == null) return@launch

        updateSearchHint(selectedCategory)
        target.searchParams?.query?.let { searchToolbar?.setSearchQuery(it) }

        if (!isSearchActive(target)) return@launch

        val savedSearch = realm.safeWriteOne {
            savedSearchFromSearch(this, target)
        }

        searchToolbar?.setBookmarked(savedSearch != null)

        // Copies the search's result count onto the latest copy of the matching saved search; this
        // is skipped when there is none.
        realm.safeWrite {
            val latestSavedSearch: SavedSearch? = latestOf(this, savedSearch)
            latestSavedSearch?.setResultCount(target.resultCount)
        }
    }

    /**
     * Formats the hint from the given category, the user and currentSearch; it does nothing
     * without a toolbar.
     */
    private fun updateSearchHint(productCategory: ProductCategory?) {
        val searchToolbar = searchToolbar ?: return
        searchToolbar.setSearchHint(
            SearchHintFormatter.format(
                productCategory,
                null,
                user,
                currentSearch,
                false,
                resources
            ).toString()
        )
    }

    /**
     * The badge shows the size of the cart item list, and a click sends CartClicked to the shared
     * view model.
     */
    private fun observeCartItems() {
        val cartItems = viewModel.getList(CartState::items)
        cartItems.observe(viewLifecycleOwner) { list ->
            updateCartBadge(list.size)
        }
    }

    private fun updateCartBadge(cartItemSize: Int) =
        searchToolbar?.setCartItemCount(cartItemSize) {
            viewModel.onIntent(CartClicked)
        }

    /**
     * Stops when currentSearch is invalid or a non-null category is invalid; a null category with
     * isApplyCategory clears the category. If the search has no location and searchDist is 0 or
     * less, the fragment's last location is set with 2000 and the sort becomes RELEVANCE. The
     * search is then rerun, and initSearch applies selectedCategory again.
     */
    private suspend fun applyCategoryWithSearch(productCategory: ProductCategory?, isApplyCategory: Boolean) {
        val search = currentSearch
        if (search == null || !search.isValid()) return
        if (productCategory != null && !productCategory.isValid()) return

        val lastLocation = location
        val updatedSearch = realm.safeWriteOne {
            val latestSearch: ValdadexSearch? = latestOf(this, currentSearch)
            if (latestSearch != null) {
                if (isApplyCategory) {
                    latestSearch.searchParams?.setProductCategory(this, productCategory)
                }
                // Without a location filter, fall back to the last known location
                if (latestSearch.location == null && latestSearch.searchDist <= 0 && lastLocation != null) {
                    latestSearch.setLocation(this, lastLocation, 2000)
                    latestSearch.setSortOrder(this, SortTypes.RELEVANCE.sortType)
                }
            }
            latestSearch
        } ?: return

        currentSearch = updatedSearch

        if (isApplyCategory) {
            selectedCategory = productCategory
            updateSearchHint(productCategory)
        }

        currentSearch?.let { initSearch(it) }
    }

    /**
     * The toolbar is captured when the listener is added, and the listener watches the view
     * returned by getViewForLayout.
     */
    private fun addGlobalLayoutListener() {
        val searchToolbar = searchToolbar ?: return

        getViewForLayout()?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // getAndSet shows the tour at most once per fragment instance, even if several
                // listeners were added or layout runs repeatedly. Each listener removes itself once
                // the tour has been shown.
                if (isAdded && !bookmarkTooltipShown.getAndSet(true)) {
                    val activity = activity ?: return

                    tours.showSavedSearchTour(
                        searchToolbar.bookmarkIcon,
                        activity,
                        viewLifecycleOwner,
                        this@SearchResultsFragment2::onToolbarRightClick
                    ) { AppPreferences.putBoolean("savedSearchTooltipDismissed", true) }

                    getViewForLayout()?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                } else if (bookmarkTooltipShown.get()) {
                    getViewForLayout()?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Shows the error dialog. Then, subject to two checks on the activity's fragment manager, it
     * logs to Crashlytics and pops that manager's back stack.
     */
    private fun showError(errorMessage: String) {
        DialogManager.getInstance().showError(Strings.errorTitle, errorMessage, getBaseActivity())
        val activity = activity ?: return
        val supportFragmentManager = activity.supportFragmentManager
        if (!supportFragmentManager.Z0() && supportFragmentManager.y0() > 0) {
            FirebaseCrashlytics.getInstance().log("BaseResultsFragment popBackStack")
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * A search is active only when isEndingSoon is explicitly false; missing params count as
     * inactive.
     */
    private fun isSearchActive(search: ValdadexSearch?): Boolean {
        return search?.searchParams?.isEndingSoon == false
    }

    /**
     * Besides showing or hiding the bookmark, this registers this fragment as the toolbar's action
     * listener.
     */
    private fun setToolbarVisible(visible: Boolean) {
        val toolbar = searchToolbar
        if (toolbar != null && !hideSavedSearch) {
            toolbar.setBookmarkVisible(visible)
            searchToolbar?.setToolbarActionListener(this)
        }
    }

    /**
     * The progress bar and the results container are always shown opposite to each other.
     */
    protected fun setLoading(isLoading: Boolean) {
        progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
        resultsContainer?.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
