/*
 * Lays out a listing's description, quantity, condition and a report action as two rows of small
 * text in the theme's info color. Tapping the report action calls onReportListingClick. The
 * composable keeps no state of its own, so the caller must pass new values to change what is
 * shown.
 */
package listing.description

import androidx.compose.material3.MaterialTheme as V_2
import R1.k_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import designsystem.ActionText
import valdadex.components.compose.RegularText
import designsystem.SelectableContainer
import valdadex.components.compose.appColors
import resources.R

/**
 * Nullable inputs are not filtered: a null description, quantity or condition renders as empty
 * text.
 */
@Composable
fun ItemListingInfoSection(
    condition: String?,
    description: String?,
    quantity: Int?,
    onReportListingClick: () -> Unit
) {

    // The background and the 16dp horizontal padding apply to the whole section, so both rows
    // share the same inset.
    Column(
        modifier = Modifier
            .background(V_2.appColors.background)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Weights split each row 1.5 to 1, so the left part gets 1.5 / 2.5 = 60% of the width
            // and the right part 40%. The second row uses the same weights so that its two columns
            // line up with these.
            Row(modifier = Modifier.weight(1.5f)) {
                // This label is followed by a space rather than the ": " used after the quantity
                // and condition labels.
                RegularText(
                    text = stringResource(R.string.listing_info_description) + " ",
                    color = V_2.appColors.infoText,
                    fontSize = 12.sp,
                )

                // Only the description value is wrapped in SelectableContainer, not the label
                // before it.
                SelectableContainer {
                    RegularText(
                        text = description.orEmpty(),
                        color = V_2.appColors.infoText,
                        fontSize = 12.sp
                    )
                }
            }

            // When quantity is null the label and ": " are still shown, with nothing after them.
            RegularText(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.listing_info_quantity) + ": " + (quantity?.toString() ?: ""),
                color = V_2.appColors.infoText,
                fontSize = 12.sp,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(modifier = Modifier.fillMaxWidth()) {
            RegularText(
                modifier = Modifier.weight(1.5f),
                text = stringResource(R.string.listing_info_condition) + ": " + condition.orEmpty(),
                color = V_2.appColors.infoText,
                fontSize = 12.sp,
            )

            // clickable comes before weight, so the tap target is the whole weighted Box (the
            // right 40% column), not just the width of the text.
            Box(modifier = Modifier.clickable(onClick = onReportListingClick).weight(1f)) {
                ActionText(
                    text = stringResource(R.string.listing_info_report_listing),
                    decoration = k_2.b.d(),
                    fontSize = 12.sp
                )
            }
        }
    }
}
