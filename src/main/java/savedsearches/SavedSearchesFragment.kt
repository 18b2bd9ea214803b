/*
 * Hosts the saved searches screen in a Compose view and connects it to SavedSearchViewModel. State
 * flows down from stateFlow into SavedSearchesScreen, and user events flow back through onEvent.
 * One-off effects from effectsFlow are mapped to navigation, bottom sheets, an error banner or a
 * back press. Opening an idea is handed to openSavedSearch.
 */
package savedsearches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.w1_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.account.ValdadexFragment
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import app.resources2.R
import app.savedsearch.settings.SavedSearchesSettingsBottomSheet
import app.savedsearch.settings.SettingsTab
import app.search.SearchResultsFragment
import com.valdadex.valdadex.models.startpage.Idea
import cydavia.CydaViaBottomSheet
import kotlinx.coroutines.launch
import savedsearches.SavedSearchesEffect.NavigateBack
import savedsearches.SavedSearchesEffect.OpenCydaViaSheet
import savedsearches.SavedSearchesEffect.OpenIdea
import savedsearches.SavedSearchesEffect.OpenSearchResults
import savedsearches.SavedSearchesEffect.OpenSettingsSheet
import savedsearches.SavedSearchesEffect.ShowError
import valdadex.components.compose.AppColors
import ui.dropdown.NotificationDropdown

class SavedSearchesFragment : ValdadexFragment() {

    /**
     * viewModels() scopes this view model to the fragment, so the same instance survives
     * configuration changes while the fragment lives.
     */
    private val viewModel: SavedSearchViewModel by viewModels()

    override val analyticsScreen: TrackingScreen
        get() = TrackingScreen.SAVED_SEARCHES

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(w1_2.d_2.b)

        lifecycle.a(viewModel)
        rootView.id = R.id.saved_searches_root

        setContent {
            // One-off effects from the view model, handled on the fragment's lifecycle scope
            LaunchedEffect(viewModel.effectsFlow) {
                // Observation is tied to viewLifecycleOwner, and each received effect is handled
                // in a new coroutine launched on the fragment's lifecycleScope.
                viewModel.effectsFlow.observe(viewLifecycleOwner) { effect ->
                    lifecycleScope.launch {
                        // A when on a sealed subject must be exhaustive, so adding an effect type
                        // requires a new branch here.
                        when (effect) {
                            is OpenIdea -> openSavedSearch(effect.idea)
                            is OpenSearchResults -> homeActivity?.showFragmentWithAnimation(SearchResultsFragment.createForSavedSearch(effect.id))
                            is OpenCydaViaSheet -> {
                                // The sheet is a child of this fragment, and a missing
                                // savedSearchId becomes -1; for example, OpenCydaViaSheet("abc",
                                // null, type) opens the sheet with -1 and "abc".
                                CydaViaBottomSheet.show(
                                    childFragmentManager,
                                    effect.savedSearchId ?: -1,
                                    effect.searchId,
                                    true,
                                    effect.savedSearchType,
                                )
                            }
                            is ShowError -> {
                                NotificationDropdown.Companion.getInstance()
                                    .showTitleText(effect.title, effect.message, requireActivity())
                            }

                            // These two branches match by equality rather than by is, since
                            // OpenSettingsSheet and NavigateBack are singleton objects.
                            OpenSettingsSheet -> {
                                // Always opens on the push notifications tab.
                                SavedSearchesSettingsBottomSheet.show(
                                    childFragmentManager,
                                    SettingsTab.PushNotificationsTab,
                                )
                            }

                            NavigateBack -> onBackPressed3()
                        }
                    }
                }
            }

            AppColors {
                // collectAsStateWithLifecycle stops collecting when the lifecycle drops below
                // STARTED, and reading value recomposes this block on each new state.
                val state = viewModel.stateFlow.collectAsStateWithLifecycle().value

                SavedSearchesScreen(state = state, onEvent = viewModel::onEvent)
            }
        }
    }

    /**
     * Opens search results for the idea's parameter hash. Nothing happens if the idea has no
     * parameters or no hash, or if homeActivity is null.
     */
    private fun openSavedSearch(idea: Idea) {
        idea.parameters?.hashCode?.let { hasCode ->
            homeActivity?.showFragmentWithAnimation(
                SearchResultsFragment.createForSearchParams(
                    hasCode,
                    true,
                    TrackingScreen.SAVED_SEARCHES,
                    SearchSource.TRENDING_SEARCH_CHIP,
                ),
            )
        }
    }

    companion object {
        /**
         * Stores showSettings in the arguments bundle under arg_show_settings before the fragment
         * is attached.
         */
        fun newInstance(showSettings: Boolean) = SavedSearchesFragment().apply {
            arguments = Bundle().apply {
                putBoolean(
                    "arg_show_settings",
                    showSettings,
                )
            }
        }
    }
}
