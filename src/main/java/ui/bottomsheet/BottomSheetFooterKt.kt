/*
 * Draws a bottom sheet footer with up to two buttons, each shown only when its text is non-empty.
 * BottomSheetFooter picks a Row or a Column from the orientation and passes every styling, state
 * and click argument unchanged to the private drawFooterContent. It passes the RowScope only in
 * the Row case. drawFooterContent uses that scope to decide both how the buttons are weighted and
 * whether the 16dp gap between them is a width or a height.
 */
package ui.bottomsheet

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.components.compose.AppOutlinedButton
import valdadex.components.compose.PrimaryButtonWithText
import valdadex.components.compose.ProgressIndicator
import valdadex.components.compose.appColors
import app.resources2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Emits the primary box, an optional gap and then the secondary box, so the primary button comes
 * first: left in a row, top in a column. The caller's Row or Column lays them out, and rowScope is
 * the only signal of which one it is.
 */
@Composable
private fun drawFooterContent(
    primaryText: String = "",
    primaryTextColor: Color = colorResource(R.ResourceIdsMain.contentPrimaryText),
    primaryTextStyle: ButtonColors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(R.ResourceIdsMain.primaryButtonBackground), contentColor = colorResource(R.ResourceIdsMain.contentPrimaryButtonContent)),
    onPrimaryClick: () -> Unit = {},
    showPrimaryProgress: Boolean = false,
    secondaryText: String = "",
    secondaryTextColor: Color = MaterialTheme.appColors.buttonText,
    secondaryTextStyle: ButtonColors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.appColors.buttonBackground, contentColor = MaterialTheme.appColors.buttonText),
    secondaryEnabled: Boolean = true,
    secondaryLoading: Boolean = false,
    onSecondaryClick: () -> Unit = {},
    rowScope: RowScope? = null
) {
    val hasPrimary = primaryText.isNotEmpty()
    val hasSecondary = secondaryText.isNotEmpty()
    // Example: a 360dp row with 16dp padding on each side leaves 328dp. With both buttons, the
    // unweighted 16dp spacer is measured first, and the remaining 312dp is split 0.5 to 0.5, about
    // 156dp each. With both texts empty, weight is null and nothing below is drawn.
    val weight: Float? = if (hasPrimary && hasSecondary) 0.5f else if (hasPrimary || hasSecondary) 1f else null
    // Inside a row, each shown button takes its weighted share of the width
    val contentModifier = if (rowScope != null && weight != null) with(rowScope) { Modifier.weight(weight) } else Modifier

    if (hasPrimary) {
        // The Box centres its children on top of each other, so the progress indicator is laid
        // over the button rather than placed beside it.
        Box(modifier = contentModifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            AppOutlinedButton(
                modifier = contentModifier.fillMaxWidth(),
                text = primaryText,
                textColor = primaryTextColor,
                onClick = onPrimaryClick,
                colors = primaryTextStyle,
            )
            // showPrimaryProgress only adds this overlay; nothing about it is passed to the button
            // itself.
            if (showPrimaryProgress) {
                // The 16dp end padding widens the centred indicator's measured box, which shifts
                // the visible indicator 8dp left of the centre.
                ProgressIndicator(modifier = Modifier.padding(end = 16.dp))
            }
        }
    }
    // The gap appears only between two buttons, so a lone button gets no extra space before or
    // after it.
    if (hasPrimary && hasSecondary) {
        // Width in a row and height in a column, so the gap always lies along the layout's main
        // axis.
        Spacer(modifier = if (rowScope != null) Modifier.width(16.dp) else Modifier.height(16.dp))
    }
    if (hasSecondary) {
        // The secondary box takes the same weighted share as the primary box, and its button fills
        // the box with a plain fillMaxWidth.
        Box(modifier = contentModifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // secondaryEnabled reaches the button as enable, while secondaryLoading is not passed
            // to it and only controls the overlay below.
            PrimaryButtonWithText(
                text = secondaryText,
                onClick = onSecondaryClick,
                modifier = Modifier.fillMaxWidth(),
                textColor = secondaryTextColor,
                colors = secondaryTextStyle,
                enable = secondaryEnabled,
            )
            if (secondaryLoading) {
                ProgressIndicator(modifier = Modifier.padding(end = 16.dp))
            }
        }
    }
}

/**
 * Bottom sheet footer with an optional primary and secondary button.
 * - [orientation] Horizontal: side by side, each weighted 0.5f when both buttons are shown.
 * - [orientation] Vertical: stacked.
 * - A button is skipped when its text is empty.
 */
@Composable
fun BottomSheetFooter(
    modifier: Modifier = Modifier.padding(16.dp),
    orientation: Orientation = Orientation.Horizontal,
    primaryText: String = "",
    primaryTextColor: Color = colorResource(R.ResourceIdsMain.footerPrimaryText),
    primaryTextStyle: ButtonColors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(R.ResourceIdsMain.primaryButtonBackground), contentColor = colorResource(R.ResourceIdsMain.footerPrimaryButtonContent)),
    onPrimaryClick: () -> Unit = {},
    showPrimaryProgress: Boolean = false,
    secondaryText: String = "",
    secondaryTextColor: Color = MaterialTheme.appColors.buttonText,
    secondaryTextStyle: ButtonColors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.appColors.buttonBackground, contentColor = MaterialTheme.appColors.buttonText),
    secondaryEnabled: Boolean = true,
    secondaryLoading: Boolean = false,
    onSecondaryClick: () -> Unit = {},
) {
    // Any orientation other than Horizontal falls through to the stacked Column branch.
    if (orientation == Orientation.Horizontal) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Passing this Row's scope is what turns on the 0.5f or 1f weights and the horizontal
            // gap.
            drawFooterContent(
                primaryText = primaryText,
                primaryTextColor = primaryTextColor,
                primaryTextStyle = primaryTextStyle,
                onPrimaryClick = onPrimaryClick,
                showPrimaryProgress = showPrimaryProgress,
                secondaryText = secondaryText,
                secondaryTextColor = secondaryTextColor,
                secondaryTextStyle = secondaryTextStyle,
                secondaryEnabled = secondaryEnabled,
                secondaryLoading = secondaryLoading,
                onSecondaryClick = onSecondaryClick,
                rowScope = this,
            )
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null scope leaves every box unweighted, so each box fills the column's width and
            // the gap becomes vertical.
            drawFooterContent(
                primaryText = primaryText,
                primaryTextColor = primaryTextColor,
                primaryTextStyle = primaryTextStyle,
                onPrimaryClick = onPrimaryClick,
                showPrimaryProgress = showPrimaryProgress,
                secondaryText = secondaryText,
                secondaryTextColor = secondaryTextColor,
                secondaryTextStyle = secondaryTextStyle,
                secondaryEnabled = secondaryEnabled,
                secondaryLoading = secondaryLoading,
                onSecondaryClick = onSecondaryClick,
                rowScope = null,
            )
        }
    }
}
