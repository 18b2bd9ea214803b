/*
 * Wraps one sold purchase as a list item whose view is a Compose host. bind sets the host's
 * content to soldItemView inside TraderaTheme, passing on the purchase, user, shipping state, the
 * expanded and editable flags and every action callback unchanged. createBinding attaches
 * ComposeHostBinding2 to the inflated shared Compose host layout, and bind then fills that
 * binding.
 */
package sold

import adapter.BindingItem
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import app.resources2.R
import app.ui.binding.ComposeHostBinding2
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.user.User
import repository.PurchaseRepository
import theme.TraderaTheme

class SoldCombinedShippingSellingItemExtendedLife(
    private val purchase: PurchaseV2,
    private val user: User?,
    private val shippingState: PurchaseRepository?,
    private val expanded: Boolean,
    private val editable: Boolean,
    private val onListingClick: (String, Int?) -> Unit,
    private val showVipNotAvailableInfo: () -> Unit,
    private val onDisputeClick: (PurchaseV2) -> Unit,
    private val onBottomButtonAction: (PurchaseV2, SoldStatusActionEntity) -> Unit,
    private val onSecondaryAction: (PurchaseV2) -> Unit,
    private val onTertiaryAction: (PurchaseV2) -> Unit,
    private val onMoreAction: (PurchaseV2) -> Unit,
    private val onUserAction: (PurchaseV2) -> Unit,
    private val onEditShippingAction: (PurchaseV2) -> Unit
) : BindingItem<ComposeHostBinding2>() {

    /**
     * The order number serves as the list id, so two items for the same order share one id.
     */
    override val id: Long
        get() = purchase.orderNumber

    override val layoutRes: Int
        get() = R.CommonResourceIds.composeHostLayout

    /**
     * This silences the compiler warning about clashing labels in the nested lambdas below.
     */
    @Suppress("LABEL_NAME_CLASH")
    override fun bind(binding: ComposeHostBinding2, position: Int) {
        binding.root.apply {
            // Each bind replaces the host's whole composition with one built from this item's
            // constructor values; position is not used.
            setContent {
                TraderaTheme {
                    // IntrinsicSize.Max sizes the box to the largest intrinsic height of its
                    // content instead of leaving its height unbounded.
                    Box(
                        modifier = Modifier.height(IntrinsicSize.Max)
                    ) {
                        soldItemView(
                            purchase = purchase,
                            user = user,
                            shippingState = shippingState,
                            expanded = expanded,
                            editable = editable,
                            onListingClick = onListingClick,
                            onVipInfo = showVipNotAvailableInfo,
                            onDisputeClick = onDisputeClick,
                            onBottomButtonAction = onBottomButtonAction,
                            onSecondaryAction = onSecondaryAction,
                            onTertiaryAction = onTertiaryAction,
                            onMoreAction = onMoreAction,
                            onUserAction = onUserAction,
                            onEditShippingAction = onEditShippingAction
                        )
                    }
                }
            }
        }
    }

    override fun createBinding(view: View): ComposeHostBinding2 {
        // Binds to a view that is already inflated from layoutRes.
        return ComposeHostBinding2.bind(view)
    }
}
