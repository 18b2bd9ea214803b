/*
 * Builds the order screen's help block: a header, then one clickable row per action, in list
 * order. Each row's text and icon come from two private `when` lookups on the action type. A click
 * hands that row's action back through onHelpClick. The composable keeps no state of its own, so
 * the caller decides which actions appear and what a click does.
 */
package orderinformation.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import com.valdadex.valdadex.screens.orderinformation.OrderInformationAction
import app.components.compose.iconListItemWithBadge
import valdadex.components.compose.HeaderText
import valdadex.components.compose.appColors

/**
 * An empty helpActions list still draws the header, with no rows and no dividers below it.
 */
@Composable
fun OrderInformationHelpSection(
    modifier: Modifier = Modifier,
    helpActions: List<OrderInformationAction>,
    onHelpClick: (OrderInformationAction) -> Unit,
) {
    // The caller's modifier comes before background, so any padding the caller passes sits outside
    // the coloured area rather than inside it.
    Column(
        modifier =
            modifier.background(
                color = MaterialTheme.appColors.background,
            ),
    ) {
        // The bottom padding is 8dp instead of 16dp because each row below adds its own 16dp
        // padding on every side.
        HeaderText(
            text = stringResource(R.string.order_information_need_help),
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
            style = MaterialTheme.typography.h6,
        )
        // The index is used only to place dividers. With three actions, dividers follow indexes 0
        // and 1, giving two dividers between three rows.
        helpActions.forEachIndexed { index, action ->
            iconListItemWithBadge(
                stringResource(action.getActionTextRes()),
                painterResource(action.getActionLabelRes()),
                null,
                Modifier.fillMaxWidth().padding(16.dp),
                onClick = { onHelpClick(action) },
            )
            // No divider after the last action
            if (index != helpActions.lastIndex) {
                // The 16dp horizontal inset matches the row padding, so each divider lines up with
                // the row content instead of the screen edges.
                Divider(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}

/**
 * The Java interface is not sealed, so the last branch takes any other action; a new
 * OrderInformationAction needs a branch here and in getActionTextRes. Both FAQ actions share one
 * icon, and both report actions share another.
 */
@DrawableRes
private fun OrderInformationAction.getActionLabelRes(): Int =
    when (this) {
        is OrderInformationAction.OpenFaqBuyingAction,
        is OrderInformationAction.OpenFaqSellingAction,
        -> R.drawable.ic_faq
        is OrderInformationAction.ReportNotPaidAction,
        is OrderInformationAction.ReportProblemAction,
        -> R.drawable.ic_report_problem
        is OrderInformationAction.OpenRefundWebViewAction -> R.drawable.ic_cancel_order
        is OrderInformationAction.OpenDiscountSheetAction -> R.drawable.ic_discount
        else -> R.drawable.ic_buyer_protection
    }

/**
 * The FAQ actions share one label. ReportProblemUsingBrameLinAction shows the same text as
 * ReportProblemAction, so only its icon tells the two rows apart.
 */
@StringRes
private fun OrderInformationAction.getActionTextRes(): Int =
    when (this) {
        is OrderInformationAction.OpenFaqBuyingAction,
        is OrderInformationAction.OpenFaqSellingAction,
        -> R.string.order_information_read_more_faq

        is OrderInformationAction.ReportNotPaidAction -> R.string.report_help_not_paid_action
        is OrderInformationAction.ReportProblemAction,
        is OrderInformationAction.ReportProblemUsingBrameLinAction,
        -> R.string.order_information_report_problem

        is OrderInformationAction.OpenRefundWebViewAction -> R.string.order_information_cancel_order
        else -> R.string.order_information_help_with_the_total_number
    }
