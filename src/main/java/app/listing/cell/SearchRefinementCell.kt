/*
 * Builds two clickable list rows for search refinements: a single cell with an optional leading
 * icon, a title, one end-aligned text and a trailing icon, and a group cell that falls back to
 * that single cell when it has no subtitle. Otherwise the group cell stacks a switch row carrying
 * the title above a clickable row with the subtitle, a fixed label and the trailing icon. Taps go
 * through clickableSingle to the caller's onClick, while switch toggles go only to
 * onCheckedChange. No state is kept here, so the caller owns checked and must feed back changes.
 */
package app.listing.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.components.compose.AppSwitch
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle

@Composable
fun searchRefinementCell(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    title: String = "",
    subtitle: String = "",
    description: String = "",
    onClick: () -> Unit = {}
) {
    // The whole row is the tap target, and because clickableSingle comes before padding, the 16dp
    // padding is inside the clickable area.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clickableSingle { onClick() }
            .padding(16.dp)
    ) {
        // The icon and its spacer appear together only when an icon is given, so an icon-less cell
        // starts its title right at the padding edge.
        icon?.let {
            Icon(
                painter = it,
                contentDescription = null,
                tint = MaterialTheme.appColors.textPrimary
            )

            Spacer(
                modifier = Modifier.width(8.dp)
            )
        }

        SemiBoldText(
            text = title
        )
        
        Spacer(modifier = Modifier.width(8.dp))
        
        // Subtitle wins over description; when both are empty no weighted child exists, so the
        // trailing icon sits just after the title instead of being pushed to the end.
        if (subtitle.isNotEmpty()) {
            // The weight takes all leftover width, pushing the trailing icon to the end, and end
            // alignment keeps the text beside it; a subtitle is cut to one line while a
            // description may wrap.
            MediumText(
                text = subtitle,
                maxLines = 1,
                textAlign = TextAlign.End,
                modifier = Modifier.weight(1f, fill = true)
            )
        } else if (description.isNotEmpty()) {
            RegularText(
                text = description,
                textAlign = TextAlign.End,
                color = MaterialTheme.appColors.textSecondary,
                modifier = Modifier.weight(1f, fill = true)
            )
        }
        
        Spacer(modifier = Modifier.width(8.dp))
        
        Icon(
            painter = painterResource(R.drawable.cell_trailing_icon),
            contentDescription = null,
            tint = MaterialTheme.appColors.textPrimary
        )
    }
}

@Composable
fun searchRefinementGroupCell(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    description: String = "",
    checked: Boolean = false,
    onClick: () -> Unit = {},
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // Without a subtitle the group is shown as a plain refinement cell.
    if (subtitle.isEmpty()) {
        // No subtitle or icon is passed, so the description shows, and checked and onCheckedChange
        // have no effect in this branch.
        searchRefinementCell(
            modifier = modifier,
            title = title,
            description = description,
            onClick = onClick
        )
    } else {
        Column {
            // The switch row gets only horizontal padding and does not call onClick.
            AppSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                leading = {
                    SemiBoldText(
                        text = title
                    )
                },
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            // This row is a separate tap target from the switch, so tapping it calls onClick
            // without changing checked.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .clickableSingle { onClick() }
                    .padding(16.dp)
            ) {
                // Weighted and one line, the subtitle absorbs spare width, keeping the label and
                // icon at the end edge.
                RegularText(
                    text = subtitle,
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                    color = MaterialTheme.appColors.textSecondary,
                    modifier = Modifier.weight(1f, fill = true)
                )

                Spacer(modifier = Modifier.width(8.dp))

                RegularText(
                    text = stringResource(R.string.search_refinement_group_label),
                    color = MaterialTheme.appColors.textSecondary
                )

                Spacer(modifier = Modifier.width(8.dp))
                
                Icon(
                    painter = painterResource(R.drawable.cell_trailing_icon),
                    contentDescription = null,
                    tint = MaterialTheme.appColors.textPrimary
                )
            }
        }
    }
}
