/*
 * Renders one PurchaseV2 as a shipping-details list item, filling in the order number, status
 * label, item rows, shipping, totals, optional price breakdown, action buttons and seller info.
 * createBinding does the one-time setup of the nested item list and the secondary button. bind
 * then runs four steps, each reading the same purchase and writing its own set of views. When
 * purchase.isExtendedLife is true, most labels, totals and actions are hidden, and listing taps
 * call showVipNotAvailableInfo instead of onListingClick. Button taps pass the purchase, or the
 * seller, to the callbacks supplied by the caller.
 */
package app.injection

import actionsheet.PurchaseAction
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RefinementListAdapter
import app.core.TimeFormatter
import app.core.formatSellerName
import app.core.shouldShowTotal
import app.extensions.dpToPx
import app.extensions.setDebouncedClickAction
import app.extensions.spacedDigits
import app.items.BindingItem
import app.resources2.R
import app.ui.binding.ShippingDetailsBinding
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.components.PurchaseRowItem
import com.valdadex.valdadex.components.SpacingItemDecoration
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.user.User
import push.Clock

class PurchasedItemHolder(
    private val glide: RequestManager,
    private val purchase: PurchaseV2,
    private val currentUser: User?,
    private val showPriceBreakdown: Boolean,
    private val onListingClick: (Long, ItemListingSource) -> Unit,
    private val showVipNotAvailableInfo: () -> Unit,
    private val onDisputeClick: (PurchaseV2) -> Unit,
    private val onPrimaryAction: (PurchaseV2) -> Unit,
    private val onResellAction: (PurchaseV2) -> Unit,
    private val onSecondaryAction: (PurchaseV2) -> Unit,
    private val onTertiaryAction: (PurchaseV2) -> Unit,
    private val onMoreAction: (PurchaseV2) -> Unit,
    private val onUserAction: (User) -> Unit,
    private val onEditShippingAction: (PurchaseV2) -> Unit,
    private val showSecondaryButton: Boolean,
    private val serverTimeProvider: Clock,
) : BindingItem<ShippingDetailsBinding>() {

    override fun getIdentifier(): Long = purchase.orderNumber.toLong()

    override fun bind(binding: ShippingDetailsBinding, position: Int) {
        bindPurchaseDetails(binding)
        bindPriceBreakdown(binding)
        bindBuyingButtons(binding)
        bindSellerAlias(binding)
    }

    /**
     * The layout manager and the 8 dp spacing decoration are set here rather than in bind, because
     * addItemDecoration appends, so adding it on every bind would stack the spacing.
     */
    override fun createBinding(view: View): ShippingDetailsBinding {
        val binding = ShippingDetailsBinding.bind(view)

        binding.itemList.layoutManager = LinearLayoutManager(view.context)
        binding.itemList.addItemDecoration(SpacingItemDecoration(dpToPx(8)))

        // The secondary button's visibility is fixed once from the constructor flag, and bind does
        // not change it.
        binding.buttonSecondaryBuyingPurchased.isVisible = showSecondaryButton
        return binding
    }

    private fun bindPurchaseDetails(binding: ShippingDetailsBinding) {
        val resources = binding.root.resources
        binding.containerActionsBuyingPurchased.isVisible = !purchase.isExtendedLife
        binding.labelThree.text =
            resources.getString(R.string.frame3_row5, purchase.orderNumber.spacedDigits())

        // An actionResId of 0 means the action has no status label, so the label is hidden;
        // otherwise extended-life purchases still hide it.
        val action = PurchaseAction.fromPurchase(purchase)
        if (action.actionResId == 0) {
            binding.textLabelBuyingPurchased.isVisible = false
        } else {
            binding.textLabelBuyingPurchased.isVisible = !purchase.isExtendedLife
            binding.textLabelBuyingPurchased.setText(action.actionResId)
            // The text colour comes from secondaryResId, resolved against the current theme, and
            // the background comes from primaryResId.
            binding.textLabelBuyingPurchased.setTextColor(
                resources.getColor(action.secondaryResId, binding.root.context.theme),
            )
            binding.textLabelBuyingPurchased.setBackgroundResource(action.primaryResId)
        }

        binding.brameLinPriceBuyingPurchased.text = purchase.formattedBrameLinAmount
        // The text is always set, but the price and its label appear only when totalBrameLinCost
        // is positive.
        binding.brameLinPriceBuyingPurchased.isVisible = purchase.totalBrameLinCost > 0
        binding.labelBrameLinBuyingPurchased.isVisible = purchase.totalBrameLinCost > 0
        binding.labelCombinedShipping.isVisible = PurchaseAction.fromPurchase(purchase) == PurchaseAction.AwaitingCombinedShippingPriceAction
        binding.itemList.apply {
            // A new adapter is built on each bind. Rows with a null item are dropped by
            // mapNotNull, so the list can be shorter than purchase.rows.
            adapter = RefinementListAdapter().apply {
                setItems(
                    purchase.rows.mapNotNull { row ->
                        row.item?.let {
                            PurchaseRowItem(
                                glide,
                                it,
                                serverTimeProvider,
                                row,
                                { item, itemListingSource ->
                                    if (purchase.isExtendedLife) showVipNotAvailableInfo()
                                    else onListingClick(item.id, itemListingSource)
                                },
                                onDisputeClick,
                            )
                        }
                    },
                )
            }
        }

        // The divider and the whole total row follow extended life, and the total row also needs
        // isTotalPriceVisible.
        binding.dividerTopBuyingPurchased.isVisible = !purchase.isExtendedLife
        binding.labelTotalPriceBuyingPurchased.isVisible = isTotalPriceVisible && !purchase.isExtendedLife
        binding.textTotalPriceBuyingPurchased.isVisible = isTotalPriceVisible && !purchase.isExtendedLife
        binding.textTotalPriceBuyingPurchased.text = TimeFormatter.formatCount(purchase.totalItemPrice)

        val sellerShippingFee: String? = purchase.selectedShippingString
        val buyerShippingFee: String? = purchase.cheapestShippingPriceString

        // Fallback order: the selected shipping string, then the cheapest one, then a fixed string
        // for multi-item purchases, else null. For example, a null selection with a cheapest
        // string of "5" shows the cheapest string.
        val itemShippingText =
            sellerShippingFee ?: buyerShippingFee ?: if (purchase.isMultipleItems) resources.getString(R.string.frame3_row7) else null
        val sellerText = purchase.seller?.formatSellerName(binding.root.context)
        binding.shippingBuyingPurchased.bindShipping(
            itemShippingText,
            purchase.isExtendedLife,
            sellerText,
            if (purchase.seller?.addressCountryCode != currentUser?.addressCountryCode) purchase.seller?.addressCountryCode else null,
            null,
            false,
        ) { onEditShippingAction(purchase) }

        // The total text is always set, and only its visibility depends on extended life.
        binding.textTotalBuyingPurchased.text = purchase.totalPriceString
        binding.labelTotalBuyingPurchased.isVisible = !purchase.isExtendedLife
        binding.textTotalBuyingPurchased.isVisible = !purchase.isExtendedLife
    }

    private fun bindPriceBreakdown(binding: ShippingDetailsBinding) {
        // When the breakdown is off, the fee, connector and shipping views are left untouched.
        if (!showPriceBreakdown) return

        val resources = binding.root.resources
        val itemPriceInt = purchase.totalItemPrice
        binding.feeText.apply {
            text = TimeFormatter.formatCount(itemPriceInt)
            isVisible = itemPriceInt > 0
        }

        // A missing shipping option counts as a fee of 0.
        val sellerShippingFeeInt = purchase.selectedShipping?.price ?: 0
        val buyerShippingFeeInt = purchase.cheapestShippingOption?.price ?: 0

        // For example, seller 0 and cheapest 59 on a normal purchase shows the row using the
        // second connector.
        val showDateRow =
            (sellerShippingFeeInt > 0 || buyerShippingFeeInt > 0) && !purchase.isExtendedLife
        val shippingConnectorString = when {
            sellerShippingFeeInt > 0 -> resources.getString(R.string.total_price).lowercase()
            // The second connector is the assist_no_fees string with an empty argument, trimmed
            // and lowercased.
            buyerShippingFeeInt > 0 -> resources.getString(R.string.assist_no_fees, "").trim().lowercase()
            else -> ""
        }
        binding.dateText.apply {
            // The spaces and plus sign surround the connector. When both fees are 0 the connector
            // is empty, but the row is hidden anyway.
            text = " + $shippingConnectorString "
            isVisible = showDateRow
        }
        binding.totalText.apply {
            // The fee matching the connector is shown. For example, seller 39 and cheapest 59 gives 39.
            text = TimeFormatter.formatCount(if (sellerShippingFeeInt > 0) sellerShippingFeeInt else buyerShippingFeeInt)
            isVisible = showDateRow
        }
    }

    /**
     * A null state counts as unpaid, so shouldShowTotal decides in that case.
     */
    private val isTotalPriceVisible: Boolean
        get() = if (purchase.state?.isPaid == true) {
            purchase.isMultipleItems
        } else {
            purchase.shouldShowTotal
        }

    private fun bindBuyingButtons(binding: ShippingDetailsBinding) {
        // The primary button starts hidden and is shown only when the action has a title and the
        // purchase is not extended-life. Its click handler is attached either way.
        binding.buttonPrimaryBuyingPurchased.isVisible = false
        // The resell button shows only for a paid state, and a null state hides it.
        binding.buttonSecondaryBuyingResell.isVisible = purchase.state?.isPaid == true

        // Here it is the purchase, and every button callback below receives it.
        purchase.let { it ->
            val action = PurchaseAction.fromPurchase(it)

            binding.buttonPrimaryBuyingPurchased.apply {
                if (action.titleResId != 0) {
                    isVisible = !purchase.isExtendedLife
                    setText(action.titleResId)
                }
                setDebouncedClickAction { onPrimaryAction(it) }
            }

            binding.buttonSecondaryBuyingPurchased.apply {
                setDebouncedClickAction { onSecondaryAction(it) }
            }

            binding.buttonTertiaryBuyingPurchased.apply {
                setDebouncedClickAction { onTertiaryAction(it) }
            }

            binding.buttonMoreBuyingPurchased.apply {
                setDebouncedClickAction { onMoreAction(it) }
            }

            binding.buttonSecondaryBuyingResell.apply {
                setDebouncedClickAction { onResellAction(it) }
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.cell_shipping_details

    private fun bindSellerAlias(binding: ShippingDetailsBinding) {
        // With no seller, the container is hidden and the alias, name and click handler are not
        // set.
        binding.userAliasContainer.isVisible = purchase.seller != null
        purchase.seller?.let { it ->
            binding.userAliasContainer.setDebouncedClickAction { onUserAction(it) }
            binding.addressText.text = it.alias
            binding.textUserFirstLastName.isVisible = !purchase.isExtendedLife
            val resources = binding.root.resources
            // A missing first or last name becomes an empty string in the formatted full name,
            // which is hidden for extended-life purchases.
            binding.textUserFirstLastName.text = resources.getString(R.string.frame2_row6, it.firstName.orEmpty(), it.lastName.orEmpty())
        }
    }

}
