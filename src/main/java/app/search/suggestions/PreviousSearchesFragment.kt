/*
 * Shows the previous-searches UI as a Compose view driven by SearchSuggestionsViewModel, and turns
 * the view model's one-off outputs into callbacks and bottom sheets. State from stateFlow is
 * passed to showPreviousSearches, whose events go back to viewModel.onEvent. Navigation values
 * become a PreviousSearch handed to onSearchSelected. Messages open either the saved-search
 * onboarding sheet or a login sheet. Dialog results return through onDialogAction and are sent to
 * the view model as events.
 */
package app.search.suggestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.login.sheet.LoginBottomSheet
import app.savedsearch.onboarding.SavedSearchOnboardingBottomSheet
import com.valdadex.valdadex.models.previoussearch.PreviousSearch
import valdadex.components.compose.AppTheme as Theme

class PreviousSearchesFragment : BaseFragment() {
    companion object

    /**
     * The view model is scoped to this fragment and built by HiltViewModelFactory, which wraps the
     * fragment's default factory.
     */
    private val viewModel: SearchSuggestionsViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    /**
     * The default does nothing, so the owner must assign this before a navigation value arrives or
     * the selection is dropped.
     */
    var onSearchSelected: (PreviousSearch) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposal follows the view lifecycle rather than window detach, so the composition
            // outlives detach and reattach within one view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                Theme {
                    // The initial value is used until the flow emits, and collection pauses while
                    // the lifecycle is below STARTED.
                    val state by viewModel.stateFlow.collectAsStateWithLifecycle(
                        PreviousSearchesState(
                            isSavedSearchBoxEnabled = true
                        )
                    )
                    // The flag is forced true on every emitted state, so canSaveSearch here
                    // depends only on isSavedSearchesEmpty.
                    showPreviousSearches(
                        state.copy(isSavedSearchBoxEnabled = true),
                        viewModel::onEvent
                    )
                }
            }
        }
    }

    private fun onItemClick(previousSearch: PreviousSearch) {
        onSearchSelected(previousSearch)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pair's id becomes searchParamsHashCode on a freshly built PreviousSearch.
        viewModel.navigation.observe(viewLifecycleOwner) { (id, term) ->
            onItemClick(
                PreviousSearch().apply { this.term = term; searchParamsHashCode = id }
            )
        }

        viewModel.messages.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                BlockedMemberAdapter.Dismiss -> SavedSearchOnboardingBottomSheet.show(
                    childFragmentManager
                )
                is BlockedMemberAdapter.PhotoSelected -> showResultDialog(it.resultAction)
            }
        }
    }

    private fun showResultDialog(resultAction: Int) {
        val sheet = LoginBottomSheet.newInstance(resultAction)
        sheet.show(childFragmentManager, null)
    }

    override fun onDialogAction(action: Int, identifier: Int, meta: String, state: Boolean) {
        // Only action 22 is handled, and identifier, meta and state are ignored.
        if (action == 22) {
            viewModel.onEvent(PreviousSearchesEvent.ShowBuyer)
        }
    }
}
