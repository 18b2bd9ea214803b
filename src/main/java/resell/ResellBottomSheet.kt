/*
 * Shows a bottom sheet whose header has a title and a close button, whose body is drawn by
 * ResellView from ResellState, and whose footer is empty, all driven by ResellViewModel. UI events
 * from the view go to viewModel.onEvent. The view model answers through its events stream, which
 * either opens a listing flow for a draft and then closes the sheet, or shows an error. The
 * purchase id is kept in the fragment arguments set by newInstance.
 */
package resell

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import com.valdadex.valdadex.screens.messaging.ChatActivity
import dagger.hilt.android.EntryPointAccessors
import androidx.lifecycle.lifecycleScope
import app.resources2.R
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.syi.SyiNavigator
import io.realm.kotlin.Realm as RealmDatabase
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.AccountManager
import push.AnalyticsTracker2
import ui.bottomsheet.BottomSheetHeaderNestedScrollCompat
import ui.bottomsheet.BaseComposeBottomSheet

/**
 * Injected fields must be set before onViewCreated runs, because the draft event handler reads
 * both of them; onAttach sets them.
 */
class ResellBottomSheet : BaseComposeBottomSheet<ResellState>() {
    
    @Inject
    lateinit var accountManager: AccountManager
    
    @Inject
    lateinit var realmKotlin: RealmDatabase
    
    /**
     * The view model is scoped to this fragment through the Hilt factory, so it outlives
     * configuration changes but not the sheet itself.
     */
    override val viewModel: ResellViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }
    
    @Composable
    override fun Header(state: ResellState) {
        // The close button dismisses the sheet directly and never tells the view model.
        BottomSheetHeaderNestedScrollCompat(
            title = getString(R.ResourceIds2.resell_title),
            showCloseButton = true,
            onClose = { dismiss() }
        )
    }
    
    @Composable
    override fun Body(state: ResellState) {
        // The method reference sends every UI event straight to the view model unchanged.
        ResellView(
            state = state,
            onEvent = viewModel::onEvent
        )
    }
    
    @Composable
    override fun Footer(state: ResellState) {
        // No footer content
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No Hilt base injects this sheet, so its two fields come from the app's entry point.
        val entryPoint = EntryPointAccessors.fromApplication(context, ChatActivity.ChatEntryPoint::class.java)
        accountManager = entryPoint.accountManager()
        realmKotlin = entryPoint.realm()
    }

    /**
     * Observing with viewLifecycleOwner stops delivery once the view is destroyed, so no event
     * reaches a sheet whose view is gone.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Observe view model effects
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is DraftEvent -> {
                    // The coroutine lets the observer call the suspending navigation function, and
                    // lifecycleScope cancels it when the fragment is destroyed.
                    lifecycleScope.launch {
                        // If the host activity is not a ValdadexActivity, null is passed on as the
                        // activity.
                        SyiNavigator.openListingFromSource(
                            realm = realmKotlin,
                            draft = event.draft,
                            activity = activity as? ValdadexActivity,
                            source = AnalyticsTracker2.ListingCreationSource.Resell,
                            sourceSection = "resell",
                            accountManager = accountManager
                        )
                        // This runs only after openListingFromSource returns, so the sheet stays
                        // open meanwhile, and if that call throws, the sheet is not dismissed.
                        dismiss()
                    }
                }
                is ErrorEvent -> {
                    // Errors leave the sheet open and only show the message.
                    showError(event.message)
                }
            }
        }
    }
    
    companion object {
        /**
         * The purchase id is stored under arg_purchase_id, and a recreated fragment gets the same
         * arguments back.
         */
        fun newInstance(purchaseId: String): ResellBottomSheet {
            return ResellBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("arg_purchase_id", purchaseId)
                }
            }
        }
    }
}
