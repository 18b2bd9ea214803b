/*
 * Shows the fee summary for a listing being published, driven by a ListingPublishViewModel shared
 * with the parent fragment. onViewCreated hides the fee rows, wires the remove links to view-model
 * actions, then subscribes to separate slices of ListingState. Each observer only toggles
 * visibility or sets text for its own section, so all display changes come back through state.
 * submitPublish forwards a listing and an optional publish result to the same view model. Because
 * the view model is scoped to the parent, this fragment can only run inside a parent fragment.
 */
package com.valdadex.valdadex.syi.fees

import app.core.TimeFormatter
import com.valdadex.valdadex.databinding.SyiPublishedFeesFragmentBinding
import app.extensions.setDebouncedClickAction
import Qc.R.layout as LayoutIds
import Qc.R.string as ResourceIds2
import app.billing.SkuType as MakeOfferState
import app.syi.edit.PublishSuccessResult
import app.listing.state.ExitAction
import app.listing.state.ListingPublishViewModel
import app.listing.state.ListingState
import app.listing.state.OnItemListing
import app.listing.state.ToggleHighlightedAction
import app.listing.state.TogglePromotedAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.models.item.ItemListing

internal class SyiPublishedFeesFragment : SyiPublishedFeesFragmentBase() {

    /**
     * The delegate binds to the view already inflated in onCreateView, so binding is usable only
     * while that view exists.
     */
    private val binding : SyiPublishedFeesFragmentBinding by viewBinding(SyiPublishedFeesFragmentBinding::bind)

    // The listing state is owned by the parent fragment
    private val listingStateViewModel: ListingPublishViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.syi_published_fees_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The root starts hidden so no empty card shows before the first products value; the
            // products observer reveals it.
            root.visibility = GONE
            textFeesHighlightRemove.visibility = GONE
            textFeesRankUpRemove.visibility = GONE
            textFeesReservedPriceRemove.visibility = GONE
            textFeesPublishingFee.visibility = GONE
            dividerFeesPublishingFee.visibility = GONE
            containerFeesCommissionTitle.visibility = GONE
            textFeesCommissionMinMax.let {
                it.visibility = GONE
            }

            // Clicks only dispatch actions; any resulting state change reaches the views through
            // observeState.
            textFeesHighlightRemove.let {
                it.setDebouncedClickAction {
                    listingStateViewModel.onAction(TogglePromotedAction)
                }
            }
            textFeesRankUpRemove.let {
                it.setDebouncedClickAction {
                    listingStateViewModel.onAction(ToggleHighlightedAction)
                }
            }

            textFeesReservedPriceRemove.let {
                it.setDebouncedClickAction {
                    listingStateViewModel.onAction(ExitAction)
                }
            }
        }

        // Called after the defaults are set, so the current state that LiveData delivers on
        // observing overrides these initial GONE values.
        observeState()
    }

    /**
     * Every subscription uses viewLifecycleOwner, so observers are dropped when the view is
     * destroyed and added again when it is recreated.
     */
    private fun observeState() {
        listingStateViewModel.selectLiveData(
            ListingState::products
        ).observe(viewLifecycleOwner) {
            // Example: products [Highlight, ReservationPrice] shows the highlight and
            // reserved-price rows with their remove links, hides rank-up, and makes the root
            // visible.
            val hasHighlighting = it.contains(MakeOfferState.Highlight)
            val hasRankup = it.contains(MakeOfferState.RankUp)
            val hasReserve = it.contains(MakeOfferState.ReservationPrice)

            with(binding) {
                containerFeesHighlight.visibility = if (hasHighlighting) View.VISIBLE else GONE
                textFeesHighlightRemove.visibility = if (hasHighlighting) View.VISIBLE else GONE
                containerFeesRankUp.visibility = if (hasRankup) View.VISIBLE else GONE
                textFeesRankUpRemove.visibility = if (hasRankup) View.VISIBLE else GONE
                containerFeesReservedPrice.visibility = if (hasReserve) View.VISIBLE else GONE
                textFeesReservedPriceRemove.visibility = if (hasReserve) View.VISIBLE else GONE
            }
            binding.root.visibility = if (it.isNotEmpty()) View.VISIBLE else GONE
        }

        listingStateViewModel.selectLiveData(ListingState::iapPrices).observe(viewLifecycleOwner) {
            with(binding) {
                // A null iapPrices sets all three texts to null, clearing them.
                textFeesHighlightPrice.text = it?.highlightPrice
                textFeesRankUpPrice.text = it?.rankUpPrice
                textFeesReservationPrice.text = it?.reservationPrice
            }
        }

        listingStateViewModel.selectLiveData(ListingState::commissions).observe(viewLifecycleOwner) {
            with(binding) {
                // Missing commissions or fees fall back to 0, so both strings still render with
                // zeros.
                textFeesCommissionMinMax.text = getString(
                    ResourceIds2.fees_commission_min_max,
                    TimeFormatter.formatNumberWithUnit(it?.minFee?.toInt() ?: 0),
                    TimeFormatter.formatNumberWithUnit(it?.maxFee?.toInt() ?: 0))

                textFeesCommissionPercentage.text = getString(
                    ResourceIds2.fees_commission_percentage,
                    TimeFormatter.formatDecimal(it?.percentage ?: 0.0))
            }
        }

        listingStateViewModel.selectLiveData(ListingState::isBillingInProgress).observe(viewLifecycleOwner) {
            // clickDisabler is visible only while isBillingInProgress is true.
            binding.clickDisabler.visibility = if (it) View.VISIBLE else GONE
        }

        listingStateViewModel.selectLiveData(ListingState::discount).observe(viewLifecycleOwner) {
            with(binding) {
                // An empty discount hides the container; the text is assigned either way.
                containerFeesDiscount.visibility = if (it.isNotEmpty()) View.VISIBLE else GONE
                textFeesDiscount.text = it
            }
        }
    }

    /**
     * Wraps the listing and a possibly null publish result into one OnItemListing action for the
     * shared view model.
     */
    fun submitPublish(
        listing: ItemListing,
        publishResult: PublishSuccessResult?,
    ) {
        listingStateViewModel.onAction(
            OnItemListing(
                listing,
                publishResult
            )
        )
    }

    companion object {
        /**
         * Short alias for View.GONE used across the visibility assignments.
         */
        private const val GONE = View.GONE
    }
}
