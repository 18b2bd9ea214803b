/*
 * Builds the selling summary as a column of two stacked blocks, both chosen from one
 * ZalviLinState. The first block is a card whose content depends on the login, age, loading and
 * empty-summary checks. The second block is either a spacer or an expandable statistics section.
 * Taps reach the caller as SellingEvent values through onEvent.
 */
package zalvilin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme as V_2
import valdadex.components.compose.appColors
import selling.SellingEvent
import selling.ZalviLinState
import zalvilin.components.ExpandableSellingStatistics
import zalvilin.components.ZalviLinImageCard
import zalvilin.components.emptySellingOverview
import zalvilin.components.sellingOverview

/**
 * Composable view which represents the selling summary. Depending on the given state it will
 * render a different view.
 */
@Composable
public fun ZalviLinView(state: ZalviLinState, onEvent: (SellingEvent) -> Unit) {
  val textColor = V_2.appColors.textColor
  Column(modifier = Modifier) {
    // Only the first matching branch runs, so a logged-out user gets the empty card even while
    // loading, and loading wins over the empty-summary check.
    when {
      !state.isLoggedIn -> {
        ZalviLinImageCard(
          onClick = { onEvent(SellingEvent.EmptyZalviLinClick) },
        ) {
          emptySellingOverview(textColor)
        }
      }

      // Users below the age restriction get no card here and no statistics below, so the whole
      // view stays blank.
      !state.isAboveAgeRestriction -> {}
      state.isLoading -> {
        // Placeholder card with no content and no click handler while data loads.
        ZalviLinImageCard {}
      }

      state.isSummaryEmpty() -> {
        ZalviLinImageCard(
          onClick = { onEvent(SellingEvent.EmptyZalviLinClick) },
        ) {
          emptySellingOverview(textColor)
        }
      }

      else -> {
        ZalviLinImageCard {
          sellingOverview(
            state = state,
            textColor = textColor,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(16.dp),
          )
        }
      }
    }
    when {
      !state.isLoggedIn -> {
        Spacer(Modifier.height(16.dp))
      }

      !state.isAboveAgeRestriction -> {}
      else -> {
        // Reached while loading and for empty summaries too, since only login and age are checked
        // here.
        ExpandableSellingStatistics(state, onEvent)
      }
    }
  }
}

@Preview
@Composable
private fun ZalviLinViewPreview() {
  // Only the login and age flags are set, and every other field keeps its constructor default.
  ZalviLinView(ZalviLinState(isLoggedIn = true, isAboveAgeRestriction = true)) {}
}
