/*
 * Builds the review block of the order screen: a header, then one of two bodies chosen by
 * leaveReviewInfo.isLeft. When a review has been left, it shows an icon and a message, with
 * nothing to click. Otherwise it shows a prompt and a full-width button, and both button styles
 * call onLeaveReviewClick. The header and the button reuse one string resource.
 */
package orderinformation.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.orders.injection.OrderInformationLeaveReviewInfo
import app.resources2.R
import valdadex.components.compose.HeaderText
import valdadex.components.compose.PrimaryButtonWithText
import valdadex.components.compose.ValdadexOutlinedButton
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors

/**
 * onLeaveReviewClick can only fire while isLeft is false, because the left-review body has no
 * button.
 */
@Composable
fun OrderInformationLeaveReviewSection(
    modifier: Modifier = Modifier,
    leaveReviewInfo: OrderInformationLeaveReviewInfo,
    onLeaveReviewClick: () -> Unit,
) {
    // fillMaxWidth and background come after the caller's modifier, so the coloured area spans the
    // full width even when the caller sets no size.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.appColors.background,
                ),
    ) {
        // The header has no bottom padding. The 16dp top padding of either body supplies the gap
        // below it.
        HeaderText(
            text = stringResource(R.string.order_information_leave_order_review_button),
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                ),
            style = MaterialTheme.typography.h6,
        )
        // isLeft is checked first, so isPrimary has no effect once a review has been left.
        if (leaveReviewInfo.isLeft) {
            ReviewLeftView()
        } else {
            ReviewNotLeftView(
                isPrimary = leaveReviewInfo.isPrimary,
                onLeaveReviewClick = onLeaveReviewClick,
            )
        }
    }
}

@Composable
private fun ReviewNotLeftView(
    isPrimary: Boolean,
    onLeaveReviewClick: () -> Unit,
) {
    // The 16dp padding here also separates this body from the header, which has no bottom padding.
    Column(
        modifier = Modifier.padding(16.dp),
    ) {
        RegularText(
            text = stringResource(R.string.order_information_not_left_review_message),
        )
        // The 8dp gap separates the prompt from the button below it.
        Spacer(modifier = Modifier.height(8.dp))
        // Both branches take the same text, click callback and full width, so isPrimary changes
        // only how prominent the button looks.
        if (isPrimary) {
            PrimaryButtonWithText(
                text = stringResource(R.string.order_information_leave_order_review_button),
                onClick = onLeaveReviewClick,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            ValdadexOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.order_information_leave_order_review_button),
                onClick = onLeaveReviewClick,
            )
        }
    }
}

@Composable
private fun ReviewLeftView() {
    Row(
        modifier = Modifier.padding(16.dp),
    ) {
        // contentDescription is null, so accessibility services skip the icon and read the message
        // text beside it.
        Icon(
            painter =
                painterResource(
                    id = R.drawable.ic_review_left,
                ),
            contentDescription = null,
            tint = MaterialTheme.appColors.iconSecondary,
        )
        // The 8dp gap keeps the message text clear of the icon in the row.
        Spacer(modifier = Modifier.width(8.dp))
        RegularText(
            text = stringResource(R.string.order_information_left_review_message),
        )
    }
}
