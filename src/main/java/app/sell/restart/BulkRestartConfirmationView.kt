/*
 * Renders the confirmation screen for restarting several unsold listings from one
 * BulkRestartConfirmationState and sends user actions back through the onEvent callback.
 * BulkRestartConfirmationView picks one of three bodies from the state flags. Only the normal case
 * delegates to RestartSummaryView, which lays out, from top to bottom, the item count, the
 * commission, the enabled addons and the unsold-fee message. Apart from scroll position, every
 * value shown is read from the passed state, so the caller updates the screen by supplying a new
 * state.
 */
package app.sell.restart

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.sell.restart.Addon
import com.valdadex.valdadex.data.entities.valdadex.sell.restart.Commission
import valdadex.components.compose.BodyText
import valdadex.components.compose.ButtonWithProgressIndicator
import designsystem.InfoText
import valdadex.components.compose.LabelText
import valdadex.components.compose.SectionDivider
import designsystem.ValueText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import app.core.TimeFormatter

@Composable
fun BulkRestartConfirmationView(
    state: BulkRestartConfirmationState,
    onEvent: (BulkRestartConfirmationEvent) -> Unit = {}
) {
    // animateContentSize lets the height change smoothly when the state switches between loading,
    // error and summary.
    Column(
        modifier = Modifier
            .animateContentSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        // Branches are checked in order, so isLoading wins over hasError: a state with both flags
        // set still shows the progress indicator, and the summary appears only when both are
        // false.
        when {
            state.isLoading -> {
                ButtonWithProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 16.dp),
                    label = stringResource(R.string.bulk_restart_loading)
                )
            }

            state.hasError -> {
                BodyText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.bulk_restart_error)
                )
            }

            else -> {
                // onEvent is passed through unchanged, so clicks inside the summary reach the same
                // caller.
                RestartSummaryView(
                    state = state,
                    onEvent = onEvent
                )
            }
        }
    }
}

@Composable
private fun RestartSummaryView(
    state: BulkRestartConfirmationState,
    onEvent: (BulkRestartConfirmationEvent) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .animateContentSize()
            .fillMaxWidth()
    ) {
        // The plural resource receives the count twice, once to choose the plural form and once as
        // the format argument, so four ids give the plural text containing 4.
        val numberOfItemsToRestart = state.itemListingIds.size
        val maxPercentage = state.commissionDetails.maxPercentage
        val minPercentage = state.commissionDetails.minPercentage

        // 1. Header Section
        LabelText(
            text = pluralStringResource(
                R.plurals.bulk_restart_item_count,
                numberOfItemsToRestart,
                numberOfItemsToRestart
            )
        )
        BodyText(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.bulk_restart_title),
            color = MaterialTheme.appColors.textSecondary
        )
        SectionDivider()

        // 2. Unsold Items Info
        InfoText(
            modifier = Modifier
                .padding(vertical = 16.dp),
            text = stringResource(R.string.bulk_restart_unsold_info)
        )

        // 3. Commission Fee Section
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LabelText(
                text = stringResource(R.string.bulk_restart_commission_label),
                modifier = Modifier.weight(1f)
            )
            // hasZeroCommission is tested first, so it wins even when the two percentages are
            // equal. Equal bounds collapse to one value, so 5.0 and 5.0 show a single percentage.
            // Otherwise the maximum is passed before the minimum, so 10.0 and 1.0 fill the range
            // string in that order.
            val commissionFeeLabel = when {
                state.hasZeroCommission ->
                    stringResource(R.string.bulk_restart_no_commission)
                maxPercentage == minPercentage -> stringResource(
                    R.string.bulk_restart_commission_percentage,
                    TimeFormatter.formatDecimal(maxPercentage)
                )
                else -> stringResource(
                    R.string.bulk_restart_commission_percentage_range,
                    TimeFormatter.formatDecimal(maxPercentage),
                    TimeFormatter.formatDecimal(minPercentage)
                )
            }

            ValueText(
                text = commissionFeeLabel
            )
        }

        // Only show absolute fee if commission is not zero
        if (!state.hasZeroCommission) {
            // The absolute fee range uses preformatted strings from the state and passes the
            // minimum first, the opposite order from the percentage range above.
            BodyText(
                text = stringResource(
                    R.string.bulk_restart_commission_fee_range,
                    state.formattedMinFee,
                    state.formattedMaxFee
                ),
                color = MaterialTheme.appColors.textSecondary,
                fontSize = 12.sp
            )
        }
        // This divider is drawn whether or not the fee line is shown, so the layout below stays
        // the same in both cases.
        SectionDivider(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))

        // 4. Addons Section
        state.addons.forEach { addon ->
            if (addon != null && addon.hasAddon) {
                // Null entries and addons whose hasAddon is false are skipped entirely and leave
                // neither a row nor a divider. A missing name renders as an empty label.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LabelText(
                        text = addon.name.orEmpty(),
                        modifier = Modifier.weight(1f)
                    )
                    ValueText(
                        text = TimeFormatter.formatAmount(addon.totalSum)
                    )
                }
                // Each shown addon gets its own divider beneath it, so there are as many dividers
                // here as visible addons.
                SectionDivider(modifier = Modifier.padding(vertical = 8.dp))
            }
        }

        // 5. Unsold Message
        BodyText(
            modifier = Modifier
                .clickableSingle {
                    // The click handler covers the whole text block, not only the styled link, so
                    // tapping anywhere in the message raises UnsoldInfoClicked.
                    onEvent(BulkRestartConfirmationEvent.UnsoldInfoClicked)
                }
                .padding(top = 8.dp),
            text = state.unsoldMessage,
            annotatedText = buildAnnotatedString {
                // The annotated text adds a space and the link label after the state's message,
                // while the plain text argument carries the message alone.
                append(state.unsoldMessage)
                append(" ")
                // Only the appended link label gets the link colour and font. The message before
                // it keeps the surrounding secondary colour and size.
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.appColors.textLink,
                        fontFamily = FontFamily(Font(R.font.link_font))
                    )
                ) {
                    append(stringResource(R.string.bulk_restart_info_link))
                }
            },
            color = MaterialTheme.appColors.textSecondary,
            fontSize = 12.sp
        )

    }
}

/**
 * Fixed sample state that mixes named and positional arguments. The positional values fill
 * constructor parameters by their position in BulkRestartConfirmationState. The four ids make the
 * header count 4.
 */
private val DEFAULT_STATE = BulkRestartConfirmationState(
    isLoading = false,
    true,
    itemListingIds = listOf(
        1, 2, 3, 4
    ),
    true,
    addons = listOf(
        Addon("Highlight", 10, 1),
        Addon("Rank up", 45, 2),
        Addon("Reservationspris", 40, 1),
        Addon("Vald sluttid", 10, 2)
    ),
    commissionDetails = Commission(10.0, 1.0, 10, 1),
    unsoldMessage = "Du kan lägga upp 100 annonser/mån utan osålt-avgifter Läs mer"
)
