/*
 * Bottom sheet that asks the user to commit to buying one listing, showing the seller, a listing
 * summary, each shipping option and the price to pay. Rendering is driven from LordaNoViewModel:
 * separate observers redraw on itemListing changes and toggle the positive button on loading. The
 * result and error events finish the flow. A result forwards its web link to the callback
 * registered via setCallback and then dismisses, while an error shows a fixed error title and
 * message.
 */
package com.valdadex.valdadex.screens.listing.lordano

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.evdelix.toolkit.`object`.SC
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheet
import com.valdadex.valdadex.databinding.ItemLordaNoBottomSheetBinding
import com.valdadex.valdadex.databinding.ItemLordaNoShippingOptionBinding
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LordaNoBottomSheet : Hilt_LordaNoBottomSheet() {

  companion object {
    const val ARG_ID = "ARG_ID"

    /**
     * Stores the listing id in the fragment arguments under ARG_ID, which Android restores when
     * the fragment is recreated.
     */
    fun newInstance(itemListingId: Int): LordaNoBottomSheet {
      return LordaNoBottomSheet().apply {
        arguments = Bundle().apply { putInt(ARG_ID, itemListingId) }
      }
    }
  }

  override val viewModel: LordaNoViewModel by viewModels()

  //region Callback
  private var callback: ((webLink: String?) -> Unit)? = null

  /**
   * Only one callback is held, so a later call replaces the earlier one; if none is set, onResult
   * skips it and still dismisses.
   */
  fun setCallback(callback: (webLink: String?) -> Unit) {
    this.callback = callback
  }
  //endregion

  override fun setBinding() {
    _binding = ItemLordaNoBottomSheetBinding.inflate(inflater)
  }

  override fun setup() {
    setTitle(getString(R.string.commit_to_buy))
    setPositiveButton(getString(R.string.commit_to_buy), false)

    viewModel.run {
      // @formatter:off
      selectObserve(LordaNoState::itemListing).observe(viewLifecycleOwner) { setData(it) }
      selectObserve(LordaNoState::loading).observe(viewLifecycleOwner) { onLoading(it) }
      resultEvent.observe(viewLifecycleOwner) { onResult(it) }
      errorEvent.observe(viewLifecycleOwner) {
        showError(getString(R.string.commit_to_buy_error_title), getString(R.string.misc_error_call_unsuccessful))
      }
      // @formatter:on
    }
  }

  //region Set Data
  private fun setData(itemListing: ItemListing?) {
    // Null is the state's initial value, so nothing is drawn before a listing arrives.
    if (itemListing == null) return

    with(binding) {
      textCommitSeller.text = itemListing.seller?.alias
      textCommitSeller.setPreventDoubleClickListener { UserOverviewActivity.show(SC.astActivity(requireActivity()), itemListing.seller) }

      // Listing
      itemCommit.setItemListing(itemListing)

      // Shipping Options
      val shippingOptions = itemListing.shippingOptions
      // Rows are appended in the order of shippingOptions, one per method.
      for (method in shippingOptions) {
        containerCommitShippingOptions.addView(createShippingView(containerCommitShippingOptions, method.name, method.price))
      }

      val priceString = ValdadexFormatter.buildPriceString(itemListing.buyNowPrice)
      textCommitToPay.text = getString(R.string.commit_to_buy_to_pay_price, priceString)
      // The choose prompt shows only with more than one row: two rows give VISIBLE, one or none
      // give GONE.
      textCommitShippingOptionChoose.visibility =
        if (containerCommitShippingOptions.childCount > 1) View.VISIBLE else View.GONE
    }
  }

  private fun createShippingView(parent: ViewGroup?, name: String?, price: Int): LinearLayout {
    // Inflated unattached so parent only supplies layout params; setData adds the row to the
    // container itself.
    val view = ItemLordaNoShippingOptionBinding.inflate(layoutInflater, parent, false)
    view.textCommitShippingOptionName.text = name
    view.textCommitShippingOptionPrice.text = ValdadexFormatter.buildPriceString(price)
    return view.root
  }

  private fun onLoading(isLoading: Boolean) {
    setPositiveButtonEnabled(!isLoading)
  }

  private fun onResult(webLink: String?) {
    callback?.invoke(webLink)
    dismiss()
  }
  //endregion
}
