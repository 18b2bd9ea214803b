/*
 * Shows the result of a commit-to-buy request as a bottom sheet, with a layout picked by a success
 * flag and filled in from a listing. newInstance puts the listing id and the flag into the
 * arguments, and the view model reads them back from its saved state. setup observes the view
 * model's state and its two events. A confirm event runs the callback passed to setCallback, if
 * there is one, and then dismisses the sheet. A dismiss event only closes it.
 */
package com.valdadex.valdadex.screens.listing.lordano.result

import android.graphics.PorterDuff
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheet
import com.valdadex.valdadex.databinding.ItemLordaNoResultBottomSheetBinding
import com.valdadex.valdadex.models.item.ItemListing
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LordaNoResultBottomSheet : Hilt_LordaNoResultBottomSheet() {

    override val viewModel: LordaNoResultViewModel by viewModels()

    companion object {
        const val ARG_ID = "ARG_ID"
        const val ARG_SUCCESS = "ARG_SUCCESS"

        // The id must be above zero, or the view model dismisses the sheet at once. success picks
        // between the confirmed layout and the ended layout.
        fun newInstance(itemListingId: Int, success: Boolean) : LordaNoResultBottomSheet {
            return LordaNoResultBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ID, itemListingId)
                    putBoolean(ARG_SUCCESS, success)
                }
            }
        }
    }

    /**
     * Stays null unless setCallback is called. Only this instance holds it, so a sheet that the
     * system rebuilds from its arguments starts without it.
     */
    private var callback: (() -> Unit)? = null

    override fun setBinding() { _binding = ItemLordaNoResultBottomSheetBinding.inflate(inflater) }

    override fun setup() {
        // The listing starts as null and arrives later through the Realm listener, so setData
        // skips the first, empty value.
        viewModel.selectObserve(LordaNoResultState::itemListing)
            .observe(viewLifecycleOwner, ::setData)

        viewModel.selectObserve(LordaNoResultState::success)
            .observe(viewLifecycleOwner, ::setSuccess)

        // The callback runs before dismiss. If no callback was set, the sheet just closes.
        viewModel.confirmEvent.observe(viewLifecycleOwner) {
            callback?.invoke()
            dismiss()
        }

        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    fun setCallback(callback: () -> Unit) { this.callback = callback }

    private fun setData(item: ItemListing?) {
        if (item == null) return
        binding.itemCommitResult.setItemListing(item)
    }

    /**
     * Each branch sets the icon, the title text and colour, the info text and the buttons.
     */
    private fun setSuccess(success: Boolean) {
        val theme = requireContext().theme
        (binding as ItemLordaNoResultBottomSheetBinding).apply {
            imageCommitResult.setImageResource(
                if (success) R.drawable.ic_check_fill
                else R.drawable.ic_info_fill
            )
            // Only the failure icon gets tinted
            if (!success) {
                imageCommitResult.setColorFilter(
                    resources.getColor(R.color.appTextDanger, theme),
                    PorterDuff.Mode.SRC_IN
                )
            }
            textCommitResultTitle.setText(
                if (success) R.string.commit_to_buy_confirm_title
                else R.string.commit_to_buy_ended_title
            )
            textCommitResultTitle.setTextColor(
                resources.getColor(
                    if (success) R.color.appText else R.color.appTextDanger,
                    theme
                )
            )
            textCommitResultInfo.setText(
                if (success) R.string.commit_to_buy_confirm_info
                else R.string.commit_to_buy_ended_info
            )
            // On success the sheet offers pay now, with a forward arrow, plus continue shopping.
            // On failure it passes null for the positive button and shows only close.
            if (success) {
                setPositiveButton(
                    getString(R.string.commit_to_buy_pay_now),
                    false,
                    R.drawable.ic_arrow_forward
                )
                setNegativeButton(
                    getString(R.string.commit_to_buy_continue_shopping),
                    R.color.appDefinedSuccess
                )
            }
            else {
                setPositiveButton(null)
                setNegativeButton(getString(R.string.misc_close))
            }
        }
    }
}
