/*
 * Renders the bulk restart sheet's body from BulkRestartConfirmationState. ConfirmationView picks
 * between a spinner, an error line and RestartSummary. RestartSummary lays out the count,
 * commission, fee range, add-ons and unsold message as plain rows. No state is kept beyond the
 * scroll position, so every change comes from a new state.
 */
package app.sell.restart

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.TimeFormatter
import com.valdadex.valdadex.R

/**
 * Body of the bulk restart sheet. Loading wins over the error, and the summary shows only when
 * both are clear: how many listings restart, the commission and the add-ons they carry. The
 * sheet's footer sends the events, so [handleEvent] is not called from the body.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ConfirmationView(state: BulkRestartConfirmationState, handleEvent: (RestartEvent) -> Unit) {
    // animateContentSize smooths the size change when loading gives way to the summary.
    // verticalScroll lets the summary grow past the sheet's height.
    Column(
        modifier = Modifier
            .animateContentSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        when {
            state.isLoading -> CircularProgressIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(vertical = 16.dp)
            )
            state.hasError -> Text(stringResource(R.string.bulk_restart_error))
            else -> RestartSummary(state)
        }
    }
}

@Composable
private fun RestartSummary(state: BulkRestartConfirmationState) {
    // The count comes from the listing ids. For example, 3 ids select the plural form for 3 and
    // also fill 3 into the text.
    val count = state.itemListingIds.size
    val max = state.commissionDetails.maxPercentage
    val min = state.commissionDetails.minPercentage
    Text(pluralStringResource(R.plurals.bulk_restart_item_count, count, count))
    Text(stringResource(R.string.bulk_restart_title), modifier = Modifier.padding(vertical = 8.dp))
    HorizontalDivider()
    Text(stringResource(R.string.bulk_restart_unsold_info), modifier = Modifier.padding(vertical = 16.dp))
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.bulk_restart_commission_label), modifier = Modifier.weight(1f))
        Text(
            when {
                // Zero commission is checked first and wins over any percentage. When max equals
                // min, for example 12 and 12, a single 12 is shown. Otherwise the range shows max
                // first, then min.
                state.hasZeroCommission -> stringResource(R.string.bulk_restart_no_commission)
                max == min -> stringResource(R.string.bulk_restart_commission_percentage, max.toString())
                else -> stringResource(R.string.bulk_restart_commission_percentage_range, max.toString(), min.toString())
            }
        )
    }
    // The fee range line is left out when there is no commission, matching the no-commission text
    // above.
    if (!state.hasZeroCommission) {
        Text(
            stringResource(R.string.bulk_restart_commission_fee_range, state.formattedMinFee, state.formattedMaxFee),
            fontSize = 12.sp
        )
    }
    HorizontalDivider(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))
    // Null entries and add-ons without hasAddon are skipped. Each add-on kept gets its own row and
    // divider, so when none are kept no rows appear.
    state.addons.filterNotNull().filter { it.hasAddon }.forEach { addon ->
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A null name shows as empty text.
            Text(addon.name.orEmpty(), modifier = Modifier.weight(1f))
            Text(TimeFormatter.format(addon.totalSum))
        }
        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
    }
    Text(state.unsoldMessage, modifier = Modifier.padding(top = 8.dp), fontSize = 12.sp)
}
