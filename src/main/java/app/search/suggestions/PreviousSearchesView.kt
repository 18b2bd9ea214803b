/*
 * Draws the previous-searches list in Compose and turns taps into PreviousSearchesEvent values for
 * the caller's onEvent. It holds no state, so everything it shows comes from
 * PreviousSearchesState.
 */
package app.search.suggestions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valdadex.valdadex.R

/**
 * The previous searches list: a row opens its search, its bookmark saves it; while a search can be
 * saved ([PreviousSearchesState.canSaveSearch]) a "save search" row comes first.
 */
@Composable
fun showPreviousSearches(state: PreviousSearchesState, onEvent: (PreviousSearchesEvent) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        if (state.canSaveSearch) {
            Text(
                stringResource(R.string.save_search_onboarding_title),
                Modifier.fillMaxWidth().clickable { onEvent(PreviousSearchesEvent.ShowBuyer) }.padding(16.dp)
            )
        }
        // Rows follow the list's order. With an empty list and canSaveSearch false, the column
        // stays empty.
        state.previousSearches.forEach { search ->
            Row(
                Modifier.fillMaxWidth().clickable { onEvent(PreviousSearchesEvent.OpenMapUri(search)) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the term the remaining width, which keeps the icon at the row's
                // end.
                Text(search.term, Modifier.weight(1f))
                // The bookmark is filled when the search's email alert is on. The icon's own
                // clickable consumes the tap before the row's, so tapping it sends ShowItem
                // instead of OpenMapUri.
                Icon(
                    painterResource(if (search.isSavedSearchEmailEnabled) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark),
                    contentDescription = null,
                    modifier = Modifier.clickable { onEvent(PreviousSearchesEvent.ShowItem(search)) }
                )
            }
        }
    }
}
