/*
 * Renders an expandable row whose title and body text switch between two string resources,
 * depending on whether the state reports the user as authenticated. A header tap only reports a
 * single AuthenticatedClick event to the caller. Expansion follows state.isExpanded alone, so the
 * caller must update that state for the row to open or close.
 */
package app.vip.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.ExpandableRow
import valdadex.components.compose.RegularText
import app.listing.AuthenticatedClick
import app.listing.AuthenticatedState
import app.listing.MapEvent
import app.resources.R

@Composable
fun AuthenticatedRow(
    modifier: Modifier = Modifier,
    state: AuthenticatedState,
    onClick: (MapEvent) -> Unit = {}
) {
    ExpandableRow(
        title = if (state.isAuthenticated) stringResource(R.string.authenticatedLabel) else stringResource(R.string.unauthenticatedLabel),
        modifier = modifier,
        onClick = {
            onClick(AuthenticatedClick)
        },
        isExpanded = state.isExpanded
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // Reads the same isAuthenticated flag as the title, so the title and the description
            // always describe the same case.
            RegularText(
                modifier = Modifier,
                text = if (state.isAuthenticated) stringResource(R.string.authenticatedDescription)
                else stringResource(R.string.unauthenticatedDescription),
                color = colorResource(R.color.rowText),
            )
        }
    }
}
