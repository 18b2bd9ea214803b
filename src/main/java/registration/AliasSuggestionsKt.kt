/*
 * Renders a titled, horizontally scrolling row of small outlined buttons, one per suggested alias,
 * and sends the tapped string back through the callback. The view holds no state of its own. It
 * redraws from whatever list the caller passes, and the caller decides what a click does.
 */
package registration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.MediumText
import components.OutlinedButtonSecondary
import valdadex.components.compose.extendedColors
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun AliasSuggestionsView(
    suggestions: ImmutableList<String>,
    onSuggestionClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, and the full width and background are added after
    // it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.extendedColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MediumText(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 8.dp),
            text = stringResource(R.string.alias_suggestions_title),
        )
        // Content padding, rather than outer padding, keeps the first and last buttons 16dp from
        // the edges while still letting items scroll through that margin.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(suggestions) {
                // Each button's lambda captures its own suggestion, so a tap passes exactly that
                // string to onSuggestionClick.
                OutlinedButtonSecondary(
                    text = it,
                    onClick = {
                        onSuggestionClick(it)
                    },
                    small = true,
                )
            }
        }
    }
}
