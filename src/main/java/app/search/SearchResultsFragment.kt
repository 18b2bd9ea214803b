/*
 * Hosts a search toolbar above two child areas: an autocomplete tab fragment shown while the
 * search field has focus, and a SearchFragment results list added into the category container.
 * Companion factories pack an argument Bundle, and the view-model state, read as
 * StandaloneCategoryNavigationState, decides which results fragment is built whenever its
 * valdadexSearchIncrement or categoryIncrement changes. Toolbar query and focus streams feed the
 * view-model, and its events collapse the autocomplete container, re-initialize the results or
 * dismiss the screen. Submitting a term writes it into the Realm-held search in a coroutine before
 * the results child is refreshed. Keyboard callbacks are received only between onResume and
 * onPause.
 */
package app.search

import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import app.autocomplete.SearchSuggestion
import app.autocomplete.SearchTabsFragment
import app.common.R as CommonR
import app.core.KeyboardUtils
import app.core.ListenerRegistry
import app.core.StateListener
import app.extensions.TextFormatUtils
import app.extensions.getTrace
import app.extensions.isItemListingScreen
import app.extensions.vibrate
import app.realm.util.safeWriteOne
import app.search.filters.shouldUsedChanged
import app.search.results.SearchFragment
import app.toolbar.SearchHintFormatter
import app.ui.binding.SearchToolbarLayoutBinding
import com.google.firebase.perf.metrics.Trace
import com.valdadex.valdadex.components.toolbar.SearchToolbar2
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.screens.home.HomeActivity
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import javax.inject.Inject
import kotlinx.coroutines.launch
import savedsearch.BrowseSaveSearchOnboardingBottomSheet
import ui.dropdown.NotificationDropdown

/**
 * Acts as the keyboard StateListener, and is also registered on the toolbar as search listener and
 * action listener, which is how onSearchTermChanged and onItemAction are reached.
 */
class SearchResultsFragment : HiltFragmentWithInjector(), StateListener {
  /**
   * Used only for the query write in onSearchTermChanged.
   */
  @Inject
  lateinit var realm: Realm

  /**
   * Registered in onResume and unregistered in onPause, so onStateChanged fires only while the
   * fragment is resumed.
   */
  @Inject
  lateinit var keyboardWatcher: ListenerRegistry

  private val viewModel: SearchViewModel by viewModels()
  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  private var binding: SearchToolbarLayoutBinding? = null
  /**
   * Set in onCreateView from ARG_SCREEN_NAME, staying UNKNOWN when that argument is absent, and
   * handed to SearchFragment.createFromSearch.
   */
  var screenName: TrackingScreen = TrackingScreen.UNKNOWN
    private set
  /**
   * Set in onCreateView from ARG_SEARCH_TYPE with the same UNKNOWN fallback.
   */
  var searchType: SearchSource = SearchSource.UNKNOWN
    private set
  /**
   * Read in onViewCreated, defaulting to true; when false the autocomplete fragment is still added
   * but its container never becomes visible.
   */
  private var autoCompleteEnabled = true
  /**
   * Throws NullPointerException if touched before onCreateView or after onDestroyView.
   */
  private val nonNullBinding
    get() = binding!!

  /**
   * Focus and keyboard are dropped first in every case. Shop, user, cause or campaign suggestions,
   * or any host other than HomeActivity, take the empty branch and nothing more happens here;
   * otherwise a non-empty text is run as a new search term and copied into the toolbar. A null or
   * empty text inside HomeActivity does nothing beyond hiding the keyboard.
   */
  private fun onAutoCompleteSelected(autoCompleteItem: SearchSuggestion) {
    nonNullBinding.searchToolbar.clearSearchFocus()
    KeyboardUtils.hideKeyboard(nonNullBinding.root)

    if (autoCompleteItem.hasShop ||
      autoCompleteItem.isUser ||
      autoCompleteItem.hasCauseSlug ||
      autoCompleteItem.hasCampaign ||
      hostActivity !is HomeActivity
    ) {
      // The activity will handle the auto complete
    } else if (
      !autoCompleteItem.text.isNullOrEmpty()
    ) {
      // The standalone search results fragment will handle the auto complete
      onSearchTermChanged(autoCompleteItem.text ?: "")
      nonNullBinding.searchToolbar.setSearchQuery(autoCompleteItem.text)
    }
  }

  /**
   * ARG_SKIP_SCREEN_VIEW is put by createForUser; when true the screen reports UNKNOWN, otherwise
   * SEARCH_RESULTS, including when there are no arguments.
   */
  override fun getAnalyticsScreen(): TrackingScreen {
    return if (arguments?.getBoolean(ARG_SKIP_SCREEN_VIEW, false) ?: false) TrackingScreen.UNKNOWN
    else TrackingScreen.SEARCH_RESULTS
  }

  /**
   * Shares the binding's lifetime, so it throws when the view is gone.
   */
  val searchToolbar: SearchToolbar2
    get() = nonNullBinding.searchToolbar

  /**
   * Runs on every onViewCreated; replace swaps out any earlier child under the same container
   * instead of stacking, and commitAllowingStateLoss avoids an exception if state was already
   * saved.
   */
  private fun showAutoCompleteFragment() {
    childFragmentManager.beginTransaction()
      .replace(R.id.searchFragmentContainer, SearchTabsFragment.create(), TAG_AUTO_COMPLETE_FRAGMENT)
      .commitAllowingStateLoss()
  }

  /**
   * Hides the container and also clears focus and the keyboard, so callers get one full collapse.
   */
  private fun hideAutoCompleteContainer() {
    nonNullBinding.autoCompleteContainer.visibility = View.GONE
    nonNullBinding.searchToolbar.clearSearchFocus()
    KeyboardUtils.hideKeyboard(nonNullBinding.root)
  }

  /**
   * Re-initializes the existing results child with the search currently held in state; when no
   * child carries the tag, nothing happens. The cast requires the view-model state to be a
   * StandaloneCategoryNavigationState.
   */
  private fun updateCategoryNavigation() {
    val categoryNavigationFragment =
        childFragmentManager.findFragmentByTag(TAG_STANDALONE_CATEGORY_NAVIGATION)
    if (categoryNavigationFragment != null && categoryNavigationFragment is SearchFragment) {
      val state = viewModel.state as StandaloneCategoryNavigationState
      val search2 = state.valdadexSearch
      categoryNavigationFragment.initSearch(search2)
    }
  }

  /**
   * Adds only when no child has the tag yet, so the first results fragment stays. For example,
   * categoryIncrement 1 adds a fragment; increment 2 builds another one that is simply dropped.
   */
  private fun showCategoryNavigation(
    categoryNavigationFragment: SearchFragment,
    addToBackstack: Boolean = false,
  ) {
    val alreadyAdded =
        childFragmentManager.findFragmentByTag(TAG_STANDALONE_CATEGORY_NAVIGATION) != null
    if (!alreadyAdded) {
      childFragmentManager.beginTransaction().run {
        setCustomAnimations(CommonR.anim.fragment_enter, CommonR.anim.fragment_exit)
        add(R.id.categoryContainer, categoryNavigationFragment, TAG_STANDALONE_CATEGORY_NAVIGATION)
        if (addToBackstack) {
          addToBackStack(TAG_STANDALONE_CATEGORY_NAVIGATION)
        }
        commit()
      }
    }
  }

  /**
   * Pads only the top of emptyContainer by the system-bar inset and returns the insets unchanged
   * so child views still receive them.
   */
  private fun installInsetsListener() {
    ViewCompat.setOnApplyWindowInsetsListener(nonNullBinding.root) { _, windowInsets ->
      val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
      nonNullBinding.emptyContainer.setPadding(0, systemBars.top, 0, 0)
      windowInsets
    }
  }

  /**
   * When the keyboard closes, the field loses focus as well, so it does not stay focused without a
   * keyboard.
   */
  override fun onStateChanged(isShown: Boolean, keyboardHeight: Int) {
    if (!isShown) {
      nonNullBinding.searchToolbar.clearSearchFocus()
    }
  }

  /**
   * The view-model is refreshed on every call, but the rest runs only when a results child exists
   * and its search reports shouldUsedChanged(). A blank term is rejected when the search also has
   * no category and no user; any one of term, category or user lets the update go through.
   */
  override fun onSearchTermChanged(searchTerm: String) {
    viewModel.refresh()
    val categoryNavigationFragment =
        childFragmentManager.findFragmentByTag(TAG_STANDALONE_CATEGORY_NAVIGATION)
    if (categoryNavigationFragment != null && categoryNavigationFragment is SearchFragment) {
      val search = categoryNavigationFragment.search
      if (search != null && search.shouldUsedChanged()) {
        val searchParams = search.getSearchParams()
        val hasNoCategory = searchParams?.selectedProductCategory == null
        val state = viewModel.state as StandaloneCategoryNavigationState
        val hasNoUser = state.user == null
        val isSearchTermBlank = TextFormatUtils.isBlank(searchTerm)
        // Example: term "  " with no category and no user is rejected; the same term with a
        // selected category continues to the write below.
        if (isSearchTermBlank && hasNoCategory && hasNoUser) {
          // Puts the previous query back in the toolbar, then warns with a message and a vibration
          // and leaves without writing.
          searchParams?.query?.let { searchToolbar.setSearchQuery(it) }
          NotificationDropdown.getInstance().showText(
            getString(R.string.no_search_query_or_category_selected_message),
            activity
          )
          requireContext().vibrate()
          return
        }

        // Runs in lifecycleScope, so it is cancelled with the fragment; the term is recorded only
        // after the write and the forced refresh.
        lifecycleScope.launch {
          // Returns null when QueryUpdater cannot find the search in the write transaction, and
          // that null is passed straight on to initSearch.
          val updatedSearch = safeWriteOne(realm, QueryUpdater(search, searchTerm))
          categoryNavigationFragment
            .initSearch(updatedSearch, forceRefresh = true)
          viewModel.recordSearchedTerm(searchTerm)
        }
      }
    }
  }

  /**
   * Only the first SearchFragment child receives the action, so the autocomplete tabs fragment is
   * skipped.
   */
  override fun onItemAction(action: Int, identifier: Int, meta: String, state: Boolean) {
    super.onItemAction(action, identifier, meta, state)

    // Forward this back to the fragment if it exists
    val fragments = childFragmentManager.fragments
    if (fragments.isNotEmpty()) {
      fragments.firstOrNull { it is SearchFragment }?.let {
        (it as SearchFragment).onItemAction(action, identifier, meta, state)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Arguments are read before inflation so screenName and searchType are already set when
    // onViewCreated builds children.
    screenName =
        arguments?.getString(ARG_SCREEN_NAME)?.let { TrackingScreen.valueOf(it) }
            ?: TrackingScreen.UNKNOWN
    searchType =
        arguments?.getString(ARG_SEARCH_TYPE)?.let { SearchSource.valueOf(it) }
        ?: SearchSource.UNKNOWN
    binding =
        SearchToolbarLayoutBinding.inflate(LayoutInflater.from(context), container, false)

    // The insets listener is installed only on item-listing screens, so elsewhere emptyContainer
    // keeps its layout padding.
    if (context.isItemListingScreen) {
      installInsetsListener()
    }
    return nonNullBinding.root
  }

  /**
   * Listeners are removed before binding is cleared, because nonNullBinding throws once it is
   * null.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    nonNullBinding.searchToolbar.removeSearchListener(this)
    nonNullBinding.searchToolbar.toolbarActionListener = null
    binding = null
  }

  override fun onPause() {
    super.onPause()
    keyboardWatcher.unregister(this)
  }

  override fun onResume() {
    super.onResume()
    keyboardWatcher.register(requireActivity(), this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Missing arguments default to autocomplete on and to showing the no-result error at once.
    autoCompleteEnabled =
        arguments?.getBoolean(ARG_IS_AUTO_COMPLETE_ENABLED, true) ?: true
    val hideNoResultErrorUntilUserInput =
        arguments?.getBoolean(HIDE_NO_RESULT_ERROR_UNTIL_USER_INPUT, false) ?: false

    // SearchToolbar hook
    nonNullBinding.searchToolbar.run {
      showAutoCompleteFragment()
      // A null query value throws here.
      searchQueryLiveData.observe(viewLifecycleOwner) { query ->
        viewModel.search(query!!)
      }
      focusChangeLiveData.observe(viewLifecycleOwner) {
        // The container is shown only while focused and autocomplete is enabled, yet applyFilter
        // receives the raw focus flag in both cases.
        nonNullBinding.autoCompleteContainer.visibility = if (it!! && autoCompleteEnabled) View.VISIBLE
        else View.GONE
        viewModel.applyFilter(it)
      }
      // Both registrations are undone in onDestroyView.
      addSearchListener(this@SearchResultsFragment)
      toolbarActionListener = this@SearchResultsFragment
    }
    // Opening filters drops focus and the keyboard but leaves the container's visibility as it is.
    viewModel.openFilterEvent.observe(viewLifecycleOwner) {
      nonNullBinding.searchToolbar.clearSearchFocus()
      KeyboardUtils.hideKeyboard(nonNullBinding.root)
    }
    // A reload re-initializes the results child and then collapses autocomplete.
    viewModel.reloadEvent.observe(viewLifecycleOwner) {
      updateCategoryNavigation()
      hideAutoCompleteContainer()
    }
    // Suggestion handling runs before the collapse, so its search term is applied first.
    viewModel.messageEvent.observe(viewLifecycleOwner) {
      onAutoCompleteSelected(it)
      hideAutoCompleteContainer()
    }
    viewModel.dismissEvent.observe(viewLifecycleOwner) {
      hideAutoCompleteContainer()
    }
    viewModel.noResultsEvent.observe(viewLifecycleOwner) {
      dismiss()
    }
    // Any emission opens the saved-search onboarding sheet; the boolean value is ignored.
    viewModel.onboardingEvent.observe(viewLifecycleOwner, SavedSearchObserver(viewModel, this))

    // Observe for search hint changes
    viewModel.selectLiveData(StandaloneCategoryNavigationState::searchFieldHint)
      .observe(viewLifecycleOwner) { hint ->
        binding!!.searchToolbar.setSearchHint(hint)
      }

    // Returns early while state holds no search. Otherwise the bookmark icon is hidden, hint and
    // query are taken from the stored search, and a results fragment is built. The no-result error
    // is delayed only on the first increment: with the flag set, increment 1 passes true and
    // increment 2 passes false.
    viewModel.selectLiveData(StandaloneCategoryNavigationState::valdadexSearchIncrement)
      .observe(viewLifecycleOwner) {
        val state = viewModel.state as StandaloneCategoryNavigationState
        val valdaDexSearch = state.valdadexSearch ?: return@observe
        val searchParams = valdaDexSearch.searchParams
        with(binding!!.searchToolbar) {
          setBookmarkVisible(false)
          setSearchHint(
            SearchHintFormatter.getSearchHint(
              searchParams?.selectedProductCategory,
              null,
              state.user,
              valdaDexSearch,
              false,
              this@SearchResultsFragment.resources
            ).toString()
          )
          // Falls back to an empty query when the search has none.
          setSearchQuery(searchParams?.query ?: "")
        }

        val categoryNavigationFragment =
            SearchFragment.createFromSearch(
              valdaDexSearch,
              (viewModel.state as StandaloneCategoryNavigationState).useStoredSortOrder,
              screenName,
              searchType,
              hideNoResultErrorUntilUserInput && it!! <= 1,
              arguments?.getTrace(ARG_CROSS_FRAGMENT_TRACE)
            )
        showCategoryNavigation(categoryNavigationFragment)
      }

    // Observe for product category increments
    viewModel.selectLiveData(StandaloneCategoryNavigationState::categoryIncrement)
      .observe(viewLifecycleOwner) {
        // The hint names the category while the query is taken from whatever the toolbar holds
        // right now.
        val state = viewModel.state as StandaloneCategoryNavigationState

        val category = state.category
        // The loaded category's id wins, and state.categoryId is used only when no category object
        // is present.
        val categoryId =
            category?.categoryId ?: state.categoryId

        val categoryName = category?.name.orEmpty()
        // Ids of zero or below leave both toolbar and children untouched.
        if (categoryId > 0) {
          binding!!.searchToolbar
            .setSearchHint(getString(R.string.search_category_hint, categoryName))
          val query = binding!!.searchToolbar.searchQuery
          val key =
              arguments?.getString(SEARCH_ATTRIBUTE_KEY_KEY, null)
          val value =
              arguments?.getString(SEARCH_ATTRIBUTE_VALUE_KEY, null)

          // Builds a query-based results fragment with userId -1, plus the attribute pair from
          // createForCategoryAttribute, which stays null when absent.
          val categoryNavigationFragment =
              SearchFragment.createFromQuery(
                query = query,
                categoryId = categoryId,
                userId = -1,
                searchAttributeKey = key,
                searchAttributeValue = value,
                hideNoResultErrorUntilUserInput = hideNoResultErrorUntilUserInput && it!! <= 1,
                trace = arguments?.getTrace(ARG_CROSS_FRAGMENT_TRACE)
              )
          showCategoryNavigation(categoryNavigationFragment)
        }
      }
  }

  /**
   * Invoked inside a Realm write: findLatest resolves the given search to its live copy in this
   * transaction, updates its query there and returns it, or returns null if the object no longer
   * exists.
   */
  private class QueryUpdater(
    private val valdadexSearch: ValdadexSearch,
    private val searchTerm: String
  ) : (MutableRealm) -> ValdadexSearch? {
    override fun invoke(realm: MutableRealm): ValdadexSearch? =
        realm.findLatest(valdadexSearch)?.let {
          it.updateSearchQuery(realm, searchTerm)
          it
        }
  }

  companion object {
    /**
     * Tags let the fragment find its own children in childFragmentManager.
     */
    private const val TAG_AUTO_COMPLETE_FRAGMENT = "tag_auto_complete_fragment"
    private const val TAG_STANDALONE_CATEGORY_NAVIGATION = "STANDALONE_CATEGORY_NAVIGATION_TAG"
    private const val ARG_IS_AUTO_COMPLETE_ENABLED = "arg_is_auto_complete_enabled"
    private const val ARG_QUERY = "arg_query"
    private const val ARG_SKIP_SCREEN_VIEW = "arg_skip_screen_view"
    private const val ARG_SCREEN_NAME = "arg_screen_name"
    private const val ARG_SEARCH_TYPE = "arg_search_type"
    private const val ARG_CROSS_FRAGMENT_TRACE = "arg_cross_fragment_trace"
    private const val HIDE_NO_RESULT_ERROR_UNTIL_USER_INPUT = "HIDE_NO_RESULT_ERROR_UNTIL_USER_INPUT"
    private const val CATEGORY_ID_KEY = "CATEGORY_ID_KEY"
    private const val USE_STORED_SORT_ORDER_KEY = "USE_STORED_SORT_ORDER_KEY"
    private const val SEARCH_ATTRIBUTE_KEY_KEY = "SEARCH_ATTRIBUTE_KEY_KEY"
    private const val SEARCH_ATTRIBUTE_VALUE_KEY = "SEARCH_ATTRIBUTE_VALUE_KEY"
    private const val SAVED_SEARCH_ID_KEY = "SAVED_SEARCH_ID_KEY"
    private const val CATEGORY_NAME_KEY = "CATEGORY_NAME_KEY"
    private const val SORT_ORDER_KEY = "SORT_ORDER_KEY"
    private const val SEARCH_PARAMS_HASH_CODE_KEY = "SEARCH_PARAMS_HASH_CODE_KEY"
    private const val SEARCH_PARAMS_COPY_KEY = "SEARCH_PARAMS_COPY_KEY"
    private const val USER_KEY = "USER_KEY"
    private const val USER_ID_KEY = "user_id"
    /**
     * Shared by the result listener and onSavedSearchResult, so both must use this same key.
     */
    private const val SAVED_SEARCH_SUCCESS_REQUEST_KEY = "saved_search_success_request_key"

    /**
     * Leaves screen name and search type unset, so both resolve to UNKNOWN.
     */
    fun createForCategory(
      categoryId: Int,
      useStoredSortOrder: Boolean,
      trace: Trace? = null
    ): SearchResultsFragment {
      return SearchResultsFragment().apply {
        arguments =
            Bundle().apply {
              putInt(CATEGORY_ID_KEY, categoryId)
              putBoolean(USE_STORED_SORT_ORDER_KEY, useStoredSortOrder)
              trace?.let { putParcelable(ARG_CROSS_FRAGMENT_TRACE, it) }
            }
      }
    }

    /**
     * The attribute key and value are read back by the categoryIncrement observer; null values are
     * stored as null.
     */
    fun createForCategoryAttribute(
      categoryId: Int,
      useStoredSortOrder: Boolean,
      searchAttributeKey: String?,
      searchAttributeValue: String?
    ): SearchResultsFragment {
      return SearchResultsFragment().apply {
        arguments =
            Bundle().apply {
              putInt(CATEGORY_ID_KEY, categoryId)
              putBoolean(USE_STORED_SORT_ORDER_KEY, useStoredSortOrder)
              putString(SEARCH_ATTRIBUTE_KEY_KEY, searchAttributeKey)
              putString(SEARCH_ATTRIBUTE_VALUE_KEY, searchAttributeValue)
            }
      }
    }

    fun createForQuery(query: String): SearchResultsFragment {
      val fragment = SearchResultsFragment()
      val args = Bundle()
      args.putString(ARG_QUERY, query)
      fragment.arguments = args
      return fragment
    }

    /**
     * Screen name and search type are stored with toString and read back with valueOf in
     * onCreateView, so the two must agree. A null sortOrder leaves SORT_ORDER_KEY out entirely.
     */
    fun createForSearchParams(
      searchParamsHashCode: Int,
      useStoredSortOrder: Boolean,
      screenName: TrackingScreen = TrackingScreen.UNKNOWN,
      searchType: SearchSource = SearchSource.UNKNOWN,
      copySearchParams: Boolean = false,
      sortOrder: SortTypes? = null,
      trace: Trace? = null
    ): SearchResultsFragment {
      return SearchResultsFragment().apply {
        arguments =
            Bundle().apply {
              putInt(SEARCH_PARAMS_HASH_CODE_KEY, searchParamsHashCode)
              sortOrder?.let { putString(SORT_ORDER_KEY, it.key) }
              putBoolean(SEARCH_PARAMS_COPY_KEY, copySearchParams)
              putBoolean(USE_STORED_SORT_ORDER_KEY, useStoredSortOrder)
              putString(ARG_SCREEN_NAME, screenName.toString())
              putString(ARG_SEARCH_TYPE, searchType.toString())
              trace?.let { putParcelable(ARG_CROSS_FRAGMENT_TRACE, it) }
            }
      }
    }

    /**
     * Always stores false for the stored sort order; a null sortOrder or categoryName is written
     * as a null string.
     */
    fun createForSavedSearch(savedSearchId: Int, sortOrder: SortTypes? = null, categoryName: String? = null): SearchResultsFragment {
      val fragment = SearchResultsFragment()
      val args = Bundle()
      args.putInt(SAVED_SEARCH_ID_KEY, savedSearchId)
      args.putString(CATEGORY_NAME_KEY, categoryName)
      args.putString(SORT_ORDER_KEY, sortOrder?.key)
      args.putBoolean(USE_STORED_SORT_ORDER_KEY, false)
      fragment.arguments = args
      return fragment
    }

    /**
     * The user id sits in a nested Bundle under USER_KEY rather than at the top level.
     */
    fun createForUser(
      userId: Int,
      searchParamsHashCode: Int,
      useStoredSortOrder: Boolean,
      skipScreenView: Boolean,
      autoCompleteEnabled: Boolean,
      hideNoResultErrorUntilUserInput: Boolean,
      trace: Trace?,
    ): SearchResultsFragment =
      SearchResultsFragment().apply {
        arguments = Bundle().apply {
          putBundle(USER_KEY, bundleOf(USER_ID_KEY to userId))
          putInt(SEARCH_PARAMS_HASH_CODE_KEY, searchParamsHashCode)
          putBoolean(USE_STORED_SORT_ORDER_KEY, useStoredSortOrder)
          putBoolean(ARG_SKIP_SCREEN_VIEW, skipScreenView)
          putBoolean(ARG_IS_AUTO_COMPLETE_ENABLED, autoCompleteEnabled)
          putBoolean(HIDE_NO_RESULT_ERROR_UNTIL_USER_INPUT, hideNoResultErrorUntilUserInput)
          trace?.let { putParcelable(ARG_CROSS_FRAGMENT_TRACE, it) }
        }
      }
  }

  /**
   * Needs a search with a non-null id and returns silently otherwise. The result listener is
   * registered on the parent manager before the sheet is shown, tied to the view lifecycle, and
   * replaces any earlier listener for the same key.
   */
  private class SavedSearchObserver(
    private val viewModel: SearchViewModel,
    private val fragment: SearchResultsFragment,
  ) : (Boolean) -> Unit {
    override fun invoke(showOnboarding: Boolean) = onSearchSaved()

    private fun onSearchSaved() {
      val state = viewModel.state as StandaloneCategoryNavigationState
      val search = state.valdadexSearch ?: return
      val savedSearchId = search.id ?: return

      fragment.parentFragmentManager.setFragmentResultListener(
        SAVED_SEARCH_SUCCESS_REQUEST_KEY,
        fragment.viewLifecycleOwner,
      ) { requestKey, bundle -> fragment.onSavedSearchResult(requestKey, bundle) }
      BrowseSaveSearchOnboardingBottomSheet.show(fragment.parentFragmentManager, savedSearchId)
    }
  }

  /**
   * The bundle's contents are ignored; only the request key decides whether the toolbar shows as
   * bookmarked.
   */
  private fun onSavedSearchResult(requestKey: String, bundle: Bundle) {
    when (requestKey) {
      SAVED_SEARCH_SUCCESS_REQUEST_KEY -> {
        searchToolbar.setBookmarked(true)
      }
    }
  }
}
