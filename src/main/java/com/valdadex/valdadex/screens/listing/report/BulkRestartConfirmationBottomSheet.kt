/*
 * Shows a bottom sheet that asks the user to confirm restarting several items at once. setup
 * labels the buttons, then observes separate slices of the view model's
 * BulkRestartConfirmationState: loading swaps the content for a loading container, itemIds drives
 * the plural title, and confirmation fills the fee and commission rows. When success becomes true,
 * the sheet hands a result to the target fragment set in newInstance and dismisses itself.
 * newInstance must be used to create it, because it supplies both the item id list and the target
 * that onSuccess reports to.
 */
package com.valdadex.valdadex.screens.listing.report

import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.CellPriceRowBinding
import com.valdadex.valdadex.databinding.DialogBulkRestartConfirmationBinding
import com.valdadex.valdadex.models.bulk.BulkRestartConfirmation
import com.valdadex.valdadex.screens.selling.expired.UnsoldListFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BulkRestartConfirmationBottomSheet : Hilt_BulkRestartConfirmationBottomSheet() {

    override val viewModel: BulkRestartConfirmationViewModel by viewModels()

    override fun setBinding() {
        _binding = DialogBulkRestartConfirmationBinding.inflate(inflater)
    }

    override fun setup() {
        setPositiveButton(getString(R.string.sold_action_restart))
        setNegativeButton(getString(R.string.report_cancel))

        viewModel.selectObserve(BulkRestartConfirmationState::loading).observe(viewLifecycleOwner, ::updateLoading)
        viewModel.selectObserve(BulkRestartConfirmationState::itemIds).observe(viewLifecycleOwner, ::updateTitle)
        viewModel.selectObserve(BulkRestartConfirmationState::confirmation).observe(viewLifecycleOwner, ::updateUi)
        viewModel.selectObserve(BulkRestartConfirmationState::success).observe(viewLifecycleOwner, ::onSuccess)
    }

    private fun updateLoading(loading: Boolean) {
        binding.content.isGone = loading
        binding.loadingContainer.isVisible = loading
    }

    private fun updateTitle(itemIds: List<Int>) {
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 3 ids select the form for 3 and insert "3".
        setTitle(resources.getQuantityString(R.plurals.bulk_confirm_title, itemIds.size, itemIds.size))
    }

    private fun updateUi(bulkRestartConfirmation: BulkRestartConfirmation?) {
        // A null confirmation renders nothing, so no rows appear before the data arrives.
        if(bulkRestartConfirmation == null) return

        var addonsSum = 0

        // Each feature appends one row to linearLayout1 and adds price × count to addonsSum; for
        // example, price 20 and count 3 show 60 and raise the sum by 60.
        bulkRestartConfirmation.features.forEach { featureData ->
            val currentFeatureRow = LinearLayout.inflate(activity, R.layout.cell_price_row, null)

            currentFeatureRow.findViewById<TextView>(R.id.item_name)?.text =
                resources.getString(R.string.name_and_cost_per_count).format(featureData.name, featureData.price)
            currentFeatureRow.findViewById<TextView>(R.id.item_count)?.text =
                resources.getQuantityString(R.plurals.item_listing, featureData.count, featureData.count)

            val featureTotal = featureData.price * featureData.count
            addonsSum+=featureTotal
            currentFeatureRow.findViewById<TextView>(R.id.item_sum)?.text =
                resources.getString(R.string.selling_listing_preview_sek).format(featureTotal)

            binding.linearLayout1.addView(currentFeatureRow)
        }

        // The same add-on total fills all three summary fields.
        binding.totalSumAddons.text =
            resources.getString(R.string.selling_listing_preview_sek).format(addonsSum)
        binding.addonsOnSoldSum.text =
            resources.getString(R.string.selling_listing_preview_sek).format(addonsSum)
        binding.addonsNotSoldSum.text =
            resources.getString(R.string.selling_listing_preview_sek).format(addonsSum)

        val maxPercentage = bulkRestartConfirmation.commission.maxPercentage
        val minPercentage = bulkRestartConfirmation.commission.minPercentage

        // Equal bounds show a single percentage (10 and 10 show 10); otherwise both bounds appear
        // in max, min order (12 and 8).
        binding.commissionOnSoldSum.text = if(maxPercentage == minPercentage)
            resources.getString(R.string.percentage_with_decimals).format(maxPercentage)
        else
            resources.getString(R.string.max_min_percentage).format(maxPercentage, minPercentage)

        val maxFee = bulkRestartConfirmation.commission.maxFee
        val minFee = bulkRestartConfirmation.commission.minFee
        val feeText = bulkRestartConfirmation.unsoldMessage

        // Both notices share one template with min fee before max fee; notice1 gets an empty third
        // argument, while notice2 gets unsoldMessage.
        binding.notice1.text = getString(R.string.max_min_fee_incl_vat).format(minFee,maxFee,"")
        binding.notice2.text = getString(R.string.max_min_fee_incl_vat).format(minFee,maxFee,feeText)
    }

    /**
     * A false value is ignored, so the sheet stays open until a true value arrives.
     */
    private fun onSuccess(success: Boolean) {
        if(success){
            // The result is delivered only if the target is an UnsoldListFragment; it carries the
            // stored request code, RESULT_OK and DIALOG_ACTION set to 1.
            val intent = targetFragment as? UnsoldListFragment
            intent?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().apply {
                val bundle = Bundle()
                bundle.putInt(DIALOG_ACTION, 1)
                this.putExtras(bundle)
            })
            dismiss()
        }
    }

    companion object {
        const val ITEM_ID_LIST_KEY = "itemIdsList"
        const val CONFIRMATION_REQUEST_CODE = 10001
        const val DIALOG_ACTION = "dialogAction"

        /**
         * The ids are stored under ITEM_ID_LIST_KEY, and the calling fragment becomes the target
         * with CONFIRMATION_REQUEST_CODE, which onSuccess later reads back as targetRequestCode.
         */
        fun newInstance(fragment: Fragment, itemIds: ArrayList<Int>): BulkRestartConfirmationBottomSheet {
            return BulkRestartConfirmationBottomSheet().apply {
                arguments = Bundle().apply {
                    putIntegerArrayList(ITEM_ID_LIST_KEY, itemIds)
                }

                setTargetFragment(fragment, CONFIRMATION_REQUEST_CODE)
            }
        }
    }

}
