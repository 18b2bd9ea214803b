/*
 * Shows a bottom sheet for starting a sale, with a Compose header, body and footer that render
 * SellItemState and send user events to ListingViewModel. Its events LiveData, observed in
 * onViewCreated, leads to one of four actions: open a new listing, open a draft, launch template
 * selection, or show a feedback sheet. Draft paging and the loading flag come from a separate
 * DraftViewModel. The close button, sheet cancel and draft paths send DismissEvent before closing.
 */
package app.listing4

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import io.realm.kotlin.Realm
import app.feedback2.FeedbackFragment
import app.listing4.SellItemEvent.DismissEvent
import app.resources2.R
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.screens.makelisting.TemplateSelectActivity
import com.valdadex.valdadex.syi.SyiNavigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.AccountManager
import ui.bottomsheet.valdadexBottomSheetHeaderNestedScrollCompat

@AndroidEntryPoint
class SellItemBottomSheet :
    HiltFragment<SellItemState>() {

    companion object {

        /**
         * Each argument is written only when non-null, so a missing key means no value. Only the
         * cause's id is stored, not the Cause object.
         */
        fun newInstance(promoCode: String?, cause: Cause?): SellItemBottomSheet {
            return SellItemBottomSheet().apply {
                val bundle = Bundle()
                promoCode?.let {
                    bundle.putString("arg_promo_code", it)
                }
                cause?.let {
                    bundle.putLong("arg_cause_id", it.id)
                }
                arguments = bundle
            }
        }
    }

    override val viewModel: ListingViewModel by viewModels()
    private val draftsViewModel: DraftViewModel by viewModels()

    @Inject
    lateinit var realmKotlin: Realm

    @Inject
    lateinit var accountManager: AccountManager

    /**
     * The sheet is dismissed only after openNewListing returns, inside the same NonCancellable
     * block. The source is "new" and the promo code becomes the source section.
     */
    private fun createListing(promoCode: String?, cause: Cause?): Job {
        return lifecycleScope.launch {
            // Opening the new listing must complete even if the fragment's scope is cancelled.
            withContext(context = NonCancellable) {
                val featureType = "new"
                SyiNavigator.openNewListing(
                    realm = realmKotlin,
                    activity = hostActivity,
                    source = featureType,
                    sourceSection = promoCode,
                    cause = cause,
                    accountManager = accountManager,
                )
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Unlike createListing, the sheet is dismissed right after the coroutine is launched, without
     * waiting for openDraftListing. NonCancellable lets that navigation finish after the fragment
     * is gone.
     */
    private fun saveDraft(draft: ListingDraft) {
        lifecycleScope.launch {
            // Opening the draft must complete even if the fragment's scope is cancelled.
            withContext(context = NonCancellable) {
                SyiNavigator.openDraftListing(
                    realm = realmKotlin,
                    draft = draft,
                    activity = hostActivity,
                    sourceSection = "draft",
                    accountManager = accountManager,
                )
            }
        }
        viewModel.onEvent(DismissEvent)
        // dismissAllowingStateLoss does not throw when the fragment's state has already been
        // saved, which can happen while navigation is underway.
        dismissAllowingStateLoss()
    }

    private fun showFeedbackSheet() {
        val feedbackFragment = FeedbackFragment.newInstance(
            "hur-fungerar-det-att-skapa-en-annons",
        )
        feedbackFragment.show(
            childFragmentManager,
            "FeedbackBottomSheet",
        )
    }

    private fun openTemplateSelect(promoCode: String?) {
        val bundle = Bundle()
        // The promo code may be null. Bundle.putString stores the null under the key.
        bundle.putString("promo_code", promoCode)
        TemplateSelectActivity.launch(hostActivity, bundle)
    }

    override fun onSheetCanceled() {
        viewModel.onEvent(DismissEvent)
        super.onSheetCanceled()
    }

    @Composable
    override fun renderBody(state: SellItemState) {
        // The drafts loading flag is passed as showEmptyState. It reads false until the first
        // emission arrives.
        val drafts = draftsViewModel.stateFlow.map {
            it.isLoading
        }.collectAsStateWithLifecycle(initialValue = false)
        SellItemView(
            state = state,
            onEvent = {
                viewModel.onEvent(it)
            },
            onScrollToEnd = { draftsViewModel.loadNextPage() },
            showEmptyState = drafts.value,
        )
    }

    @Composable
    override fun renderFooter(
        state: SellItemState,
    ) {
        SellItemFooter(
            state,
            onEvent = viewModel::onEvent,
        )
    }

    @Composable
    override fun renderHeader(state: SellItemState) {
        valdadexBottomSheetHeaderNestedScrollCompat(
            title = stringResource(id = R.string.listing_title),
            showCloseButton = true,
            onClose = {
                viewModel.onEvent(DismissEvent)
                dismiss()
            },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Adding the view model as a lifecycle observer means it gets this fragment's lifecycle
        // callbacks.
        lifecycle.addObserver(viewModel)
        // Gives the root view a fixed id so it can be found by that id.
        this.view?.id = R.id.sell_item_bottom_sheet
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // recreated view then does not stack duplicate observers.
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is CreateNewListing -> {
                    createListing(promoCode = it.promoCode, cause = it.cause)
                }

                is SaveDraftEvent -> {
                    saveDraft(it.draft)
                }

                is OpenTemplates -> {
                    openTemplateSelect(promoCode = it.promoCode)
                }

                // The feedback sheet goes in childFragmentManager, so it is nested under this
                // sheet and managed with it.
                OpenFeedBackSheet -> showFeedbackSheet()
            }
        }
    }
}
