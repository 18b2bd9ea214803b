/*
 * Renders the order information section as one Compose column, top to bottom: an optional
 * combined-shipping block, the order number with a status label, the listings, shipping and refund
 * rows, the payment totals with action buttons, and a closing combined-shipping alert. Data flows
 * one way, from the OrderInformationOrder given to orderInformationListingSection into private
 * draw helpers, and no state is kept here. Taps leave through two callbacks: onListingClick gets a
 * listing id, and onActionClick gets an OrderActionItem. That item is either the order's own
 * action or one built here, such as ChangeShippingPrice wrapped in SoldAction or MarkAsPaidAction
 * wrapped in PurchasedAction. The order of calls inside the column fixes the on-screen order.
 */
package orderinformation.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.valdadex.valdadex.screens.orderinformation.OrderActionItem
import com.valdadex.valdadex.screens.orderinformation.OrderActionItem.PurchasedAction
import com.valdadex.valdadex.screens.orderinformation.OrderActionItem.SoldAction
import app.orders.injection.OrderInformationCombinedShipping
import app.orders.injection.OrderInformationListing
import app.orders.injection.OrderInformationOrder
import actionsheet.PurchaseAction
import actionsheet.PurchaseAction2 as SaleAction
import app.resources.R
import valdadex.components.compose.BoldText
import valdadex.components.compose.HeaderText
import valdadex.components.compose.MediumText
import valdadex.components.compose.renderShippingRow
import designsystem.OutlinedActionButton
import valdadex.components.compose.PrimaryButtonWithText
import valdadex.components.compose.RegularText
import components.compose.AppSelectableText
import valdadex.components.compose.SemiBoldText
import designsystem.ShippingSummaryView
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import valdadex.components.compose.listingItem
import valdadex.components.compose.textLabel

/**
 * Draws an info banner with a 16dp icon beside the text on a tinted background.
 */
@Composable
private fun drawCombinedShippingAlert(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The caller's modifier comes first via then, and background is applied before padding, so the
    // tinted area includes the 8dp inner padding.
    Row(
        modifier = modifier.then(
            Modifier
                .background(
                    color = colorResource(id = R.color.combined_shipping_alert_background),
                )
                .padding(8.dp)
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The icon has no content description, so the banner text alone carries the meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.appColors.infoIcon,
        )
        MediumText(
            modifier = Modifier.fillMaxWidth(1f),
            text = text,
        )
    }
}

/**
 * The title row is always drawn, and the description below it is optional, 16dp apart.
 */
@Composable
private fun drawCombinedShippingView(
    combinedShipping: OrderInformationCombinedShipping,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        renderShippingRow(
            modifier = Modifier.fillMaxWidth(),
            text = combinedShipping.title,
        )
        // A blank or whitespace-only description is skipped entirely; since spacedBy only spaces
        // existing children, no empty 16dp gap is left behind.
        if (!combinedShipping.description.isBlank()) {
            RegularText(
                modifier = Modifier.fillMaxWidth(),
                text = combinedShipping.description,
            )
        }
    }
}

/**
 * Draws one listingItem per listing in list order, 8dp apart; an empty list yields an empty
 * column.
 */
@Composable
private fun drawListingsList(
    modifier: Modifier = Modifier,
    listings: List<OrderInformationListing>,
    onClick: ((Int) -> Unit),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each click lambda captures the current listing, so a tap reports that row's own id to
        // onClick.
        listings.forEach {
            listingItem(
                title = it.title,
                image = it.image,
                listingId = it.id,
                endDateString = it.endDateString,
                price = it.price,
                onClick = {
                    onClick(it.id)
                },
            )
        }
    }
}

/**
 * Public entry point that lays out the whole section from one order and routes listing taps and
 * action taps to the two callbacks.
 */
@Composable
public fun orderInformationListingSection(
    order: OrderInformationOrder,
    onListingClick: ((Int) -> Unit),
    onActionClick: ((OrderActionItem) -> Unit),
) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.appColors.background)
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Copied into a local so the null check narrows it to non-null for the call below.
        val combinedShipping = order.combinedShipping
        if (combinedShipping != null) {
            drawCombinedShippingView(
                combinedShipping = combinedShipping,
            )

            // This spacer belongs to the optional block, so an order without combined shipping
            // starts directly with the order number.
            Spacer(modifier = Modifier.height(16.dp))
        }

        // toSummary turns the order's action into a status label, or null when there is none, in
        // which case the row shows no label.
        drawOrderNumberView(
            text = order.orderNumber,
            action = order.action.toSummary(),
        )

        Spacer(modifier = Modifier.height(16.dp))

        drawListingsList(
            modifier = Modifier.fillMaxWidth(),
            listings = order.listings,
            onClick = onListingClick,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Divider(modifier = Modifier.fillMaxWidth())

        Spacer(Modifier.height(16.dp))

        // The shipping summary appears only for combined-shipping orders, but its rows come from
        // order.shippingText rather than from the combined-shipping object.
        val combinedShippingSummary = order.combinedShipping
        if (combinedShippingSummary != null) {
            ShippingSummaryView(
                title = stringResource(R.string.order_information_shipping),
                items = listOf(order.shippingText),
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        // The Change link appears only when canEdit is true; otherwise onClick is null and
        // drawShippingMethod leaves the link out. Tapping it sends ChangeShippingPrice wrapped in
        // a SoldAction.
        if (order.shippingMethod != null) {
            drawShippingMethod(
                modifier = Modifier.fillMaxWidth(),
                title = order.shippingMethod.shippingMethodText,
                body = order.shippingMethod.shippingMethodLabel,
                onClick = if (order.shippingMethod.canEdit) {
                    ({ onActionClick(
                        SoldAction(
                            action = SaleAction.ChangeShippingPrice
                        )
                    ); Unit })
                } else {
                    // A null handler is the signal to drawShippingMethod that the shipping price
                    // cannot be edited.
                    null
                },
            )
        }

        // The row and its leading spacer appear only when brameLinAmount is present; the amount is
        // weighted to fill the remaining width and is end-aligned.
        if (order.brameLinAmount != null) {
            Spacer(modifier = Modifier.height(8.dp))

            Row {
                RegularText(
                    text = stringResource(R.string.order_information_info_label),
                    color = MaterialTheme.appColors.textSecondary,
                )
                SemiBoldText(
                    modifier = Modifier.weight(1f),
                    text = order.brameLinAmount,
                    textAlign = TextAlign.End,
                )
            }
        }

        // The flag controls this row; totalRefundSum is shown as given, with no null or blank
        // check.
        if (order.hasRefunds) {
            Spacer(modifier = Modifier.height(8.dp))

            // The label is weighted to take the free width, so the refund sum keeps its natural
            // width at the right edge.
            Row(modifier = Modifier.fillMaxWidth()) {
                SemiBoldText(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.order_information_extra_row_label),
                )

                SemiBoldText(
                    modifier = Modifier,
                    text = order.totalRefundSum,
                    textAlign = TextAlign.End,
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        Divider(modifier = Modifier.fillMaxWidth())

        Spacer(Modifier.height(16.dp))

        // drawPaymentView has no container of its own, so its rows and buttons are emitted
        // straight into this column.
        drawPaymentView(
            action = order.action,
            totalCost = order.totalCost,
            paymentMethod = order.paymentMethod,
            paidByUser = order.paidByUserAmount,
            paidByDiscount = order.paidByDiscountCodeAmount,
            onActionClick = onActionClick,
        )

        // The safe call folds both cases together: a null combinedShipping, or an alertText that
        // is null or blank, hides the alert. For example, an alertText of "  " shows nothing.
        if (!order.combinedShipping?.alertText.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(16.dp))

            drawCombinedShippingAlert(
                modifier = Modifier.fillMaxWidth(),
                text = order.combinedShipping.alertText,
            )
        }
    }
}

/**
 * The header is weighted to take the spare width, which pushes the order number and the optional
 * status label to the right.
 */
@Composable
private fun drawOrderNumberView(
    text: String,
    action: ShippingSummary?,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HeaderText(
            text = stringResource(id = R.string.order_information_order_number),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onBackground,
        )

        AppSelectableText {
            RegularText(text = text)
        }

        // Resource ids from the summary are resolved only here, so a null summary never reaches
        // stringResource or colorResource.
        if (action != null) {
            textLabel(
                text = stringResource(action.textResId),
                backgroundColor = colorResource(action.backgroundColorResId),
                contentColor = colorResource(action.contentColorResId),
            )
        }
    }
}

/**
 * SpaceBetween puts the label at the left edge and the value at the right, both in the secondary
 * text color.
 */
@Composable
private fun drawPaymentDetailRow(
    label: String,
    value: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RegularText(
            text = label,
            color = MaterialTheme.appColors.textSecondary,
        )

        RegularText(
            text = value,
            color = MaterialTheme.appColors.textSecondary,
        )
    }
}

/**
 * The total row is always drawn. The method row needs both method and paidByUser: a method of
 * "Card" with a null paidByUser draws no method row. The discount row depends only on
 * paidByDiscount.
 */
@Composable
private fun drawPaymentTotalView(
    total: String,
    method: String?,
    paidByUser: String?,
    paidByDiscount: String?,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SemiBoldText(text = stringResource(R.string.order_information_total))
            BoldText(text = total)
        }

        if (method != null && paidByUser != null) {
            drawPaymentDetailRow(
                label = method,
                value = paidByUser,
            )
        }

        if (paidByDiscount != null) {
            drawPaymentDetailRow(
                label = stringResource(R.string.order_information_discount),
                value = paidByDiscount,
            )
        }
    }
}

/**
 * Branches on the action type. A null action, or any other type, shows only the totals.
 * onActionClick defaults to a no-op.
 */
@Composable
private fun drawPaymentView(
    action: OrderActionItem?,
    totalCost: String,
    paymentMethod: String?,
    paidByUser: String?,
    paidByDiscount: String?,
    onActionClick: ((OrderActionItem) -> Unit) = {},
) {
    drawPaymentTotalView(
        total = totalCost,
        method = paymentMethod,
        paidByUser = paidByUser,
        paidByDiscount = paidByDiscount,
    )

    if (action is PurchasedAction) {
        val title = action.action.titleResId
        // A titleResId of 0 means no outlined button, and checking it first keeps 0 from reaching
        // stringResource. The button also needs showButton to be true and sends the action
        // unchanged.
        if (title != 0 && action.showButton) {
            Spacer(modifier = Modifier.height(16.dp))

            OutlinedActionButton(
                text = stringResource(title),
                onClick = { onActionClick(action) },
                modifier = Modifier.fillMaxWidth(),
                isSingleClick = true,
            )
        }

        // Every purchased action except the three listed also gets the primary Mark as paid
        // button, whether or not showButton is set. For example, PaymentPendingAction gets none.
        if (action.action !in listOf(
                PurchaseAction.LeaveReviewAction,
                PurchaseAction.PaymentPendingAction,
                PurchaseAction.CompleteAction,
            )
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            PrimaryButtonWithText(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(PurchaseAction.MarkAsPaidAction.titleResId),
                onClick = { onActionClick(PurchasedAction(PurchaseAction.MarkAsPaidAction)) },
            )
        }
    } else if (action is SoldAction) {
        val title = action.action.titleResId
        if (title != 0 && action.showButton) {
            Spacer(modifier = Modifier.height(16.dp))

            OutlinedActionButton(
                text = stringResource(title),
                onClick = { onActionClick(action) },
                modifier = Modifier.fillMaxWidth(),
                isSingleClick = true,
            )
        }
    }
}

/**
 * The row holds, in order, the optional body, the optional Change link, and the title, which is
 * weighted and end-aligned so it sits at the right edge.
 */
@Composable
private fun drawShippingMethod(
    modifier: Modifier = Modifier,
    title: String,
    body: String? = null,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier,
    ) {
        if (body != null) {
            RegularText(
                text = body,
                color = MaterialTheme.appColors.textSecondary,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The padding comes after clickableSingle in the chain, so the 8dp horizontal padding is
        // part of the tappable area.
        if (onClick != null) {
            MediumText(
                modifier = Modifier
                    .clickableSingle(onClick = { onClick() })
                    .padding(horizontal = 8.dp),
                text = stringResource(R.string.order_information_change),
                textDecoration = TextDecoration.Underline,
            )
        }

        SemiBoldText(
            modifier = Modifier.weight(1f),
            text = title,
            textAlign = TextAlign.End,
        )
    }
}

// Builds the status label for the order number row; null when the action has no label.
private fun OrderActionItem?.toSummary(): ShippingSummary? {
    // The receiver is nullable, so a null action fails both type checks and ends at return null.
    if (this is PurchasedAction) {
        // A zero actionResId counts as no label, so such a purchased action also falls through to
        // null. The three ids are passed to ShippingSummary by position.
        if (action.actionResId != 0) {
            return ShippingSummary(
                action.actionResId,
                action.primaryResId,
                action.secondaryResId,
            )
        }
    }

    if (this is SoldAction) {
        // Sold actions use iconResId, colorResId and accentResId in the same positions, and a zero
        // iconResId likewise gives no label.
        if (action.iconResId != 0) {
            return ShippingSummary(
                action.iconResId,
                action.colorResId,
                action.accentResId,
            )
        }
    }

    return null
}
