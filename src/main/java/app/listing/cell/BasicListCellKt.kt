/*
 * Renders a clickable-or-static row: an image from state.image, a 16dp gap, then a column with a
 * one-line title over either an expiry line or the subtitle. The theme background is applied first
 * and the caller's modifier is chained after it. When onClick is given, the click modifier is
 * placed in front of that whole chain. Only image, title, subtitle and expiresDays are read from
 * the state.
 */
package app.listing.cell

import androidx.compose.material3.Icon
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import components.ItalicText
import valdadex.components.compose.RegularText
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.AppTheme
import valdadex.components.compose.clickableSingle

// General purpose list cell for simpler needs
// Only has title, subtitle and image
@Composable
fun BasicListCell(
    modifier: Modifier = Modifier,
    state: BasicListCellState,
    onClick: (() -> Unit)? = null
) {
    // Because the caller's modifier comes after the background, any padding the caller adds lies
    // inside the painted background.
    var cellModifier =
        Modifier
            .background(
                color = AppTheme
                    .appColors
                    .background
            )
            .then(modifier)
    if (onClick != null) {
        // The click modifier is put outermost, so the clickable area covers the background and
        // everything the caller added.
        cellModifier =
            Modifier.clickableSingle(
                onClick = { onClick() }
            ).then(cellModifier)
    }
    Row(
        modifier = cellModifier
    ) {
        ValdadexListCellImageWithPlaceholder(state.image)
        Spacer(Modifier.width(16.dp))
        Column {
            SemiBoldText(
                text = state.title,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A non-null expiresDays takes precedence and hides the subtitle entirely. For
            // example, expiresDays = 3 shows the icon and the expires string formatted with 3,
            // even when the subtitle is not empty.
            if (state.expiresDays != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon has no content description and is drawn at 15dp, tinted with the
                    // theme's iconTint.
                    Icon(
                        painterResource(
                            R.drawable.ic_expires
                        ),
                        null,
                        Modifier.size(15.dp),
                        AppTheme
                            .appColors
                            .iconTint
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The Long expiresDays is passed as the format argument to the expires_in_days
                    // string resource.
                    ItalicText(
                        text =
                            stringResource(
                                R.string.expires_in_days,
                                state.expiresDays
                            ),
                        color =
                            AppTheme
                                .appColors
                                .textSecondary
                    )
                }
            } else {
                RegularText(
                    text = state.subtitle,
                    color =
                        AppTheme
                            .appColors
                            .textSecondary
                )
            }
        }
    }
}
