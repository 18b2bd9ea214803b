/*
 * Shows a bottom sheet listing the rows of a sold purchase so the seller can choose which one to
 * review, then opens the review sheet for that row. The screen follows slices of
 * LeaveFeedbackPickerViewModel state: items fills a Groupie adapter, and selectedRow opens
 * LeaveFeedbackBottomSheet. Tapping a row calls viewModel.onItemSelected. After a review sheet
 * opens, and whenever the dialog is cancelled, the view model's onCancel is called.
 */
package com.valdadex.valdadex.screens.selling.sold.feedback

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheet
import com.valdadex.valdadex.databinding.DialogLeaveFeedbackPickerBottomSheetBinding
import com.valdadex.valdadex.models.item.PurchaseRow
import app.feedback4.LeaveFeedbackBottomSheet
import com.valdadex.valdadex.screens.selling.sold.SoldListingSellingItem
import com.valdadex.valdadex.syi.shipping.components.VerticalSpaceItemDecoration
import com.valdadex.valdadex.util.extensions.toPx
import com.xwray.groupie.GroupieAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LeaveFeedbackPickerBottomSheet : Hilt_LeaveFeedbackPickerBottomSheet() {

    override val viewModel: LeaveFeedbackPickerViewModel by viewModels()
    /**
     * Assigned in setBinding and used in displayItems, so items must not be shown before
     * setBinding runs or the lateinit access throws.
     */
    private lateinit var glide: RequestManager

    private val adapter = GroupieAdapter()

    override fun setBinding() {
        glide = Glide.with(this)
        _binding = DialogLeaveFeedbackPickerBottomSheetBinding.inflate(inflater).apply {
            recyclerLeaveFeedbackPicker.run {
                layoutManager = LinearLayoutManager(requireContext())
                // Adds 16 dp, converted to pixels, between rows.
                addItemDecoration(VerticalSpaceItemDecoration(16.toPx))
                adapter = this@LeaveFeedbackPickerBottomSheet.adapter
            }
        }
    }

    override fun setup() {
        setTitle(getString(R.string.listing_leave_review))
        setPositiveButton(null)

        viewModel.selectObserve(LeaveFeedbackPickerState::items)
            .observe(viewLifecycleOwner, ::displayItems)

        viewModel.selectObserve(LeaveFeedbackPickerState::selectedRow)
            .observe(viewLifecycleOwner, ::leaveReview)
    }

    /**
     * Cancelling the dialog reaches the view model through the same call leaveReview makes after
     * opening a review.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCancel()
    }

    private fun displayItems(items: List<PurchaseRow>) {
        // The list is cleared first, so each items update replaces the shown rows rather than
        // appending to them.
        adapter.clear()
        adapter.addAll(items.mapNotNull {
            // Rows with a null item are skipped, so three rows with one null item show two
            // entries.
            val routeItem = it.item ?: return@mapNotNull null
            SoldListingSellingItem(
                glide,
                listing = routeItem,
                purchaseRow = it,
            ) { itemListing, _ ->
                viewModel.onItemSelected(itemListing)
            }
        })
    }

    private fun leaveReview(selectedRow: LeaveFeedbackSelectedRow?) {
        // A null selection, as in the initial state, opens nothing.
        selectedRow ?: return
        LeaveFeedbackBottomSheet.newInstance(
            selectedRow.purchase,
            selectedRow.row,
        ).show(parentFragmentManager, null)
        viewModel.onCancel()
    }

    companion object {
        const val ARG_PURCHASE_ID = "ARG_PURCHASE_ID"
        /**
         * The purchase id travels in the fragment arguments under ARG_PURCHASE_ID.
         */
        fun newInstance(purchaseId: String) = LeaveFeedbackPickerBottomSheet().apply {
            arguments = bundleOf(
                ARG_PURCHASE_ID to purchaseId,
            )
        }
    }
}
