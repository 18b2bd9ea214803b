/*
 * Shows the highlight and rank-up extras for a published listing, driven by a view model shared
 * with the parent fragment. Clicks on each cell go to that view model's setters. Each field of
 * SyiPublishedExtrasState is selected into its own LiveData and observed on the view lifecycle,
 * toggling visibility, the IAP notice, interactivity and touch blocking. bindItemListing hands the
 * listing to the same view model, whose state the observers then render.
 */
package com.valdadex.valdadex.syi.extras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import app.ui.binding.DraftExtrasBinding
import app.listing.fees.IapDisabledNotice
import app.listing.fees.ListingFeesViewModel
import app.listing.fees.SyiPublishedExtrasState
import com.valdadex.valdadex.models.item.ItemListing
import valdadex.components.compose.AppTheme

internal class SyiPublishedExtrasFragment : SyiExtrasFragmentBase() {
    /**
     * The binding is touched only in onViewCreated and in observers tied to viewLifecycleOwner, so
     * it is never read while the view does not exist.
     */
    private val binding by viewBinding(DraftExtrasBinding::bind)

    // Shared with the parent fragment
    private val parentViewModel: ListingFeesViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.syi_extras_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden up front so the extras stay off screen until showExtraSections emits; the
        // observer in bindObservers is the only place that shows the container again.
        binding.extrasContainer.isVisible = false

        // Each emitted value from the cell is passed unchanged to the shared view model, which
        // owns the selection state.
        binding.firstExtraCell.clickListener.observe(viewLifecycleOwner) {
            parentViewModel.setHighlightSelected(it)
        }

        binding.secondExtraCell.clickListener.observe(viewLifecycleOwner) {
            parentViewModel.setRankUpSelected(it)
        }

        binding.firstExtraCell.setResources(
            icon = R.drawable.highlight,
            title = R.string.highlight,
            description = R.string.highlight_description,
            price = R.string.highlight_price
        )

        binding.secondExtraCell.setResources(
            icon = R.drawable.new_round,
            title = R.string.rank_up,
            description = R.string.rank_up_description,
            price = R.string.rank_up_price
        )

        // Every observer uses viewLifecycleOwner, so each one stops with the view and is
        // registered again for each new view.
        bindObservers()
    }

    private fun bindObservers() {
        parentViewModel.selectLiveData(SyiPublishedExtrasState::showExtraSections).observe(viewLifecycleOwner) {
            binding.extrasContainer.isVisible = it
        }

        parentViewModel.selectLiveData(SyiPublishedExtrasState::showDivider).observe(viewLifecycleOwner) {
            binding.bottomDivider.isVisible = it
        }

        parentViewModel.selectLiveData(SyiPublishedExtrasState::showIapDisabledNotice).observe(viewLifecycleOwner) {
            binding.composeView.apply {
                // Disposing the composition with the view tree lifecycle ties it to this
                // fragment's view rather than to the fragment.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // setContent replaces the content on every emission, so when the flag is false
                // nothing is drawn and a notice shown earlier is removed.
                setContent {
                    if (it)
                        AppTheme {
                            IapDisabledNotice()
                        }
                }
            }
            // Inverse of the notice flag: true shows the notice and calls setIapEnabled(false) on
            // both cells; false clears the notice and calls setIapEnabled(true).
            binding.firstExtraCell.setIapEnabled(!it)
            binding.secondExtraCell.setIapEnabled(!it)
        }

        parentViewModel.selectLiveData(SyiPublishedExtrasState::highlightButtonState).observe(viewLifecycleOwner) {
            binding.firstExtraCell.setState(state = it)
        }

        parentViewModel.selectLiveData(SyiPublishedExtrasState::rankUpButtonState).observe(viewLifecycleOwner) {
            binding.secondExtraCell.setState(state = it)
        }

        parentViewModel.selectLiveData(SyiPublishedExtrasState::isHighlightActivated).observe(viewLifecycleOwner) {
            // An activated extra stops being interactive, so isHighlightActivated true gives
            // setInteractive(false).
            binding.firstExtraCell.setInteractive(!it)
        }

        parentViewModel.selectLiveData(SyiPublishedExtrasState::isRankUpActivated).observe(viewLifecycleOwner) {
            binding.secondExtraCell.setInteractive(!it)
        }

        parentViewModel.selectLiveData(SyiPublishedExtrasState::isLoading).observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }

        // Blocks touches on the extras while billing is running
        parentViewModel.selectLiveData(SyiPublishedExtrasState::isBillingInProgress).observe(viewLifecycleOwner) {
            // Both cells receive the same flag, so neither can be tapped while billing runs.
            binding.firstExtraCell.touchBlocked = it
            binding.secondExtraCell.touchBlocked = it
        }
    }

    /**
     * The view model derives the state rendered by the observers above from this listing.
     */
    fun bindItemListing(itemListing: ItemListing) {
        parentViewModel.observeListing(itemListing)
    }
}
