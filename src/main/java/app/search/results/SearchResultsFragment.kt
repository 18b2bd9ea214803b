/*
 * Fragment for a search results screen that inflates a collapsing toolbar layout, registers itself
 * as the toolbar's event listener and refresh listener, and hands the progress bar and listings
 * container to the inherited listing setup. Toolbar events drive two flows: a save action writes a
 * saved search and then shows either a saved-search sheet or a login sheet, and a changed search
 * term persists the query before re-running the search. The view binding lives only between
 * onCreateView and onDestroyView, and every view accessor goes through it. Share clicks are
 * reported to the analytics tracker and to the view model.
 */
package app.search.results

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.valdadex.valdadex.components.toolbar.BasicCollapsingToolbar
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.savedSearchFromSearch
import app.analytics.TrackingScreen
import app.core.AttributeValues
import app.login.sheet.LoginBottomSheet
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWriteOne
import app.ui.binding.CollapsingToolbarBinding
import cydavia.CydaViaBottomSheet
import kotlinx.coroutines.launch
import push.AnalyticsTracker2

open class SearchResultsFragment : ItemListingDetails(), BasicCollapsingToolbar.EventListener, SwipeRefreshLayout.OnRefreshListener {

override fun onSaveSearch(search: ValdadexSearch?) {
  // Nothing happens without a parent activity or a search; the rest runs in a coroutine so the
  // write can complete before any sheet opens.
  parentActivity ?: return
  search ?: return
  lifecycleScope.launch {
    // The write's result may be null; in that case the sheet below receives -1 as the saved-search
    // id.
    val savedSearch = realm.safeWriteOne {
      savedSearchFromSearch(search)
    }
    if (accountService.hasAccount()) {
      // If the view has already been destroyed, the coroutine stops here and no sheet is shown.
      val viewOwner = viewLifecycleOwnerLiveData.value ?: return@launch
      // The listener is tied to the view's lifecycle, so it is dropped when the view is destroyed.
      // When a result arrives, the toolbar's saved-search state is refreshed from the current
      // search.
      parentFragmentManager.setFragmentResultListener("saved_search_request_key", viewOwner) { requestKey: String, _: Bundle ->
        when (requestKey) {
          "saved_search_request_key" -> {
              requireBinding.toolbar.setSavedSearchState(currentSearch())
          }
        }
      }
      CydaViaBottomSheet.show(parentFragmentManager, savedSearch?.id ?: -1, search.id, searchViewType = AttributeValues.SearchViewType.NAVIGATION_BAR)
    } else {
      val parentActivity = homeActivity ?: return@launch
      // The last argument is true only when the saved-search write returned null.
      val bottomSheet = LoginBottomSheet.newInstance(3, 0, "", savedSearch == null)
      bottomSheet.show(parentActivity.supportFragmentManager, null)
    }
  }
}

  override fun onSearchSubmitted(searchTerm: String) = Unit

  override fun onSearchTermChanged(searchTerm: String) {
      lifecycleScope.launch {
          // Copies the current search and sets its query and hashcode inside the write. If the
          // copy is null, no search is started.
          val search = realm.safeWriteOne {
              // Build hashcode & persist the search query
              copyToRealmOrNull(currentSearch())?.apply { searchParams?.setQueryAndBuildHashcode(this@safeWriteOne, searchTerm) }
          }
          // Initiate new search
          if (search != null) {
              // The stored search is updated before the new search is started from it.
              updateSearch(search)
              initSearch(search)
          }
      }
  }

  override fun onSearchFocusChanged(hasFocus: Boolean) = Unit

  override fun onSearchCleared() = Unit

  /** Forwards back navigation to the parent activity. */
  override fun onBackPressed() {
    parentActivity?.onBackPressedDispatcher?.onBackPressed()
  }

  override fun onShareClicked() {
  }

  private var binding: CollapsingToolbarBinding? = null
  /**
   * Throws if it is read before onCreateView or after onDestroyView, and the four accessors below
   * do the same.
   */
  private val requireBinding get() = binding!!
  val appBar: AppBarLayout get() = requireBinding.appBar
  val autoCompleteContainer: FrameLayout get() = requireBinding.autoCompleteContainer
  val rootLayout: CoordinatorLayout get() = requireBinding.root
  val toolbar: BasicCollapsingToolbar get() = requireBinding.toolbar

  private val viewModel: SearchResultsViewModel by viewModels()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
      CollapsingToolbarBinding.inflate(inflater).let {
          binding = it
          requireBinding.root
      }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding releases the destroyed view hierarchy.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = requireBinding
    binding.toolbar.setAppBarLayout(binding.appBar)
    binding.toolbar.setEventListener(this)
    setRefreshListener(this)
    val progressBar: ProgressBar = binding.progressBar
    initListingViews(null, progressBar, binding.listingsContainer)
  }

  override fun onToolbarAction(action: Int, identifier: Int, meta: String, state: Boolean) {
		// Only action 3 saves the current toolbar search; every other action is ignored.
		if (action == 3) {
			onSaveSearch(toolbar.search)
		}
  }

  override fun prefillSearchTerm() {
    val searchTerm: String? = currentSearch()?.searchParams?.query
    // A null query, from a missing search or missing params, leaves the toolbar text unchanged.
    if (searchTerm != null) { toolbar.setSearchTerm(searchTerm) }
  }

  /**
   * Tracks ShareActionClick and opens a Share Sheet
   * @param url - Link to share
   */
  open fun openShareSheet(url: String, title: String, screenName: TrackingScreen, objectId: Int = -1, analyticsType: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_TEXT, url)
    val shareIntentChooser = Intent.createChooser(shareIntent, title)
    // When the fragment is detached, context is null and no chooser opens, but the analytics calls
    // below still run.
    context?.startActivity(shareIntentChooser)

    // With the default objectId of -1, only the view model event is sent, and it carries "-1" as
    // the item id.
    if (objectId >= 0) AnalyticsTracker2.instance.trackShareItem(screenName, objectId)
    viewModel.trackShareEvent(ShareActionClick(analyticsType, objectId.toString()))
  }

  fun setToolbarShowing(show: Boolean) {
    toolbar.setSearchBarVisible(show)
  }

  open fun setSearchTerm2(query: String?) {
    toolbar.setSearchTerm(query)
  }

}
