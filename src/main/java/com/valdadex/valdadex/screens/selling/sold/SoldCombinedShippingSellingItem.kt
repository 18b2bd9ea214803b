/*
 * Binds one sold order as a row in the seller's sold list. It fills in the order number, status
 * label, combined-shipping notice, a nested list of the order's listings, totals, the
 * shipping-method control, action buttons and the buyer cell. bind runs bindPurchase, bindButtons
 * and bindBuyer in turn, and all three read the same purchase. Clicks go to the constructor
 * callbacks with the purchase, listing or buyer. The nested list's layout manager and spacing are
 * set once per binding, while its adapter is rebuilt on each bind.
 */
package com.valdadex.valdadex.screens.selling.sold

import android.content.res.Resources
import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell
import com.valdadex.valdadex.databinding.ItemSellingSoldCombinedShippingBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.syi.shipping.components.VerticalSpaceItemDecoration
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.toObjectNumber
import com.valdadex.valdadex.util.extensions.toPx
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Calendar
import java.util.Date

class SoldCombinedShippingSellingItem(
    private val glide: RequestManager,
	private val purchase: PurchaseV2,
	private val onListingClick: (ItemListing, ItemListingSource) -> Unit,
    private val onPrimaryAction: (PurchaseV2) -> Unit,
    private val onSecondaryAction: (PurchaseV2) -> Unit,
    private val onTertiaryAction: (PurchaseV2) -> Unit,
    private val onMoreAction: (PurchaseV2) -> Unit,
    private val onUserAction: (User) -> Unit,
    private val onEditShippingAction: (PurchaseV2) -> Unit
) : BindableItem<ItemSellingSoldCombinedShippingBinding>() {

	override fun initializeViewBinding(view: View): ItemSellingSoldCombinedShippingBinding {
		return ItemSellingSoldCombinedShippingBinding.bind(view).apply {
			// These are set when the binding is created rather than in bind, because adding the
			// decoration on every rebind would stack extra spacing.
			recyclerSellingSold.layoutManager = LinearLayoutManager(view.context)
			recyclerSellingSold.addItemDecoration(VerticalSpaceItemDecoration(8.toPx))
		}
	}

	override fun getId(): Long {
		// Groupie matches rows across list updates by this id, so two purchases with the same
		// order number would be treated as the same row.
		return purchase.orderNumber.toLong()
	}

	override fun getLayout(): Int = R.layout.item_selling_sold_combined_shipping

	override fun bind(binding: ItemSellingSoldCombinedShippingBinding, position: Int) {
		bindPurchase(binding)
        bindButtons(binding)
        bindBuyer(binding)
    }

    private fun bindPurchase(binding: ItemSellingSoldCombinedShippingBinding) {
        binding.apply {
            val resources = root.resources

            textIdSellingSold.setText(purchase.orderNumber.toObjectNumber())

            // Status
            val buttonAction = SoldAction.buttonActionForPurchase(purchase, true)

            // This call passes true as the second argument, while bindButtons omits it, so the
            // status label and the primary button come from separate calls.
            textLabelSellingSold.setText(buttonAction.labelResId)
            textLabelSellingSold.setTextColor(resources.getColor(buttonAction.labelTextColorId, root.context.theme))
            textLabelSellingSold.setBackgroundResource(buttonAction.labelColorId)

            // Combined shipping
            tagCoshipingSellingSold.isVisible = isCombinedShippingVisible()
            // Both views depend only on combinedShippingState being non-null.
            textCoshipingSellingSold.isVisible = isCombinedShippingVisible()
            // getCombinedShippingText can return null, which leaves the view empty.
            textCoshipingSellingSold.text = getCombinedShippingText(resources)

            // Recycler
            recyclerSellingSold.adapter = GroupieAdapter().apply {
                // Rows without an item are dropped. A fresh adapter is built on every bind, so the
                // nested list always reflects this purchase.
                addAll(purchase.rows.mapNotNull { row ->
                    row.item?.let { item ->
                        val orderRow = row
                        SoldListingSellingItem(glide, item, orderRow, onListingClick)
                    }
                })
            }

            // Total item price is only shown for orders with a combined-shipping state.
            labelTotalPriceSellingSold.isVisible = isCombinedShippingVisible()
            textTotalPriceSellingSold.isVisible = isCombinedShippingVisible()

            textTotalPriceSellingSold.text = ValdadexFormatter.buildPriceString(purchase.totalItemPrice)

            val shippingRangeString = purchase.getShippingRangeString()

            // Both the label and the value hide when the purchase has no shipping range string.
            labelTotalShippingSellingSold.isVisible = shippingRangeString != null
            textTotalShippingSellingSold.isVisible = shippingRangeString != null

            textTotalShippingSellingSold.apply {
                text = shippingRangeString

                // Recycled views keep their paint flags, so the flag is set or cleared explicitly
                // in both cases. The range is struck through once a shipping option has been
                // selected.
                paintFlags = if (purchase.selectedShipping == null) {
                    // ANDing with the inverted flag clears only the strike-through bit and keeps
                    // the other paint flags.
                    paintFlags.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
                } else {
                    paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                }
            }

            val selectedShippingString = purchase.selectedShippingString
            val shippingOptionPrice = purchase.cheapestShippingPriceString
            val combinedShippingPrice = purchase.combinedShippingPriceString

            // A null state counts as neither paid nor requested, so highlighting is on in that
            // case.
            val shouldHighlight = purchase.state?.isPaid != true &&
                purchase.state?.hasBuyerRequestedCombinedShippingPrice != true

            // The shipping control starts hidden, and the branch below decides whether to show it.
            shippingSellingSold.isVisible = false

            when {
                // The checks run in order: a selected shipping method wins, then a single item
                // shows its cheapest price, and otherwise the combined-shipping price is shown.
                selectedShippingString != null -> {
                    val isMultipleItems = purchase.isMultipleItems

                    shippingSellingSold.setShippingMethod(
                        selectedShippingString,
                        isMultipleItems,
                        shouldHighlight,
                    ) { onEditShippingAction(purchase) }
                    shippingSellingSold.isVisible = true
                }
                !purchase.isMultipleItems -> {
                    shippingSellingSold.setShippingMethod(
                        shippingOptionPrice,
                        false,
                        shouldHighlight
                    ) { onEditShippingAction(purchase) }
                    // A single-item order with no cheapest price string keeps the control hidden.
                    shippingSellingSold.isVisible = shippingOptionPrice != null
                }
                else -> {
                    shippingSellingSold.setShippingMethod(
                        combinedShippingPrice,
                        true,
                        shouldHighlight
                    ) { onEditShippingAction(purchase) }
                    // If no combined-shipping price is available, the control stays hidden.
                    shippingSellingSold.isVisible = combinedShippingPrice != null
                }
            }

            textTotalSellingSold.text = purchase.totalPriceString
        }
	}

    private fun bindBuyer(binding: ItemSellingSoldCombinedShippingBinding) {
        binding.apply {
            userSellingSold.setUser(purchase.buyer, UserBuyingSellingCell.Type.Buyer) {
                onUserAction(it)
            }
        }
    }

    private fun bindButtons(binding: ItemSellingSoldCombinedShippingBinding) {
        binding.apply {
            val buttonAction = SoldAction.buttonActionForPurchase(purchase)

            // The primary button is hidden when the action is Done. The secondary, tertiary and
            // more buttons always get listeners.
            buttonPrimarySellingSold.isVisible = buttonAction != SoldAction.Done
            buttonPrimarySellingSold.setText(buttonAction.actionResId)
            buttonPrimarySellingSold.setPreventDoubleClickListener { onPrimaryAction(purchase) }
            buttonSecondarySellingSold.setPreventDoubleClickListener { onSecondaryAction(purchase) }
            buttonTertiarySellingSold.setPreventDoubleClickListener { onTertiaryAction(purchase) }
            buttonMoreSellingSold.setPreventDoubleClickListener { onMoreAction(purchase) }
        }
    }

    private fun isCombinedShippingVisible(): Boolean {
        return purchase.combinedShippingState != null
    }

    /**
     * Returns null unless the order has combined shipping, is unpaid, has no selected shipping and
     * has an expiry date. The time-to-set-price message takes priority over the buyer-request
     * message. Otherwise the text shows the day-before date, not the order's expiry itself.
     */
    private fun getCombinedShippingText(resources: Resources): String? {
        if (!isCombinedShippingVisible()) {
            return null
        }

        if (purchase.state?.isPaid == true) {
            return null
        }

        if (purchase.selectedShipping != null) {
            return null
        }

        val orderExpiresDate = purchase.combinedShippingState
            ?.purchaseOrderExpiresDate
            ?: return null

        // One day before the order expires
        val expiryDate = Calendar.getInstance().apply {
            time = orderExpiresDate
            // Calendar.add rolls over month and year boundaries. For example, an expiry of 1 March
            // at 12:00 gives 28 or 29 February at 12:00.
            add(Calendar.DAY_OF_YEAR, -1)
        }.time

        // This compares the current time to the day-before moment. With an expiry of the 10th at
        // 12:00, this becomes true from just after 12:00 on the 9th.
        val timeToSetPrice = Date().after(expiryDate)
        // A null state counts as not requested.
        val requestedByBuyer = purchase.state?.hasBuyerRequestedCombinedShippingPrice == true

        return when {
            timeToSetPrice || requestedByBuyer -> {
                when {
                    timeToSetPrice -> resources.getString(R.string.selling_combined_shipping_time_to_enter_price)
                    requestedByBuyer -> resources.getString(R.string.selling_combined_shipping_buyer_requested)
                    else -> null
                }
            }
            else -> resources.getString(
                R.string.selling_combined_shipping_end_date,
                ValdadexFormatter.getCombinedShippingDate(expiryDate)
            )
        }
    }
}
