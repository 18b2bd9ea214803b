/*
 * Shows search results inside a parent fragment, using a search built from the arguments that the
 * two newInstance factories write. onCreateContent reads those arguments, takes the toolbar from
 * the parent and tints the progress bar. A lifecycle coroutine then loads the user and resolves
 * the search inside realm writes before passing it to initSearch. The toolbar is reset when the
 * back key is released or its navigation is clicked, and the current search goes into history on
 * pause. The binding and toolbar references hold only between onCreateContent and onDestroyView.
 */
package app.search.results

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import com.valdadex.valdadex.components.toolbar.SearchToolbar2
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.buildSearch
import com.valdadex.valdadex.models.search.buildUserSearch
import com.valdadex.valdadex.models.search.searchRefinementFromKeyValuePair
import com.valdadex.valdadex.models.search.valdadexSearchFromBundle
import com.valdadex.valdadex.models.user.user
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import app.data.PreviousSearchRepository
import com.valdadex.valdadex.screens.category.DiscoveryFragment
import app.extensions.putTrace
import app.imagesearch.AnalyticsScreen
import app.imagesearch.ImageSearchTracker
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWriteOne
import app.resources2.R
import app.search.CauseFilter
import app.search.SearchResultsFragment
import app.ui.binding.FrameProgressBinding
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchFragment : BaseDataSource(), View.OnKeyListener {
    private var _binding: FrameProgressBinding? = null
    /**
     * Throws if read before onCreateContent inflates the layout or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private var searchToolbar: SearchToolbar2? = null
    /**
     * Only findToolbar reads this; false drops the toolbar of a SearchResultsFragment parent.
     */
    private var isToolbarEnabled = true

    companion object {
        fun newInstance(
            valdadexSearch: ValdadexSearch,
            useSavedSortOrder: Boolean = false,
            screenName: TrackingScreen,
            searchType: SearchSource,
            hideNoResultError: Boolean = false,
            trace: Trace? = null,
        ) = SearchFragment().apply {
            val searchToBundle = valdadexSearch.asBundle()
            // A missing seller id becomes -1, which later keeps isHideSavedSearch false because
            // that needs a positive id.
            val userId = valdadexSearch.searchParams?.sellerId ?: -1
            // The extra keys are written over the search's own bundle with their defaults (null
            // query, -1 category, null attributes), so onCreateContent takes its search from the
            // bundle.
            arguments = putSearchArgs(
                bundle = searchToBundle,
                userId = userId,
            ).apply {
                putBoolean("use_saved_sort_order", useSavedSortOrder)
                // Enums are stored as text and parsed with valueOf in onCreateContent, so the text
                // must match a constant name.
                putString("arg_screen_name", screenName.toString())
                putString("arg_search_type", searchType.toString())
                putBoolean(
                    "arg_hide_no_result_error_until_user_input",
                    hideNoResultError,
                )
                trace?.let { putTrace("arg_cross_fragment_trace", it) }
            }
        }

        /**
         * This factory passes raw values; onCreateContent builds the search from them. For
         * example, query null, category -1 and user 42 lead to a user search.
         */
        fun newInstance(
            query: String? = null,
            productCategoryId: Int = -1,
            userId: Int = -1,
            attributeKey: String? = null,
            attributeValue: String? = null,
            hideNoResultError: Boolean = false,
            trace: Trace? = null,
        ) = SearchFragment().apply {
            arguments = putSearchArgs(
                query = query,
                productCategoryId = productCategoryId,
                userId = userId,
                attributeKey = attributeKey,
                attributeValue = attributeValue,
            ).apply {
                putBoolean(
                    "arg_hide_no_result_error_until_user_input",
                    hideNoResultError,
                )
                trace?.let { putTrace("arg_cross_fragment_trace", it) }
            }
        }
    }

    /**
     * Fills the given bundle, or a new one, and returns that same bundle so callers can chain
     * apply; -1 marks an unset id because onCreateContent checks for values above 0.
     */
    private fun putSearchArgs(
        bundle: Bundle? = null,
        query: String? = null,
        productCategoryId: Int = -1,
        userId: Int = -1,
        attributeKey: String? = null,
        attributeValue: String? = null,
    ) = with(bundle ?: Bundle()) {
        putString("search_query", query)
        putInt("search_category_id", productCategoryId)
        putInt("search_user_id", userId)
        putString("SEARCH_ATTRIBUTE_KEY_KEY", attributeKey)
        putString("SEARCH_ATTRIBUTE_VALUE_KEY", attributeValue)
        this
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        _binding = FrameProgressBinding.inflate(layoutInflater)
        setContent(binding.root)

        // A missing argument falls back to UNKNOWN; text that names no constant makes valueOf
        // throw.
        setScreenName(
            arguments?.getString("arg_screen_name")?.let { screenName ->
                TrackingScreen.valueOf(screenName)
            } ?: TrackingScreen.UNKNOWN,
        )
        setSearchType(
            arguments?.getString("arg_search_type")?.let { searchType ->
                SearchSource.valueOf(searchType)
            } ?: SearchSource.UNKNOWN,
        )

        val searchQuery = arguments?.getString("search_query", null)
        val categoryId = arguments?.getInt("search_category_id", -1) ?: -1
        val searchUserId = arguments?.getInt("search_user_id", -1) ?: -1
        val attributeKey = arguments?.getString("SEARCH_ATTRIBUTE_KEY_KEY", null)
        val attributeValue = arguments?.getString("SEARCH_ATTRIBUTE_VALUE_KEY", null)

        // A positive user id makes this a user page, which hides saved search and is the only case
        // where a user is loaded.
        isHideSavedSearch = searchUserId > 0

        searchToolbar = findToolbar()
        searchToolbar?.apply {
            isUserPage = isHideSavedSearch
            // The click resets the toolbar before the back handling, so no query or bookmark state
            // stays on the shared toolbar.
            setNavigationListener(!isUserPage) {
                resetToolbar()
                handleBackPress()
            }
        }

        val indeterminateDrawable: Drawable = binding.progressBar.indeterminateDrawable
        indeterminateDrawable.setTint(
            ResourcesCompat.getColor(
                resources,
                R.color.progress_tint,
                context?.theme,
            ),
        )

        bindViews(searchToolbar, binding.progressBar, binding.nearbyListingsContainer)

        // The user is resolved first because the user-search branch below needs it.
        lifecycleScope.launch {
            val user = realm.safeWriteOne {
                if (isHideSavedSearch) {
                    this.user(searchUserId)
                } else {
                    null
                }
            }
            setUser(user)

            val search = realm.safeWriteOne {
                var theValdadexSearch = valdadexSearchFromBundle(arguments)

                // If the stored params' translation flag differs from the current setting, the
                // flag is updated and the hash rebuilt in the same write. For example, stored
                // false and setting true gives true and a new hash.
                val isAutoTranslationEnabled =
                    languageManager.isAutoTranslationEnabled()
                val params = theValdadexSearch?.searchParams
                if (params != null &&
                    params.isAutoTranslationEnabled != isAutoTranslationEnabled
                ) {
                    params.isAutoTranslationEnabled = isAutoTranslationEnabled
                    params.buildHashCode(this)
                }

                // The stored search wins, then a query or positive category, then a user. Example:
                // no stored search, query null, category 12 gives buildSearch(null, 12, ...). With
                // user 42 but no user found, the result is null.
                theValdadexSearch = if (theValdadexSearch == null && (searchQuery != null || categoryId > 0)) {
                    val attributeRefinement = searchRefinementFromKeyValuePair(
                        attributeKey,
                        attributeValue,
                    )
                    buildSearch(
                        searchQuery,
                        categoryId,
                        attributeRefinement,
                        isAutoTranslationEnabled,
                    )
                } else if (theValdadexSearch == null && searchUserId > 0) {
                    user?.let {
                        buildUserSearch(
                            it,
                            false,
                            isAutoTranslationEnabled,
                        )
                    }
                } else {
                    theValdadexSearch
                }

                theValdadexSearch
            }

            // With a null search initSearch is skipped, but focus and key handling are still set.
            if (search != null) {
                initSearch(
                    valdadexSearch = search,
                    screenName = screenName,
                    searchType = searchType,
                )
            }
            // The view must hold focus to receive key events, which reach onKey.
            view?.isFocusableInTouchMode = true
            view?.requestFocus()
            view?.setOnKeyListener(this@SearchFragment)
        }
    }

    override fun onImageSearchClick() {
        // Tracking happens only when the search has a selected category; super runs in every case.
        resultsSearch?.searchParams?.selectedProductCategory?.let { productCategory ->
            ImageSearchTracker.trackOpenImageSearch(
                analyticsScreen = AnalyticsScreen.SEARCH_BAR,
                productCategory = productCategory.name,
            )
        }

        super.onImageSearchClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchToolbar = null
        _binding = null
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Resets only on ACTION_UP, so once per press. Returning false lets the back event go on
        // to other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            resetToolbar()
        }
        return false
    }

    private fun findToolbar(): SearchToolbar2? {
        // The toolbar comes only from the parent; any other parent gives null, so the toolbar
        // calls in this class do nothing.
        return when (val parent = parentFragment) {
            is DiscoveryFragment -> parent.searchToolbar
            is SearchResultsFragment -> {
                if (isToolbarEnabled) {
                    parent.searchToolbar
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    // Stores the current search in the search history when the shown search has a query.
    private fun clearEmptyQuery() {
        // Returns early when there is no results search or its query is null or empty.
        resultsSearch?.searchParams?.takeIf { !it.query.isNullOrEmpty() } ?: return

        lifecycleScope.launch {
            // NonCancellable lets the recording finish once started, even if the scope is
            // cancelled as the fragment leaves.
            withContext(NonCancellable) {
                getCurrentSearch()?.let {
                    previousSearchRepository.recordSearch(it)
                }
            }
        }
    }

    private fun resetToolbar() {
        // getString needs an attached fragment, so a detached one skips the reset.
        if (!isAdded) return
        searchToolbar?.let {
            it.setBookmarked(false)
            it.setBookmarkVisible(false)
            it.setExpanded(false)
            it.setSearchQuery("")
            it.clearFocus()
            if (!it.isUserPage) {
                // User pages keep their own hint.
                it.searchHint = getString(R.string.search_hint)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        clearEmptyQuery()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only cause searches store their id in the arguments.
        if (search != null && CauseFilter.isCauseSearch(search!!)) {
            arguments?.putString("searchId", search?.id)
        }
    }

    override fun handleBackPress(): Boolean {
        // parentFragmentManager throws when the fragment has no manager; the error is recorded and
        // false reports the back press as unhandled.
        val backStackEntryCount = try {
            this.parentFragmentManager.backStackEntryCount
        } catch (exception: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            return false
        }
        // With entries on the back stack the fragment dismisses itself; otherwise the activity
        // handles back.
        if (backStackEntryCount > 0) {
            dismiss()
        } else {
            requireActivity().onBackPressed()
        }

        return true
    }

    fun getCurrentSearch(): ValdadexSearch? {
        return search
    }

    fun setQuery(query: String) {
        searchToolbar?.setSearchQuery(query)
    }

    /**
     * Defaults to false when the flag or the arguments are missing.
     */
    override fun shouldHideNoResultError() = arguments?.getBoolean(
        "arg_hide_no_result_error_until_user_input",
        false,
    ) ?: false

    override fun onQueryChanged(searchTerm: String) {
        // Only cause searches react to query changes here; others are ignored.
        if (search != null && CauseFilter.isCauseSearch(search!!)) {
            lifecycleScope.launch {
                // The search is copied into realm and its query set with a rebuilt hash in one
                // write; search takes the result before initSearch runs again.
                search = realm.safeWriteOne {
                    copyToRealmOrNull(search)?.also {
                        it.searchParams?.setQueryAndBuildHashcode(this, searchTerm)
                    }
                }
                initSearch(search)
            }
        }
    }

    /**
     * Injected; clearEmptyQuery uses it on pause, so it must be set by then.
     */
    @Inject lateinit var previousSearchRepository: PreviousSearchRepository
}
